package app.zalmelio.model

import app.routing.directions.Route
import at.altetor.wave.commons.WaveMapItem

/**
 * The router's answer: a text to show or speak, with the public-transport result or the
 * walking/driving route it was built from.
 */
class RouteAnswer(var text: String, val result: RouteResult? = null) {
    var route: Route? = null
    var from: WaveMapItem? = null
    var to: WaveMapItem? = null
    var transport: Char? = null

    override fun toString(): String = "RouteAnswer(text=$text, result=$result, route=$route)"
}
