/*
 * Immutable model of the XML response element, in which TikXml annotations map each property to a
 * child element of the same name. status is the only non-nullable property, and the type adapter
 * reads and writes all ten.
 */
package at.wien.live.data.api.model.library

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "response")
data class NetworkLibraryAuthResponse (
    @PropertyElement(name = "status")
    val status: Int,
    @PropertyElement(name = "fsk")
    val fsk: Int?,
    @PropertyElement(name = "library")
    val library: String?,
    @PropertyElement(name = "due")
    val due: String?,
    @PropertyElement(name = "nextdue")
    val nextdue: String?,
    @PropertyElement(name = "ready")
    val ready: String?,
    @PropertyElement(name = "balance")
    val balance: String?,
    @PropertyElement(name = "cardid")
    val cardid: String?,
    @PropertyElement(name = "userid")
    val userid: String?,
    @PropertyElement(name = "err")
    val err: String?,
)
