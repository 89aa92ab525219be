/*
 * Maps a transit line name to a display colour. Named lines get fixed colours, null or empty names
 * get dark grey, and any other name goes through pattern rules.
 */
package app.ui

import android.graphics.Color

fun getLineColor(line: String?): Int =
    if (line.isNullOrEmpty()) Color.rgb(0x33, 0x33, 0x33)
    else when (line) {
        "U1" -> Color.parseColor("#ed1c24")
        "U2" -> Color.parseColor("#a066ab")
        "U3" -> Color.parseColor("#f5821f")
        "U4" -> Color.parseColor("#009933")
        "U6" -> Color.parseColor("#986a3a")
        "VRT" -> Color.parseColor("#f8ec30")
        "WLB" -> Color.parseColor("#003663")

        else -> getDefaultLineColor(line)
    }

/**
 * The rules are tried in order, so "S45" gets the S colour, "13A" the A/B colour, "D" the
 * short-name red and "123" the fallback.
 */
private fun getDefaultLineColor(line: String): Int =
    when {
        line.contains("N") -> Color.parseColor("#0a295d")
        line.contains("A") || line.contains("B") -> Color.parseColor("#0a295d")
        line.contains("S") -> Color.parseColor("#009ee3")
        line.length < 3 -> Color.parseColor("#c00808")
        else -> Color.rgb(0x58, 0x56, 0xd6)
    }
