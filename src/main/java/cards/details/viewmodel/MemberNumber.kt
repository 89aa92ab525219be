package cards.details.viewmodel

/**
 * Only 13-character input loses its last character, e.g. "1234567890123" becomes "123456789012".
 */
fun String.stripCheckDigit(): String {
    // only do this for members club card number, not for library card
    return if (length == 13) {
        substring(0, length - 1)
    } else {
        this
    }
}
