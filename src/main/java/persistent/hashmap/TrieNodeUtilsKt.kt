/*
 * Makes copy-on-write edits to a hash trie node's buffer. Each entry takes two adjacent slots, key
 * then value, and child nodes take one slot each after all entries. Every helper allocates a new
 * array and leaves its input untouched, so anything still holding the old buffer keeps seeing it
 * unchanged. The internal wrappers only forward to the private versions.
 */
package persistent.hashmap

internal fun insertEntryAtIndex(
    array: Array<Any?>,
    keyIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> = withEntryInserted(array, keyIndex, key, value)

internal fun removeEntryAtIndex(array: Array<Any?>, keyIndex: Int): Array<Any?> =
    withEntryRemoved(array, keyIndex)

internal fun removeNodeAtIndex(array: Array<Any?>, nodeIndex: Int): Array<Any?> =
    withNodeRemoved(array, nodeIndex)

internal fun replaceEntryWithNode(
    array: Array<Any?>,
    keyIndex: Int,
    nodeIndex: Int,
    newNode: HashTrieNode<*, *>
): Array<Any?> = withEntryReplacedByNode(array, keyIndex, nodeIndex, newNode)

internal fun replaceNodeWithEntry(
    array: Array<Any?>,
    nodeIndex: Int,
    keyIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> =
    withNodeReplacedByEntry(array, nodeIndex, keyIndex, key, value)

// Extracts the 5-bit segment of the hash at the given shift
internal fun indexSegment(index: Int, shift: Int): Int =
    (index shr shift) and 0x1F

/**
 * keyIndex must be even and at most array.size; for example, [k1,v1,N] with keyIndex 2 gives
 * [k1,v1,key,value,N].
 */
private fun <K, V> withEntryInserted(array: Array<Any?>, keyIndex: Int, key: K, value: V): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)
    array.copyInto(result, endIndex = keyIndex)
    array.copyInto(result, keyIndex + 2, keyIndex, array.size)
    result[keyIndex] = key
    result[keyIndex + 1] = value
    return result
}

/**
 * The two slots at keyIndex are dropped; for example, [k1,v1,k2,v2,N] with keyIndex 0 gives
 * [k2,v2,N].
 */
private fun withEntryRemoved(array: Array<Any?>, keyIndex: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(result, endIndex = keyIndex)
    array.copyInto(result, keyIndex, keyIndex + 2, array.size)
    return result
}

private fun withNodeRemoved(array: Array<Any?>, nodeIndex: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(result, endIndex = nodeIndex)
    array.copyInto(result, nodeIndex, nodeIndex + 1, array.size)
    return result
}

// The key/value pair at keyIndex is dropped and the node is stored in the node area
private fun withEntryReplacedByNode(
    array: Array<Any?>,
    keyIndex: Int,
    nodeIndex: Int,
    newNode: HashTrieNode<*, *>
): Array<Any?> {
    // nodeIndex is the old index the node goes before, so the node lands at nodeIndex-2. For
    // example, [k1,v1,k2,v2,N1] with keyIndex 0 and nodeIndex 4 gives [k2,v2,newNode,N1].
    val result = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(result, endIndex = keyIndex)
    array.copyInto(result, keyIndex, keyIndex + 2, nodeIndex)
    result[nodeIndex - 2] = newNode
    array.copyInto(result, nodeIndex - 1, nodeIndex, array.size)
    return result
}

// The node at nodeIndex is dropped and the key/value pair is inserted at keyIndex
private fun <K, V> withNodeReplacedByEntry(
    array: Array<Any?>,
    nodeIndex: Int,
    keyIndex: Int,
    key: K,
    value: V
): Array<Any?> {
    // Nodes after nodeIndex are shifted first, then the entries and nodes before it, so no source
    // slot is overwritten before it is read. For example, [k1,v1,N1,N2] with nodeIndex 3 and
    // keyIndex 2 gives [k1,v1,key,value,N1].
    val result = array.copyOf(array.size + 1)
    result.copyInto(result, nodeIndex + 2, nodeIndex + 1, array.size)
    result.copyInto(result, keyIndex + 2, keyIndex, nodeIndex)
    result[keyIndex] = key
    result[keyIndex + 1] = value
    return result
}
