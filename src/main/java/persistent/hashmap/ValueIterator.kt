package persistent.hashmap

import checks.Assertions

internal class ValueIterator<K, V> : NodeBaseIterator<K, V, V>() {

    override fun next(): V {
        // Check if there is a next key in the buffer
        Assertions.assertTrue(hasNextKey())

        // Move to the next entry in the buffer and return the value
        setCurrentIndex(currentIndex() + 2)
        // Only the value slot is read; its key at currentIndex - 2 is skipped.
        return currentBuffer()[currentIndex() - 1] as V
    }
}
