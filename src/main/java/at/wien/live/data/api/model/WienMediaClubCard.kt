package at.wien.live.data.api.model

/**
 * @param memberNumber The member number to display within a user's digital club card.
 */
data class WienMediaClubCard(
    var memberNumber: String?,
) : WienMedia("clubCard")
