/*
 * Holds the parts of one address as nullable strings, so any part, down to street number, may be
 * null and each needs its own check.
 */
package at.wien.live.data.api.model.tomtom

data class Address(
    val country: String?,
    val countryCode: String?,
    val countryCodeISO3: String?,
    val countrySecondarySubdivision: String?,
    val countrySubdivision: String?,
    val freeformAddress: String?,
    val localName: String?,
    val municipality: String?,
    val municipalitySubdivision: String?,
    val postalCode: String?,
    val streetName: String?,
    val streetNumber: String?
)
