/*
 * Builds and reuses ComposableLambdaImpl instances, and offers bit-shift helpers and an
 * interchangeability check for E0_2 values.
 */
package app.compose.runtime

import Q.E0_2
import Q.F0_2
import Q.m_2

// Each slot takes three bits, placed after the lowest bit.
internal fun shiftForSlot(bits: Int, slot: Int): Int {
    // Slots wrap every ten. For example, slot 12 gives index 2 and offset 6, so the bits shift
    // left by 7.
    val slotIndex = (slot % 10)
    val offset = (slotIndex * 3)
    return bits shl (1 + offset)
}

fun rememberComposableLambda(composer: m_2, key: Int, tracked: Boolean, block: Any): ComposableLambda {
    composer.e(key.rotateLeft(1))

    val remembered = composer.f();
    val result: ComposableLambdaImpl

    // This is an identity check. Only when f() returns the very object m_2.a.a() yields is a new
    // impl made and passed to L; otherwise the cast instance just takes the new block.
    if (remembered === m_2.a.a()) {
        result = ComposableLambdaImpl(key, tracked, block)
        composer.L(result)
    } else {
        result = remembered as ComposableLambdaImpl
        result.update(block)
    }

    composer.Q()

    return result;
}

fun composableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda {
    return ComposableLambdaImpl(key, tracked, block)
}

internal fun shiftForSlotTwo(slot: Int): Int =
    shiftForSlot(2, slot)

internal fun E0_2?.isInterchangeable(other: E0_2?): Boolean {
    // A null receiver counts as interchangeable with anything, even a non-null other.
    if (this == null)
        return true;

    if (this is F0_2 && other is F0_2) {
        if (!this.s() || this == other || this.j() == other.j())
            return true;
    }

    return false;
}

internal fun shiftForSlotOne(slot: Int): Int {
    return shiftForSlot(1, slot)
}
