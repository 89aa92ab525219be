/*
 * Lists the two code formats a card type can declare as codeType.
 */
package at.wien.live.ui.components.cards.business.model

enum class WienCardCodeType {
    QR_CODE,
    BARCODE_39
}
