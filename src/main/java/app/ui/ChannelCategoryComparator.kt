/*
 * Orders channel categories by comparing the toSortKey strings of their names, so categories group
 * by key letter first.
 */
package app.ui

import at.wien.live.data.api.model.ChannelCategory
import java.util.Comparator

class ChannelCategoryComparator : Comparator<ChannelCategory> {
  override fun compare(first: ChannelCategory, second: ChannelCategory): Int {
    return first.name.toSortKey().compareTo(second.name.toSortKey())
  }
}
