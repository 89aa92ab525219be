/*
 * Wraps the list of channel subscriptions, each described by OldDataModelChannel.
 */
package at.wien.live.data.api.model

data class OldDataModel(
    val subscribe: List<OldDataModelChannel>
)
