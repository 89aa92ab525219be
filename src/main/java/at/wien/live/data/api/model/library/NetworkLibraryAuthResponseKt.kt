/*
 * Converts the network response into the app's LibraryAuthResponse, translating the numeric status
 * through LibraryAuthStatus.fromNumber.
 */
package at.wien.live.data.api.model.library

import at.wien.live.data.model.LibraryAuthResponse
import at.wien.live.data.model.LibraryAuthStatus

fun NetworkLibraryAuthResponse.asExternalModel() : LibraryAuthResponse {
    // A null from fromNumber skips the let block and reaches the throw, which names the raw
    // status.
    LibraryAuthStatus.fromNumber(this.status)?.let {
        return LibraryAuthResponse(
            status = it,
            fsk = this.fsk,
            library = this.library,
            due = this.due,
            nextdue = this.nextdue,
            ready = this.ready,
            balance = this.balance,
            cardid = this.cardid,
            userid = this.userid
        )
    } ?: throw Exception("Unknown library authentication status: $status")
}
