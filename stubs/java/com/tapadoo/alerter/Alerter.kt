// Stand-in for the Alerter banner library (com.tapadoo.android:alerter, not served by the registry): a
// banner with icon, title and text on a coloured background, laid over the top of the activity's
// window, that goes away when tapped or after three seconds.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class Alerter private constructor(private val activity: Activity) {
    private val title = TextView(activity).apply { visibility = TextView.GONE }
    private val text = TextView(activity).apply { visibility = TextView.GONE }
    private val icon = ImageView(activity)
    private val banner = LinearLayout(activity).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 48, 32, 32)
        addView(icon)
        addView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 0, 0, 0)
            addView(title)
            addView(text)
        })
    }

    fun setTitle(titleId: Int) = setTitle(activity.getString(titleId))

    fun setTitle(title: CharSequence) = apply { this.title.text = title; this.title.visibility = TextView.VISIBLE }

    fun setText(text: CharSequence) = apply { this.text.text = text; this.text.visibility = TextView.VISIBLE }

    fun setIcon(iconId: Int) = apply { icon.setImageResource(iconId) }

    fun setBackgroundColorRes(colorResId: Int) = apply { banner.setBackgroundColor(ContextCompat.getColor(activity, colorResId)) }

    fun show(): LinearLayout {
        val root = activity.window.decorView as ViewGroup
        val dismiss = Runnable { root.removeView(banner) }
        banner.setOnClickListener { dismiss.run() }
        root.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed(dismiss, 3000)
        return banner
    }

    companion object {
        /**
         * Banners shown earlier stay on screen here, each leaving after its own three seconds; the
         * library's create first clears any alert still showing.
         */
        @JvmStatic
        fun create(activity: Activity) = Alerter(activity)
    }
}
