package newsfeed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding

/**
 * The grid of disturbed lines; the selected line is shown in bold.
 */
class DisturbanceAdapter : RecyclerView.Adapter<DisturbanceAdapter.ViewHolder>() {

    private var lines: List<String> = emptyList()
    private var selected: String? = null

    class ViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    fun setLines(lines: List<String>?, selected: String?) {
        this.lines = lines.orEmpty()
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = lines.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.titleView.text = lines[position]
        holder.binding.titleView.setTypeface(null, if (lines[position] == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.binding.subtitleView.visibility = View.GONE
    }
}
