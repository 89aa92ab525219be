/*
 * Walks a node buffer of adjacent key and value slots, advancing two slots per call and pairing
 * them into a MapEntry that also holds the parent iterator.
 */
package persistent.hashmap

import checks.Assertions

internal class MapEntryIterator<K, V>(
    private val parentIterator: HashMapEntriesIterator<K, V>
) : NodeBaseIterator<K, V, Map.Entry<K, V>>() {

    override fun next(): Map.Entry<K, V> {
        Assertions.assertTrue(hasNextKey())

        setCurrentIndex(currentIndex() + 2)  // Move to the next entry in the buffer
        return MapEntry(parentIterator, currentBuffer()[currentIndex() - 2] as K, currentBuffer()[currentIndex() - 1] as V)
    }
}
