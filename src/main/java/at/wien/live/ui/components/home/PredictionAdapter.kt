package at.wien.live.ui.components.home

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import androidx.core.text.HtmlCompat
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.RecyclerView
import at.wien.live.data.api.model.People
import app.ui.binding.TwoTextBinding
import at.wien.live.data.api.model.prediction.IntentPrediction
import at.wien.live.data.api.model.prediction.LoadingPrediction
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.prediction.Prediction
import at.wien.live.data.api.model.prediction.QuickReplyPrediction
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.prediction.WienBotActionPrediction
import at.wien.live.data.api.model.prediction.WienBotIntentPrediction
import at.wien.live.data.api.model.prediction.WordPrediction
import at.wien.live.ui.components.news.QuickRepliesContainer

/**
 * The search list: wienbot actions (with their quick replies), intent predictions, word
 * predictions, people, places, loading rows and suggestions, in that order.
 */
class PredictionAdapter : RecyclerView.Adapter<PredictionAdapter.PanelCallbacks>() {

    /**
     * What was tapped: the prediction, or a link (action) inside it.
     */
    class ClickAction(val prediction: Prediction?, val action: String?) {
        fun prediction(): Prediction? = prediction
        fun url(): String? = action
    }

    private var action: ((ClickAction) -> Unit)? = null
    private var actions: List<WienBotActionPrediction> = emptyList()
    private var predictions: List<WienBotIntentPrediction> = emptyList()
    private var wordPredictions: List<WordPrediction> = emptyList()
    private var suggestions: List<SuggestionIntentPrediction> = emptyList()
    private var people: List<Prediction> = emptyList()
    private var places: List<Prediction> = emptyList()
    private val loading = mutableListOf<Prediction>()
    private val items = mutableListOf<Prediction>()

    /** Set when the list changed, so the first row is announced to accessibility after layout. */
    private var focusPending = false

    fun setClickListener(listener: (ClickAction) -> Unit) {
        action = listener
    }

    fun submitActions(actions: List<WienBotActionPrediction>?) {
        this.actions = actions.orEmpty()
        update()
    }

    fun submitPredictions(predictions: List<WienBotIntentPrediction>) {
        this.predictions = predictions
        update()
    }

    fun setWordPredictions(wordPredictions: List<WordPrediction>?) {
        this.wordPredictions = wordPredictions.orEmpty()
        update()
    }

    fun setPeople(people: List<Prediction>?) {
        this.people = people.orEmpty()
        update()
    }

    fun setPlaces(places: List<Prediction>?) {
        this.places = places.orEmpty()
        update()
    }

    fun setSuggestions(suggestions: List<SuggestionIntentPrediction>) {
        this.suggestions = suggestions
        update()
    }

    /**
     * Adds one loading row per key, or removes the row of that key.
     */
    fun setLoading(isLoading: Boolean, key: String) {
        if (isLoading) {
            if (loading.none { it is LoadingPrediction && it.title == key }) loading.add(LoadingPrediction(title = key))
        } else {
            loading.removeAll { it is LoadingPrediction && it.title == key }
        }
        update()
    }

    fun clear() {
        actions = emptyList()
        predictions = emptyList()
        wordPredictions = emptyList()
        people = emptyList()
        places = emptyList()
        loading.clear()
        update()
    }

    private fun update() {
        items.clear()
        items.addAll(actions)
        items.addAll(predictions)
        items.addAll(wordPredictions)
        items.addAll(people)
        items.addAll(places)
        items.addAll(loading)
        items.addAll(suggestions)
        focusPending = items.any { it !is LoadingPrediction }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is WienBotActionPrediction) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelCallbacks {
        val binding = TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val quickReplies = if (viewType == 1) {
            QuickRepliesContainer(parent.context).also { (binding.titleView.parent as ViewGroup).addView(it) }
        } else null
        return PanelCallbacks(binding, quickReplies)
    }

    override fun onBindViewHolder(holder: PanelCallbacks, position: Int) {
        val item = items[position]
        holder.item = item
        val binding = holder.binding
        binding.subtitleView.visibility = View.VISIBLE
        binding.titleView.movementMethod = null
        when (item) {
            is WienBotActionPrediction -> {
                binding.titleView.text = HtmlCompat.fromHtml(item.template.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    .toSpannable().also { text -> forwardLinks(text, holder) }
                binding.titleView.movementMethod = LinkMovementMethod.getInstance()
                binding.subtitleView.visibility = View.GONE
                holder.quickReplies?.setData(item.quickRepliesAdvanced.orEmpty().map { QuickReplyPrediction(it) }, action)
            }
            is WienBotIntentPrediction -> bindTexts(binding, item.title, item.caption)
            is IntentPrediction -> bindTexts(binding, item.title, item.caption)
            is WordPrediction -> bindTexts(binding, item.word, null)
            is PoiPrediction -> bindTexts(binding, item.title, null)
            is People -> bindTexts(binding, item.name.orEmpty(), null)
            is SuggestionIntentPrediction -> bindTexts(binding, item.title, item.subTitle)
            is LoadingPrediction -> bindTexts(binding, "…", null)
            else -> bindTexts(binding, item.toString(), null)
        }
        holder.itemView.setOnClickListener {
            if (item !is LoadingPrediction) action?.invoke(ClickAction(item, null))
        }
        if (position == 0 && focusPending) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(AccessibilityFocusListener(holder.itemView))
        }
    }

    private fun bindTexts(binding: TwoTextBinding, title: String, subtitle: String?) {
        binding.titleView.text = title
        binding.subtitleView.text = subtitle
        binding.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Links in an action's text are passed on as the click's action, with the action as item.
     */
    private fun forwardLinks(text: android.text.Spannable, holder: PanelCallbacks) {
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = TextEventForwarder(action, holder).invoke(span.url)
            }, start, end, 0)
        }
    }

    /**
     * A row and the prediction it shows.
     */
    class PanelCallbacks(val binding: TwoTextBinding, val quickReplies: QuickRepliesContainer?) :
        RecyclerView.ViewHolder(binding.root) {
        var item: Prediction? = null
    }

    private class TextEventForwarder(
        private val action: ((ClickAction) -> Unit)?,
        private val holder: PanelCallbacks
    ) : (String) -> Unit {
        override fun invoke(url: String) {
            // Does nothing when no action is set; otherwise pairs the item with the text.
            action?.invoke(ClickAction(holder.item, url))
        }
    }

    private inner class AccessibilityFocusListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first, so this runs once, on the next layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Sent after layout, so the view has its final bounds.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            focusPending = false
        }
    }
}
