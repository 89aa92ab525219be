/*
 * Walks a persistent set in insertion order: it starts from the first element and follows each
 * LinkedNode's next link through the map. It counts the steps against the map's size to know when
 * to stop.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentHashSetIterator<out E : Any>(
    private var next: Any,
    private val map: Map<@UnsafeVariance E, LinkedNode>
) : Iterator<E> {

    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * The iterator ends after size elements, because of the count, not because a link is empty.
     */
    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        ensureHasNext()
        val current = next
        index++
        next = map[next]?.next() ?: throw ConcurrentModificationException(
            "Hash code of an element ($current) has changed after it was added to the persistent set."
        )
        return current as E
    }
}
