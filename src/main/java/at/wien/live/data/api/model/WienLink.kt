/*
 * Describes a link target with optional per-platform alternate URLs.
 */
package at.wien.live.data.api.model

data class WienLink(
    var type: String,
    var id: Int?,
    var url: String?,
    var external: Boolean,
    var urlAlternateAndroid: String?,
    var urlAlternateiOS: String?,
) {
    /**
     * The secondary constructor leaves both alternate URLs null.
     */
    constructor(type: String, id: Int?, url: String, external: Boolean) :
        this(type, id, url, external, null, null)
}
