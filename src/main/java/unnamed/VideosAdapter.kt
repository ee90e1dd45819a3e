/*
 * Turns a list of video items into cards. onCreateViewHolder inflates the card layout and looks up
 * its four views once per holder, and onBindViewHolder fills them from the item at that position.
 * The items property has a plain setter, so a caller that replaces the list must notify the
 * adapter itself for the cards to redraw.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

/**
 * The video cards of the videos screen: thumbnail, title, duration and a "new" tag for videos
 * launched in the last week. Tapping a card runs its action (opening the video).
 */
class VideosAdapter : RecyclerView.Adapter<VideosAdapter.VideoCardHolder>() {
    /**
     * Null counts as an empty list: getItemCount reports 0 and binding does nothing.
     */
    var items: List<DashboardItemBase.DashboardItemVideos.VideoItem>? = null

    class VideoCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.video_thumbnail)
        val title: TextView = view.findViewById(R.id.video_title)
        val duration: TextView = view.findViewById(R.id.video_duration)
        val newTag: TextView = view.findViewById(R.id.video_new_tag)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardHolder =
        VideoCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_video_card, parent, false))

    override fun onBindViewHolder(holder: VideoCardHolder, position: Int) {
        // If the list is null or the position is past its end, the holder's views keep whatever
        // they showed before.
        val item = items?.getOrNull(position) ?: return
        val context = holder.itemView.context
        // A null thumbnail URL skips loading entirely.
        item.videoThumbnailUrl?.let { ImageLoader.load(holder.thumbnail, it, null) }
        holder.title.text = item.title ?: ""
        // Colours are resolved from the card's own context on every bind, so they follow that
        // context's current theme attributes.
        holder.title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        holder.duration.text = item.displayDuration()
        holder.duration.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        // GONE rather than INVISIBLE, so a hidden tag takes no space in the card.
        holder.newTag.visibility = if (item.isNew) View.VISIBLE else View.GONE
        // The listener is replaced on each bind and captures this item, so a recycled holder
        // triggers the item it now shows. A null action makes the tap do nothing.
        holder.itemView.setOnClickListener { item.action?.trigger(context, null) }
    }
}
