/*
 * Picks a fixed German sample notification for a channel by matching its title and writes it into
 * the card's badge and note views. Titles that match no case get placeholder text instead.
 * `showPreview` is the public entry and hands the work to the private `bindPreview`.
 */
package app.pushsettings

import app.ui.binding.SettingsCardBinding
import at.wien.live.data.api.model.Channel

/**
 * Fills the card's preview with a sample notification for the channel.
 */
fun SettingsCardBinding.showPreview(channel: Channel) {
    this.bindPreview(channel)
}

/**
 * Matching uses the exact title string, so a title that differs in spelling, case or spacing gets
 * the placeholder pair rather than a sample.
 */
private fun SettingsCardBinding.bindPreview(channel: Channel) {
    // Both values are declared without an initializer, so every `when` branch must assign both
    // before the views are set below.
    val previewBadge: String?
    val previewNote: String?

    when (channel.title) {
        "Vorteilsclub" -> {
            previewBadge = "Vorteilsclub: Exklusive Rathausführung"
            previewNote = "Entdecke unbekannte und geheimnisvolle Räume im Wiener Rathaus."
        }
        "App-Aktualisierungen" -> {
            previewBadge = "Neue App Version verfügbar"
            previewNote = "Mit zusätzlichen Funktionen und neuem Design."
        }
        "Ozon-Warnungen" -> {
            previewBadge = "Ozon Information"
            previewNote = "Bitte vermeiden Sie KFZ-Fahrten."
        }
        "Wetter-Warnungen" -> {
            previewBadge = "\uD83C\uDF2C Gewitter, 17 Uhr"
            previewNote = "Es ist mit starken Gewittern, Starkregen, Hagel und Sturm zu rechnen. Gültig ab 17:00 Uhr"
        }
        "Zivilschutz" -> {
            previewBadge = "Probealarm"
            previewNote = "Heute Mittag findet ein Zivilschutz-Probealarm statt. Das Heulen der Sirenen ist nur ein Test."
        }
        "Kurzparkzonen-Aufhebung" -> {
            previewBadge = "Kurzparkzonen Aufhebung"
            previewNote = "Wegen des starken Schneefalls werden vorübergehend alle Kurzparkzonen in Wien bis 23:59 aufgehoben."
        }
        "Störungen Wiener Linien" -> {
            previewBadge = "⚠️ 9A: Falschparker"
            previewNote = "Wegen eines Falschparkers im Bereich Rauchgasse ist die Linie 9A in Fahrtrichtung Bahnhof Meidling S U an der Weiterfahrt gehindert. Die Störung dauert voraussichtlich bis 08:20 Uhr."
        }
        "Veranstaltungen" -> {
            previewBadge = "7 Veranstaltungen zu 'Flohmarkt'"
            previewNote = "Für Ihre Suche nach 'Flohmarkt' wurden 7 neue Veranstaltungen gefunden."
        }
        else -> {
            // Setting both to null lets the elvis defaults below supply the placeholder text.
            previewBadge = null
            previewNote = null
        }
    }
    // Example: a channel titled "Ozon-Warnungen" gets the badge "Ozon Information". An unmatched
    // title, even an empty one, gets "Mitteilungstitel" and the Lorem ipsum note.
    this.badgeView.text = previewBadge ?: "Mitteilungstitel"
    this.noteView.text = previewNote ?: "Lorem ipsum dolor sit amet, consectetur adipiscing elit."
}
