/*
 * Holds the result of a library login: a required status plus optional fields, each null unless
 * supplied.
 */
package at.wien.live.data.model

data class LibraryAuthResponse(
    val status: LibraryAuthStatus,
    val fsk: Int? = null,
    val library: String? = null,
    val due: String? = null,
    val nextdue: String? = null,
    val ready: String? = null,
    val balance: String? = null,
    val cardid: String? = null,
    val userid: String? = null,
    val err: String? = null
)
