/*
 * Accepts a flag list once its length reaches the threshold, ignoring the flag values.
 */
package at.wien.live.ui.components.home

private class MinSizePredicate(
    private val size: Int
) : (List<Boolean>) -> Boolean {
    override fun invoke(it: List<Boolean>): Boolean {
        return it.size >= size
    }
}
