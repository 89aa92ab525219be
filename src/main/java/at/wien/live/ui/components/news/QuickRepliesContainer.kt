/*
 * Shows a titled vertical list of quick-reply cards and forwards card taps to a caller's callback.
 * The title TextView is added once in init and always stays child 0. Each setData call drops the
 * cards after it and inflates one card per prediction, in list order. The whole container is
 * hidden while the list is empty.
 */
package at.wien.live.ui.components.news

import app.ui.onClick
import app.ui.dpToPx
import app.ui.inflateView
import app.wien.core.LayoutIds
import app.wien.core.StringResources
import resources.StyleResources
import app.wien.core.ViewIds
import androidx.core.widget.TextViewCompat
import at.wien.live.data.api.model.prediction.QuickReplyPrediction
import at.wien.live.ui.components.home.PredictionAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class QuickRepliesContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The title must be added here, before any setData call, because setData keeps child 0 and
     * removes only what follows it.
     */
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(createTitleView())
    }

    private fun createTitleView(): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The 20 and 5 dp margins are converted to pixels and truncated by toInt.
                setMargins(0, dpToPx(20).toInt(), 0, dpToPx(5).toInt())
            }
            text = context.getString(StringResources.quick_replies_title)
            TextViewCompat.setTextAppearance(this, StyleResources.quick_replies_title)
        }
    }

    fun setData(
        quickReplies: List<QuickReplyPrediction>,
        onClick: ((PredictionAdapter.ClickAction) -> Unit)?
    ) {
        // With an empty list the view goes GONE, but the removal below still runs, so cards from
        // an earlier call don't linger.
        visibility = if (quickReplies.isEmpty()) GONE else VISIBLE
        // Cards of an earlier call are dropped; the title stays.
        removeViews(1, childCount - 1)
        quickReplies.forEach { quickReplyPrediction ->
            val mWidgetCard = inflateView(LayoutIds.widget_card, false) as ConstraintLayout

            val widgetCardText = mWidgetCard.findViewById<TextView>(ViewIds.widget_card_text)
            widgetCardText.text = quickReplyPrediction.title

            // Each tap reports the card's own prediction with a null action; if no callback was
            // passed, the tap does nothing.
            mWidgetCard.onClick {
                onClick?.invoke(
                    PredictionAdapter.ClickAction(
                        prediction = quickReplyPrediction, action = null
                    )
                )
            }
            addView(mWidgetCard)
        }
    }
}
