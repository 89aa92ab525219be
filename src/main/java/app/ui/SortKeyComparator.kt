/*
 * Orders strings by comparing their toSortKey values: group letter first, then padded number.
 */
package app.ui

import java.util.Comparator

class SortKeyComparator : Comparator<String> {
  override fun compare(firstString: String, secondString: String): Int {
    return firstString.toSortKey().compareTo(secondString.toSortKey())
  }
}
