package collections.persistent

import collections.immutable.PersistentSet
import persistent.hashmap.PersistentHashMap
import collections.internal.EmptyMarker

/**
 * Insertion-ordered set: each map value links its key to the previous and next element, and
 * firstElement and lastElement are EmptyMarker when the set is empty.
 */
internal class PersistentHashSet<E : Any>(
    private val firstElement: Any,
    private val lastElement: Any,
    private val hashMap: PersistentHashMap<E, LinkedNode>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        /**
         * One shared empty instance; casting it to any element type works because it holds no
         * elements.
         */
        private val EMPTY: PersistentHashSet<Any> = PersistentHashSet(
            EmptyMarker,
            EmptyMarker,
            PersistentHashMap.emptyMap()
        )

        /** Returns the persistent set containing no elements. */
        fun <E : Any> empty(): PersistentSet<E> =
            EMPTY as PersistentHashSet<E>
    }

    /**
     * Adds the specified [element] to the set.
     *
     * @param element the element to add.
     */
    override fun add(element: E): PersistentSet<E> {
        // Adding a duplicate returns the same instance and leaves its position in the order
        // unchanged.
        if (hashMap.containsKey(element)) {
            return this
        }

        // The first element is both head and tail, with a node that has no links.
        if (isEmpty()) {
            return PersistentHashSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, LinkedNode())
            )
        }

        // The non-null assertion relies on lastElement always being a key while the set is
        // non-empty.
        val lastNode = hashMap[lastElement as E]!!

        // Appending c to {a, b} sets b.next to c, gives c a node with prev b, and makes c the new
        // last element.
        return PersistentHashSet(
            firstElement = firstElement,
            lastElement = element,
            hashMap = hashMap
                .put(lastElement as E, lastNode.withNext(element))
                .put(element, LinkedNode(lastElement))
        )
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int
        get() = hashMap.size

    /** Provides an iterator over the elements. */
    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator<E>(firstElement, hashMap)
    }

    /**
     * Removes the specified [element] from the set.
     *
     * @param element the element to remove.
     */
    override fun remove(element: E): PersistentSet<E> {
        // Removing an absent element returns the same instance.
        val node = hashMap[element] ?: return this
        var newHashMap = hashMap.remove(element)

        // If first or last element is removed, node.hasPrev() or node.hasNext() are false. There is no
        // prev or next, respectively.
        if (node.hasPrev()) {
            // Removing b from {a, b, c} sets a.next to c, then c.prev to a, closing the gap.
            newHashMap = newHashMap.put(node.prev() as E, newHashMap[node.prev() as E]!!.withNext(node.next()))
        }

        if (node.hasNext()) {
            newHashMap = newHashMap.put(node.next() as E, newHashMap[node.next() as E]!!.withPrev(node.prev()))
        }

        return PersistentHashSet(
            firstElement = if (!node.hasPrev()) node.next() else firstElement,
            lastElement = if (!node.hasNext()) node.prev() else lastElement,
            hashMap = newHashMap
        )
    }
}
