/*
 * SwipeRefreshLayout subclass that adds nothing, with JvmOverloads constructors so it can be
 * inflated from XML.
 */
package at.wien.live.utils

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeToRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs)
