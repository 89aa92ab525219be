/*
 * Attributes of one matched place; Adresse, GIP_NAME_ID, MunicipalitySubdivision and Ranking are
 * non-null, while every other field may be absent.
 */
package at.wien.live.data.api.model.wienmap

data class PropertiesX(
    val Adresse: String,
    val Bezirk: String?,
    val CountryCode: String?,
    val CountrySubdivision: String?,
    val GIP_NAME_ID: Int,
    val Kategorie: String?,
    val Municipality: String?,
    val MunicipalitySubdivision: String,
    val Ranking: Double,
    val SCD: String?,
    val StreetName: String?,
    val Zaehlbezirk: String?,
    val Zaehlgebiet: String?
)
