package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

/**
 * The checkpoints of a KYC checkpoints step (CheckpointsStepActivity, KycJourneyActivity): a row shows the
 * checkpoint's title and accessory title (done, once the screen holds its step's answers); a tap on a row opens
 * that checkpoint's step through [listener], or retakes it once done.
 */
class CheckpointsAdapter : RecyclerView.Adapter<CheckpointsAdapter.CheckpointHolder>() {

    private var items: List<CheckPoint> = emptyList()

    /** The step's checkpoints; they become the rows. */
    var data: CheckpointsProperties? = null
        set(value) {
            field = value
            items = value?.checkpoints ?: emptyList()
        }

    /** The same as [data]: the journey screen hands its checkpoints over under this name. */
    var extra: CheckpointsProperties?
        get() = data
        set(value) {
            data = value
        }

    @JvmField var listener: EventNotifier? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckpointHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_kyc_checkpoint, parent, false)
        return CheckpointHolder(view)
    }

    override fun onBindViewHolder(holder: CheckpointHolder, position: Int) {
        val checkPoint = items[position]
        holder.title.text = checkPoint.title
        val done = (listener as? CheckpointsStepActivity)?.isStepCompleted(checkPoint) == true
        holder.accessoryTitle.text = if (done) holder.itemView.context.getString(R.string.done) else checkPoint.accessoryTitle
        holder.accessoryTitle.visibility = if (holder.accessoryTitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            items.getOrNull(at)?.let { checkPoint ->
                // A completed checkpoint is retaken (the screen's onRetakeDocument); another opens through notifyEvent.
                val screen = listener as? CheckpointsStepActivity
                if (screen != null && screen.isStepCompleted(checkPoint)) screen.onRetakeDocument(checkPoint) else listener?.notifyEvent(checkPoint)
            }
        }
    }

    class CheckpointHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val title: TextView = view.findViewById(R.id.checkpoint_title)
        @JvmField val accessoryTitle: TextView = view.findViewById(R.id.checkpoint_accessory_title)
    }
}
