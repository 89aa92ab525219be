/*
 * Holds a nullable name string together with its own nullable locale string.
 */
package at.wien.live.data.api.model.tomtom

data class Name(
    val name: String?,
    val nameLocale: String?
)
