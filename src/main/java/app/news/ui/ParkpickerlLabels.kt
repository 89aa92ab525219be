/*
 * Holds a single fixed German label in a read-only list.
 */
package app.news.ui

object ParkpickerlLabels {
    val labels: List<String> = listOf(
        "Parkpickerl verlängern",
    )
}
