package Ga

import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions when changes are made.
 *
 * Return `true` from the [beforeChange] callback to allow the property value to change,
 * or `false` to not allow the property value to change.
 *
 * @param initialValue the initial value of the property.
 */
public abstract class ObservableProperty<V> (initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    /**
     * The callback which is called before a change to the property value is made.
     *
     * @param property the property being changed.
     * @param oldValue the old value of the property.
     * @param newValue the new value of the property.
     * @return `true` if the value can be changed, `false` to veto the change.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the write so both callbacks receive the prior value.
        val oldValue = this.value
        // A veto returns before the field is written, so afterChange is skipped and the old value
        // stays.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Written before afterChange runs, so a getValue call made from that callback already sees
        // the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
