package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R

/**
 * The teleprompter of the video consent screen: the consent script, one row per line, for the user to read out
 * while recording. The line at [currentIndex] is shown at full strength, the others dimmed.
 */
class ConsentScriptAdapter : RecyclerView.Adapter<ConsentScriptAdapter.LineHolder>() {

    var currentIndex: Int = 0

    var script: String? = null
        set(value) {
            field = value
            lines = value?.split("\n")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            notifyDataSetChanged()
        }

    /** Text size of the script rows in px; 0 keeps the row layout's size. */
    var textSize: Float = 0f

    private var lines: List<String> = emptyList()

    class LineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.script_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_teleprompter_script, parent, false)
        return LineHolder(view)
    }

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        holder.textView.text = lines[position]
        if (textSize > 0f) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        holder.textView.alpha = if (position == currentIndex) 1f else 0.5f
    }

    override fun getItemCount(): Int = lines.size
}
