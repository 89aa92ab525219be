/*
 * Mutable holder for one Int whose toString appends the hash code in hexadecimal.
 */
package app.compose.runtime

class MutableIntRef(var element: Int = 0) {
    override fun toString(): String {
        return "IntRef(element = $element)@" + hashCode().toString(16);
    }
}
