package at.wien.live.ui.components.home

import kotlin.jvm.internal.Ref

// Writes the received string into the shared reference
private class StringRefSetter(
    private val ref: Ref.ObjectRef<String?>
) : Function1<String, Unit> {
    override fun invoke(newVal: String) {
        // Overwrites any earlier value; only the last string received remains.
        ref.element = newVal
    }
}
