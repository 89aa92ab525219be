/*
 * Holds one Wit entity. Outside the class only _entity, value and the two map item fields can be
 * read, both map item fields start null, and toString shows only value.
 */
package wit.response

import at.altetor.wave.commons.WaveMapItem

class WitEntity (

    private val _body: String,
    private val confidence: Double,
    private val _start: Int,
    private var _end: Int,
    private var _role: String,
    val _entity: String,
    private val _entities: Map<String, String>,
    private val type: String,
    val value: String,
    private var suggested: Boolean
) {

    var mapItems: List<WaveMapItem>? = null

    var mapItem: WaveMapItem? = null
        private set

    override fun toString(): String {
        return "value=$value"
    }
}
