/*
 * Defines each supported card kind with its display resources, texts, length bounds, code format
 * and optional prefixes, and lets each kind check an entered number. Callers pass the bare number
 * and an optional chosen prefix to isValidNumber. LibraryCard checks the result of
 * getCompleteNumber, so its bounds include the prefix and separator, while ClubCard checks the
 * bare number.
 */
package at.wien.live.ui.components.cards.business.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.wien.core.R

enum class WienCardType(
    val backgroundColorId: Int,
    val topTextBackgroundColorId: Int,
    val uiName: String,
    val addDescriptionText: String,
    val iconDrawableResourceId: Int,
    val minChars: Int,
    val maxChars: Int,
    val hasPassword: Boolean = false,
    val codeType: WienCardCodeType = WienCardCodeType.QR_CODE,
    val infoText: String = "",
    val infoUrl: String = "",
    val prefixes: ImmutableList<String>? = null,
    val prefixSeparator: String? = null
) {
    ClubCard(
        R.color.club_card_background,
        R.color.club_card_top_text_background,
        "Vorteilsclub",
        "Geben Sie Ihre **Vorteilsclub-Mitgliedsnummer** an, um Informationen zu Aktionen zu erhalten und die App als Vorteilsclub-Karte zu verwenden.",
        R.drawable.ic_club_card,
        12,
        13,
        infoText = "+43 1 555 0100",
        infoUrl = "https://membership.example/mitglied-werden"
    ) {
        // Only the bare number's length is checked and the prefix is ignored, so numbers of 12 or
        // 13 characters pass.
        override fun isValidNumber(number: String, prefix: String?): Boolean {
            return number.length in minChars..maxChars
        }
    },
    LibraryCard(
        R.color.library_card_background,
        R.color.library_card_top_text_background,
        "Bücherei",
        "Geben Sie Ihre **Büchereikartennummer** an, um sie in der App zu speichern und künftig in der Bücherei digital vorweisen zu können.",
        R.drawable.ic_library_card,
        11,
        11,
        hasPassword = true,
        codeType = WienCardCodeType.BARCODE_39,
        infoText = "+43 1 555 0200",
        infoUrl = "https://library.example/registration",
        prefixes = persistentListOf("L", "D", "SBW"),
        prefixSeparator = "-"
    ) {
        override fun isValidNumber(number: String, prefix: String?): Boolean {
            // The length limits apply to the number including prefix and separator.
            val completeNumber = getCompleteNumber(prefix, number)
            // With "SBW" the number itself must be 7 characters long, and with "L" or "D" it must
            // be 9. With no prefix the non-null separator still adds one character, so the number
            // must be 10.
            return completeNumber.length in minChars..maxChars
        }
    };

    /**
     * Each constant must supply its own rule. The prefix defaults to null, so callers without a
     * prefix can leave it out.
     */
    abstract fun isValidNumber(number: String, prefix: String? = null): Boolean
}
