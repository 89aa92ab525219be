package routedetail

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.wien.core.R

/**
 * A thin line between the rows of a vertical list.
 */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, R.drawable.divider)?.let { setDrawable(it) }
    }
}
