/*
 * Shows push channels as cards in a RecyclerView, in a mode chosen by channel id. Ids 5 and 6
 * become clickable rows that report a click, and every other id gets a switch that reports
 * subscription changes. The owner supplies the list through `setChannels`, the current
 * subscriptions through `setSubscribedChannels`, and the callbacks through the two setters.
 * `onBindViewHolder` reads all of this shared state at bind time, so a callback set later only
 * reaches rows bound afterwards.
 */
package app.pushsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SettingsCardBinding
import app.ui.setVisible
import logging.Logger
import at.wien.live.data.api.model.Channel

class PushSettingsAdapter : RecyclerView.Adapter<PushSettingsAdapter.ChannelViewHolder>() {

    companion object

    /**
     * `onCreateViewHolder` overwrites this field on every inflation, while each holder keeps its
     * own binding, so the field only refers to the last card created.
     */
    private lateinit var binding: SettingsCardBinding

    /**
     * Holders are reused across positions and modes, so both bind methods set the switch
     * visibility, the second divider and the footer again.
     */
    class ChannelViewHolder(private val binding: SettingsCardBinding) : RecyclerView.ViewHolder(binding.root) {

        private var onClick: ((Channel) -> Unit)? = null
        private var channel: Channel? = null

        private fun bindText(data: Channel) {

            binding.detailView.text = data.title

            // Ids 5 and 6 get a fixed summary, and other ids use the channel body. An empty
            // summary hides both the summary and its divider.
            val summary = when (data.id) {
                6 -> "Fügen Sie Schlagwörter hinzu, um Veranstaltungsinfos zu Konzerten, Messen und anderen Events in Wien zu erhalten."
                5 -> "Wähle aus allen Linen und erhalte Echtzeit-Information zum Betrieb, zum Beispiel Störungen und Verspätungen."
                else -> data.body
            }

            if (summary.isNotEmpty()) {
                binding.summaryView.text = summary
                binding.summaryView.setVisible(true)
                binding.dividerView.setVisible(true)
            } else {
                binding.summaryView.setVisible(false)
                binding.dividerView.setVisible(false)
            }

            // The channel is stored here because `bindSelectable` reads it back through
            // `this.channel` right after calling this method.
            channel = data
            binding.showPreview(data)
        }

        private fun setCheckedState(isChecked: Boolean) {
            binding.toggleSwitch.isChecked = isChecked
        }

        fun bindClickable(data: Channel, onClick: ((Channel) -> Unit)?) {
            bindText(data)
            this.onClick = onClick
            // The listener captures `data`, so a click reports the channel bound at this moment,
            // not whatever the holder shows later.
            binding.root.setOnClickListener { onClick?.invoke(data) }
            binding.toggleSwitch.visibility = View.INVISIBLE
            binding.secondDividerView.setVisible(true)
            binding.footerView.setVisible(true)

            // Only ids 5 and 6 get a footer label. The adapter sends no other id to this method,
            // because `getItemViewType` routes those to `bindSelectable`.
            when (data.id) {
                5 -> binding.footerView.text = "Linien auswählen"
                6 -> binding.footerView.text = "Schlagwörter bearbeiten"
            }
        }

        fun bindSelectable(
            data: Channel, isChecked: Boolean, position: Int, onSelectChange: ((Channel, Boolean, Int) -> Unit)?
        ) {
            bindText(data)
            // Both listeners are cleared before `isChecked` is restored, so restoring a recycled
            // row's state does not fire `onSelectChange` for it.
            binding.root.setOnClickListener(null)
            binding.toggleSwitch.setOnCheckedChangeListener(null)

            setCheckedState(isChecked)
            // `bindText` has just set `this.channel`, so this block runs. The callback receives
            // that channel, the new switch state and the position captured at bind.
            this.channel?.let {
                binding.toggleSwitch.contentDescription = data.title
                binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    onSelectChange?.invoke(it, isChecked, position)
                }
            }

            binding.toggleSwitch.visibility = View.VISIBLE
            binding.secondDividerView.setVisible(false)
            binding.footerView.setVisible(false)
            binding.infoLayout.setVisible(true)
        }
    }

    private val channels = mutableListOf<Channel>()
    /**
     * Each switch row is checked by testing whether its channel id is in this list.
     */
    private val selectedChannelIds = mutableListOf<Int>()

    private var onChannelClick: ((Channel) -> Unit)? = null
    private var onSelectChange: ((Channel, Boolean, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]

        // View types 1 and 2 (ids 5 and 6) take the clickable path. All other rows get a switch
        // that starts in their stored subscription state.
        when (getItemViewType(position)) {
            1, 2 -> holder.bindClickable(channel, onChannelClick)
            else -> holder.bindSelectable(channel, selectedChannelIds.contains(channel.id), position, onSelectChange)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        binding = SettingsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    fun setChannels(data: List<Channel>?) {
        this.channels.clear()
        data?.let { this.channels.addAll(it) }
        // The whole list is rebound, because positions and item counts may all change.
        notifyDataSetChanged()
    }

    fun setOnChannelClick(listener: ((Channel) -> Unit)?) {
        this.onChannelClick = listener
    }

    fun setOnSelectChange(listener: ((Channel, Boolean, Int) -> Unit)?) {
        this.onSelectChange = listener
    }

    fun setSubscribedChannels(channelIds: List<Int>?) {
        if (Logger.loggerCount() > 0) Logger.d(null, "PushSettingsAdapter got new selected channels: $channelIds")
        // A null list is treated as empty, which clears every switch.
        val ids = channelIds ?: emptyList()
        // The two-way containment check ignores order, so stored [1, 3] and new [3, 1] cause no
        // rebind, while [1] against [1, 3] does.
        if (!ids.containsAll(selectedChannelIds) || !selectedChannelIds.containsAll(ids)) {
            selectedChannelIds.clear()
            selectedChannelIds.addAll(ids)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return channels.count()
    }

    override fun getItemId(position: Int): Long {
        return channels[position].id.toLong()
    }

    // Channels 5 and 6 open a detail screen instead of showing a toggle
    override fun getItemViewType(position: Int): Int {
        // Example: id 6 gives type 2 and a clickable row with the footer "Schlagwörter
        // bearbeiten", while id 3 gives type 0 and a switch row.
        return when (channels[position].id) {
            5 -> 1
            6 -> 2
            else -> 0
        }
    }

}
