/*
 * Immutable map from v_2 keys to o1_2 values, stored as a d_2 node plus a size. w yields either a
 * new map or this same map, and PersistentMapBuilder turns edits back into a map.
 */
package app.compose.runtime

import Q.o1_2
import Q.v_2
import Q.w0_2
import Q.y_2

import V.d_2
import V.f_2
import V.t_2

import X.e_2

internal class PersistentCompositionLocalMap(
    node: t_2<v_2<Any?>, o1_2<Any?>>,
    size: Int
) :
    d_2<v_2<Any?>, o1_2<Any?>>(node, size),
    w0_2 {
    companion object {
        val empty = PersistentCompositionLocalMap(t_2.e.a() as t_2<v_2<Any?>, o1_2<Any?>>, 0);
    }

    override fun b(): PersistentMapBuilder {
        return PersistentMapBuilder(this);
    }

    override fun <T> c(key: v_2<T>): T {
        return y_2.c(this, key);
    }

    override fun get(key: v_2<Any?>): o1_2<Any?>? {
        return super.get(key)
    }

    override fun containsKey(key: v_2<Any?>): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: o1_2<Any?>): Boolean {
        return super.containsValue(value)
    }

    override fun w(
        key: v_2<Any?>,
        value: o1_2<Any?>
    ): w0_2 {
        // A null result returns this map unchanged. Otherwise result.b() is added to the size, so
        // size 3 with b() of 1 gives 4.
        val result = s().P(key.hashCode(), key, value, 0)
            ?: return this
        return PersistentCompositionLocalMap(result.a(), size + result.b())
    }

    class PersistentMapBuilder(
        private var map: PersistentCompositionLocalMap
    ) : f_2<v_2<Any?>, o1_2<Any?>>(map),
        w0_2.a_2 {
        /**
         * This is an identity comparison. If the node is still map's own, the original map is
         * returned without allocating; otherwise a new map is built and stored in map, so a later
         * call with no further edits returns it again.
         */
        override fun a(): PersistentCompositionLocalMap =
            if (i() === map.s()) map else {
                n(e_2());
                PersistentCompositionLocalMap(
                    i() as t_2<v_2<Any?>, o1_2<Any?>>, size
                ).also { map = it }
            }
    }
}
