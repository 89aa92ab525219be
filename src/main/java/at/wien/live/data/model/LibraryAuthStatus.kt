/*
 * Names each numeric library login result code, which runs from -4 to 4.
 */
package at.wien.live.data.model

enum class LibraryAuthStatus(val number: Int) {
    BLOCKED_DIGITAL(-4),
    CARD_EXPIRED(-3),
    WRONG_PASSWORD(-2),
    WRONG_LOGIN(-1),
    USER_DELETED(0),
    ACCOUNT_LOCKED_GENERAL(1),
    SUCCESS_TEST_USER(2),
    SUCCESS_ONLINE_USER(3),
    USER_LOCKED_FEES_OVERDUE(4);

    companion object {
        /**
         * Returns null for any number outside -4..4, so callers must handle unknown codes; for
         * example, fromNumber(3) gives SUCCESS_ONLINE_USER.
         */
        fun fromNumber(number: Int): LibraryAuthStatus? {
            return values().find { it.number == number }
        }
    }
}
