package app.util

import cards.details.viewmodel.stripCheckDigit

/**
 * The club number as the feed expects it in club_wien_nr: without its check digit.
 */
object MemberNumbers {
    fun format(memberNumber: String): String = memberNumber.stripCheckDigit()
}
