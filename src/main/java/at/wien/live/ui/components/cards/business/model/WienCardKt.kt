/*
 * Joins the prefix, the type's separator and the number, dropping nulls: "L", "-", "123" gives
 * "L-123".
 */
@file:JvmName("WienCardKt")

package at.wien.live.ui.components.cards.business.model

fun WienCardType.getCompleteNumber(prefix: String?, number: String): String {
    return "${prefix ?: ""}${prefixSeparator ?: ""}$number"
}
