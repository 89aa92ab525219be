/*
 * Small View helpers for visibility, inflation, the soft keyboard, bottom-sheet state and
 * line-coloured backgrounds.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.setVisible(value: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * Passing this group as root supplies layout params from the parent even when the view isn't
 * attached.
 */
fun ViewGroup.inflateView(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setBottomSheetPeekHeight(peekHeight: Int = 0) {
    // BottomSheetBehavior.from throws unless the view's layout params carry a BottomSheetBehavior.
    val bottomSheet = BottomSheetBehavior.from(this)
    bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    bottomSheet.peekHeight = peekHeight
    bottomSheet.isHideable = true
}

fun View.expandBottomSheetToHeight() {
    val bottomSheet = BottomSheetBehavior.from(this@expandBottomSheetToHeight)
    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    // Using the current height as the peek height makes a later collapse keep the sheet at this
    // size, and before layout that height is 0.
    bottomSheet.peekHeight = this@expandBottomSheetToHeight.height
    bottomSheet.isHideable = true
}

@Suppress("ktlint:standard:max-line-length")
fun View.setLineBackground(context: Context, lineName: String) {
    val density = context.resources.displayMetrics.density
    val drawable = GradientDrawable().apply {
        // Two density-independent pixels are converted to pixels, for example 6px at density 3.
        cornerRadius = 2f * density
        setColor(getLineColor(lineName))
    }
    background = drawable
}

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.expand() {
    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
}

fun View.collapse() {
    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_COLLAPSED
}
