/*
 * Lists travel rule providers in a RecyclerView with two row kinds. Providers whose allowText is
 * true get type 2, a row with a text field bound to searchText. All others get type 1, a row with
 * a checkmark. onCreateViewHolder inflates the matching layout and fails with the id of the first
 * missing child view. onBindViewHolder marks the row whose name matches selectedProvider, rounds
 * the outer corners of the first and last rows, and forwards clicks to the activity's
 * selectProvider. For a text-field row, it also moves its text watcher and may post
 * ProviderFieldFocusTask once for pendingProvider.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity

class TravelRuleProviderAdapter(
    val activity: SelectTravelRuleProviderActivity?,
    var providers: List<TravelRuleProvider>,
    var selectedProvider: TravelRuleProvider?,
    var searchText: String,
    val hint: String,
    val hostActivity: SelectTravelRuleProviderActivity?
) : BaseRecyclerAdapter() {

    /**
     * This is read and cleared only in onBindViewHolder. When the selected text-field row is bound
     * under the same name, the field is nulled and the field task is posted once.
     */
    var pendingProvider: TravelRuleProvider? = null

    override fun getItemCount(): Int {
        return providers.size
    }

    /**
     * allowText true gives type 2; false or null falls to the else branch and gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (providers[position].allowText) {
            true -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is preset to separator because the separator lookup is the only one whose failure
        // assigns no id of its own.
        var missingId = R.id.separator
        if (viewType == 2) {
            val view = LayoutInflater.from(activity).inflate(
                R.layout.list_item_travel_rule_provider_other, parent, false
            )
            val root = view as ConstraintLayout
            // Each lookup runs only if the previous one succeeded; the first missing view sets
            // missingId and falls through to the fail call.
            val itemField = ViewFinder.findChildViewById(view, R.id.item_field) as EditText?
            if (itemField != null) {
                val itemIcon = ViewFinder.findChildViewById(view, R.id.item_icon) as ImageView?
                if (itemIcon != null) {
                    val itemTitle = ViewFinder.findChildViewById(view, R.id.item_title) as TextView?
                    if (itemTitle != null) {
                        val separator = ViewFinder.findChildViewById(view, R.id.separator)
                        if (separator != null) {
                            return BoundViewHolder(
                                this,
                                TravelRuleProviderOtherBinding(root, root, itemField, itemIcon, itemTitle, separator)
                            )
                        }
                    } else {
                        missingId = R.id.item_title
                    }
                } else {
                    missingId = R.id.item_icon
                }
            } else {
                missingId = R.id.item_field
            }
            // Reached only when a lookup failed, so a type 2 request never continues to the type 1
            // layout below.
            ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Any viewType other than 2 gets the checkmark row.
        val view = LayoutInflater.from(activity).inflate(
            R.layout.list_item_travel_rule_provider, parent, false
        )
        val root = view as ConstraintLayout
        val itemChecked = ViewFinder.findChildViewById(view, R.id.item_checked) as TextViewPlus?
        if (itemChecked != null) {
            val itemIcon = ViewFinder.findChildViewById(view, R.id.item_icon) as ImageView?
            if (itemIcon != null) {
                val itemTitle = ViewFinder.findChildViewById(view, R.id.item_title) as TextView?
                if (itemTitle != null) {
                    val separator = ViewFinder.findChildViewById(view, R.id.separator)
                    if (separator != null) {
                        return ProviderViewHolder(
                            this,
                            TravelRuleProviderBinding(root, root, itemChecked, itemIcon, itemTitle, separator)
                        )
                    }
                } else {
                    missingId = R.id.item_title
                }
            } else {
                missingId = R.id.item_icon
            }
        } else {
            missingId = R.id.item_checked
        }
        ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first and last positions decide which corners are rounded; in a single-item list,
        // the row has both.
        val isFirst = position == 0
        val isLast = position == providers.size - 1
        when (holder) {

            is ProviderViewHolder -> with(holder) {
                val provider = this@TravelRuleProviderAdapter.providers[position]
                val adapterRef = adapter
                val itemTitle = binding.itemTitle as TextView
                val container = binding.container as ConstraintLayout
                val itemIcon = binding.itemIcon as ImageView
                itemTitle.text = provider.name
                val iconUrl = provider.icon
                if (iconUrl != null) {
                    ImageLoader.load(itemIcon, iconUrl, null)
                } else {
                    itemIcon.setImageDrawable(null)
                }
                // A blank but non-null URL is still passed to ImageLoader, but the icon is then
                // hidden as INVISIBLE, which keeps its space.
                itemIcon.visibility = if (!provider.icon.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
                // Selection matches by name, so every provider sharing the selected name shows as
                // selected; with no selection, nothing matches.
                val selected = adapterRef.selectedProvider?.name == provider.name
                binding.itemChecked.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                itemTitle.setTextColor(
                    BackgroundStyler.resolveThemeColor(
                        itemTitle.context,
                        if (selected) R.attr.brand_text_primary else R.attr.main_text_primary
                    )
                )
                BackgroundStyler.applyBackgroundWithRadii(
                    container, R.attr.main_bg_primary, -1,
                    cornerRadii(adapterRef, container, isFirst, isLast)
                )
                // The click is forwarded to the activity; with a null activity, it does nothing.
                itemView.setOnClickListener { adapterRef.activity?.selectProvider(provider) }
            }

            is BoundViewHolder -> with(holder) {
                val provider = this@TravelRuleProviderAdapter.providers[position]
                val container = binding.container as ConstraintLayout
                val itemTitle = binding.itemTitle as TextView
                val itemField = binding.itemField
                val adapterRef = adapter
                BackgroundStyler.applyBackgroundWithRadii(
                    container, R.attr.main_bg_primary, -1,
                    cornerRadii(adapterRef, container, isFirst, isLast)
                )
                val selected = adapterRef.selectedProvider?.name == provider.name
                itemTitle.text = provider.name
                itemField.hint = adapterRef.hint
                // The selected row uses the semi-bold style and shows the text field; other rows
                // hide the field with GONE.
                itemTitle.setTextAppearance(if (selected) R.style.large_semi_bold else R.style.large_regular)
                itemField.visibility = if (selected) View.VISIBLE else View.GONE
                val iconUrl = provider.icon
                val itemIcon = binding.itemIcon as ImageView
                if (iconUrl != null) {
                    ImageLoader.load(itemIcon, iconUrl, null)
                } else {
                    itemIcon.setImageDrawable(null)
                }
                // The previous watcher is removed first, so the setText below does not fire it and
                // a recycled holder does not pile up one watcher per bind.
                textWatcher?.let { itemField.removeTextChangedListener(it) }
                // The text is replaced only when it differs, which leaves the cursor alone while
                // it already matches; after a replace, the cursor moves to the end.
                if (itemField.text.toString() != adapterRef.searchText) {
                    itemField.setText(adapterRef.searchText)
                    itemField.setSelection(adapterRef.searchText.length)
                }
                // The new watcher is stored on the holder so the next bind can remove it.
                val newTextWatcher = DelegatingTextWatcher(adapterRef, 15)
                textWatcher = newTextWatcher
                itemField.addTextChangedListener(newTextWatcher)
                itemView.setOnClickListener { adapterRef.activity?.selectProvider(provider) }
                // pendingProvider is cleared before posting, so later rebinds of the same row post
                // nothing; the posted task runs later on the view's message queue, after this bind
                // returns.
                if (selected) {
                    if (adapterRef.pendingProvider?.name == provider.name) {
                        adapterRef.pendingProvider = null
                        itemField.post(ProviderFieldFocusTask(holder))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds eight radii, four for the top corners and four for the bottom. Each is 10 times
         * the display density, truncated to whole pixels; for example, density 2.75 gives 27.5,
         * stored as 27.0. An end that is not first or last gets 0.
         */
        fun cornerRadii(adapter: TravelRuleProviderAdapter, view: View, isTop: Boolean, isBottom: Boolean): FloatArray {
            val topRadius =
                if (isTop) (StringUtils2.getDisplayMetrics(view).density * 10f).toInt().toFloat() else 0f
            val bottomRadius =
                if (isBottom) (10f * StringUtils2.getDisplayMetrics(view).density).toInt().toFloat() else 0f

            return floatArrayOf(
                topRadius,
                topRadius,
                topRadius,
                topRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius
            )
        }
    }
}
