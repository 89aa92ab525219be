/*
 * Returns the shared empty PersistentCompositionLocalMap instead of allocating a new map.
 */
package app.compose.runtime

internal fun emptyMap(): PersistentCompositionLocalMap {
    return PersistentCompositionLocalMap.empty
}
