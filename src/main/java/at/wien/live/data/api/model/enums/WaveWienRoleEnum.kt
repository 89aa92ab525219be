/*
 * Enumerates the roles to, from and location, plus UNKNOWN.
 */
package at.wien.live.data.api.model.enums

enum class WaveWienRoleEnum {
    to,
    from,
    location,
    UNKNOWN,
}
