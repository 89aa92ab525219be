/*
 * Wraps a Wit reply's id, text and outcomes; getFirstOutcome throws IndexOutOfBoundsException when
 * there are no outcomes.
 */
package wit.response

open class WitMessageResponse(
    private val msg_id: String,
    private val _text: String,
    private val outcomes: List<WitOutcome>
) {
    fun getFirstOutcome() = outcomes[0]

    override fun toString(): String {
        return "WitMessageResponse: $msg_id (Outcomes: $outcomes)"
    }
}
