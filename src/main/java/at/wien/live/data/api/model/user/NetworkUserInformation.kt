/*
 * Carries raw key=value strings about the user, parsed by asExternalModel.
 */
package at.wien.live.data.api.model.user

data class NetworkUserInformation(
    val data: List<String>
)
