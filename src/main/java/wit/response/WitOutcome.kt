/*
 * Holds one Wit outcome's intent and its entities grouped by name; lookups return null for an
 * absent name.
 */
package wit.response

class WitOutcome (
    private val _text: String,
    private val intent: String,
    private val entities: Map<String, Array<WitEntity>>
){
    fun getEntitiesByName(entity: String) : Array<WitEntity>? {
        return entities[entity]
    }

    /**
     * If a present name maps to an empty array, get(0) throws instead of returning null.
     */
    fun getFirstEntity(entity: String) : WitEntity? {
        return getEntitiesByName(entity)?.get(0)
    }

    fun getIntent() = intent

    override fun toString(): String {
        return "Intent=$intent"
    }
}
