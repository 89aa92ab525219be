/*
 * Describes a channel that can nest further channels as categories and carry keywords.
 */
package at.wien.live.data.api.model

data class WienTokenChannel(
    val id: Int? = null,
    val categories: List<WienTokenChannel>? = null,
    val keywords: List<String>? = null
) {
    /**
     * Equality and hashCode use only id, so channels with the same id but different categories or
     * keywords are equal, and two null ids also match.
     */
    override fun equals(other: Any?): Boolean = when(other) {
        is WienTokenChannel -> this.id == other.id
        else -> super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
