/*
 * Shows a bulletin as an overlay with an optional header, a scrolling list of bulletin items and
 * an optional main action button. The layout is inflated once, on first attach. Every attach then
 * reapplies the header, the action, the theme styling and a fresh adapter over bulletinInfo. Item
 * clicks come back through BulletinCallback and are forwarded to bulletinListener when one is set.
 * replaceSection swaps a page in the shared list for the items of its sections and refreshes the
 * adapter.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenBulletinHandler
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton

class BulletinDialog(
    handler: OpenBulletinHandler?,
    val title: String?,
    bulletinInfo: ArrayList<BulletinItem>,
    var mainAction: BaseAction<*>?
) : LoadingOverlayLayout(handler), BulletinCallback {

    /**
     * This list is shared with the adapter: replaceSection edits it in place and hands it back
     * before refreshing.
     */
    var bulletinInfo: MutableList<BulletinItem> = bulletinInfo

    /**
     * Set on first attach and kept across detaches, so later attaches reuse the same views;
     * reading binding before the first attach throws.
     */
    private var _binding: BulletinDialogBinding? = null
    private val binding: BulletinDialogBinding
        get() = _binding!!
    private lateinit var formRecyclerViewAdapter: BulletinItemsAdapter

    // Optional listener for external handling
    var bulletinListener: BulletinEventListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This guard stops a second copy of the layout from being inflated and added when the view
        // is reattached.
        if (_binding == null) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.bulletin_dialog, null, false)
            _binding = BulletinDialogBinding.bind(view)
            addView(binding.root)
        }

        ColorUtils.setNoOpTouchListener(binding.mainActionButton)

        setupHeader()
        setupMainAction()
        onOverlayChanged()
        // A new adapter is built on every attach, always over the same bulletinInfo list.
        setupRecyclerView()

        binding.mainActionButton.setOnClickListener(BulletinMainActionClickListener(this))
    }

    private fun setupHeader() {
        // A null or empty title hides both the header and its separator, and clears any old title
        // text.
        if (title.isNullOrEmpty()) {
            binding.headerTitle.text = ""
            binding.headerView.visibility = View.GONE
            binding.headerViewSeparator.visibility = View.GONE
        } else {
            binding.headerTitle.text = title
            binding.headerView.visibility = View.VISIBLE
            binding.headerViewSeparator.visibility = View.VISIBLE
        }
    }

    private fun setupMainAction() {
        // The button shows only when mainAction and its title are both non-null, so an empty title
        // still shows an empty button.
        mainAction?.title?.let { title ->
            binding.mainActionButton.text = title
            binding.mainActionButton.visibility = View.VISIBLE
            binding.bottomViewSeparator.visibility = View.VISIBLE
        } ?: run {
            binding.mainActionButton.visibility = View.GONE
            binding.bottomViewSeparator.visibility = View.GONE
            binding.mainActionButton.text = ""
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.fadingRecyclerView.listView.layoutManager = layoutManager
        formRecyclerViewAdapter = BulletinItemsAdapter(bulletinInfo, this@BulletinDialog)
        binding.fadingRecyclerView.listView.adapter = formRecyclerViewAdapter
    }

    override fun onOverlayShow() {
        binding.headerTitle.setTextAppearance(R.style.large_semi_bold)
        binding.mainActionButton.setTextAppearance(R.style.base_bold)

        binding.headerTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(binding.headerTitle.context, R.attr.main_text_primary)
        )
        binding.mainActionButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.mainActionButton.context,
                R.attr.main_text_primary
            )
        )

        binding.fadingRecyclerView.backgroundColor =
            BackgroundStyler.resolveThemeColor(
                binding.fadingRecyclerView.context,
                R.attr.main_bg_primary
            )

        val currentTheme = ServiceLocator.getInstance().themeResId
        // A themed top fade is used only in the DarkKnight theme with a non-blank title, otherwise
        // white. A title of only spaces still shows the header, because setupHeader checks
        // isNullOrEmpty, but it gets the white fade here.
        if (currentTheme == R.style.AppThemeBase_AppThemeDarkKnight && !title.isNullOrBlank()) {
            binding.fadingRecyclerView.topFadeColor =
                BackgroundStyler.resolveThemeColor(binding.fadingRecyclerView.context, R.attr.main_bg_primary)
        } else {
            binding.fadingRecyclerView.topFadeColor = Color.WHITE
        }
        // The bottom fade reuses the list background set above, so this assignment must come after
        // it.
        binding.fadingRecyclerView.bottomFadeColor = binding.fadingRecyclerView.backgroundColor

        BackgroundStyler.applyBackgroundColor(binding.mainActionButton, R.attr.main_bg_tertiary)
        // The last argument converts 16 dp to pixels, for example 32 at density 2.0.
        BackgroundStyler.applyBackgroundColors(
            binding.mainBackgroundView,
            R.attr.main_bg_primary,
            Color.WHITE,
            0,
            (16F * context.resources.displayMetrics.density).toInt()
        )

        binding.headerViewSeparator.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.headerViewSeparator.context, R.attr.main_bg_tertiary)
        )
        binding.bottomViewSeparator.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.bottomViewSeparator.context, R.attr.main_bg_tertiary)
        )
    }

    override fun replaceSection(bulletinItem: BulletinPage) {
        // remove drops the first equal page, and its section items are appended at the end rather
        // than at the page's position. For example, [A, P, B], where P's sections hold x and y,
        // becomes [A, B, x, y].
        this.bulletinInfo.remove(bulletinItem)
        for (section in bulletinItem.sections) {
            for (item in section.getItems()) {
                bulletinInfo.add(item)
            }
        }
        // A full refresh is needed because both the removal and the appends change positions.
        formRecyclerViewAdapter.items = bulletinInfo
        formRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun didClickActionButtonItem(bulletinActionButton: BulletinActionButton) {
        // Clicks are dropped silently when no listener is set.
        bulletinListener?.didClickActionButtonItem(bulletinActionButton)
    }

    override fun didClickLinkActionButtonItem(bulletinLinkActionItem: BulletinLinkActionItem) {
        bulletinListener?.didClickLinkActionButtonItem(bulletinLinkActionItem)
    }

    override fun didClickMediaItem(bulletinMediaItem: BulletinMediaItem) {
        bulletinListener?.didClickMediaItem(bulletinMediaItem)
    }
}
