/*
 * Feeds a RecyclerView that shows one KYC level: a header row for the selected level, one row per
 * limit section, and a row of the user's stored KYC details that exists only when the first level
 * is selected. selectLevel must run before the list is laid out, because getItemCount,
 * getItemViewType and section binding read the lateinit items and levels it sets. userProfile and
 * userKyc are assigned from outside and read when rows are bound. onCreateViewHolder picks a
 * layout by view type, looks up each required child view and throws a NullPointerException naming
 * the first missing id. onBindViewHolder branches on the holder's subtype; the header merges this
 * level's KYC state with its neighbours' states to choose texts, colours, visibility and whether
 * the button works.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.LevelStatus
import com.taldaria.wazirx.models.UserKyc
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.VerificationStage
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row layout by position: 0 is the header, 1 through items.size are limit sections, and items.size
 * + 1 is the details row, present only when selectedPosition is 0. Each holder is built with this
 * adapter, so the header and section rows read the adapter's current fields at bind time.
 */
class KycDetailsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var activity: KycMultiLevelTabActivity
    /**
     * Set to the parent's context each time a holder is created. Limit rows built while binding a
     * section take their context from here, so a holder has always filled it before its first
     * bind.
     */
    lateinit var mContext: Context
    /**
     * Limit sections of the selected level, replaced by selectLevel; the section row at position p
     * shows items[p - 1]. It is lateinit, so getItemCount throws
     * UninitializedPropertyAccessException if selectLevel has not yet stored any sections.
     */
    lateinit var items: ArrayList<LimitSection>
    /**
     * All levels, in the order that selectedPosition counts; the header bind reads the entry just
     * before the selected one to name the level that must be verified first.
     */
    lateinit var levels: List<KycLevel>

    /**
     * Source of per-level KYC states. While null, the header bind does nothing, so the header
     * keeps whatever it showed last.
     */
    var userProfile: UserProfile? = null
    /**
     * Details for the last row of the first level.
     */
    var userKyc: UserKyc? = null
    var selectedLevel: KycLevel? = null
    /**
     * Index of the shown level in levels. The header bind also uses it directly as an index into
     * the profile's status list when checking the previous level, so the code treats both lists as
     * sharing one order. Only the value 0 adds the details row.
     */
    var selectedPosition: Int? = null

    /**
     * Maps a position to the three view types. Example with 3 sections: position 0 gives 0,
     * positions 1 to 3 give 1, and position 4 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            position <= this.items.size -> 1
            else -> 2
        }
    }

    /**
     * Header plus one row per section, plus the details row only for the first level. With 3
     * sections, selectedPosition 0 gives 5 rows; any other value, null included, gives 4.
     */
    override fun getItemCount(): Int {
        return if (this.selectedPosition == 0) {
            this.items.size + 2
        } else this.items.size + 1
    }

    /**
     * Ids equal positions, so an id names a slot in the list, not a particular section.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Exactly one of the three safe-cast blocks below runs for a holder, chosen by its subtype
     * rather than by position. The section block still needs a position of at least 1, so that
     * position - 1 is a valid index into items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a BaseViewHolder, otherwise this cast throws. Each holder subtype
        // handles only its own view type.
        val baseHolder = holder as BaseViewHolder
        (baseHolder as? EntryPointViewHolder)?.let { entryHolder ->
            val binding = entryHolder.binding
            // Profile, level and position are read through the holder's adapter reference.
            val adapter = entryHolder.adapter
            val profile = adapter.userProfile
            val level = adapter.selectedLevel
            val levelType = level?.type
            // All three must be present. Otherwise no header view is touched, and a recycled
            // header keeps what it showed before.
            if (profile != null && level != null && levelType != null) {
                // Status entry for this level. Its rejection reason feeds the rejected panel.
                val levelKycStatus: LevelStatus? = profile.getLevelKycStatus(levelType.value)
                // Status of every level, read below to look at the levels on either side of this
                // one.
                val kycLevelKycStatusList: List<LevelStatus?>? = profile.getKycLevelKycStatusList()
                val verifyBtn = binding.verifyBtn as Button
                val kycVerified = binding.kycVerified as TextViewPlus
                val kycRejectedView: View = binding.kycRejectedView
                val timeIcon = binding.timeIcon as TextViewPlus
                val rejectedTitle = binding.rejectedTitle as TextView
                val estimatedTimeTitle: TextView = binding.estimatedTimeTitle
                val levelTitle: TextView = binding.levelTitle
                val rejectedIcon = binding.rejectedIcon as TextViewPlus
                val levelIcon = binding.levelIcon as ImageView
                val itemSubtitle: TextView = binding.itemSubtitle
                val itemTitle: TextView = binding.itemTitle
                val rejectedMessage = binding.rejectedMessage as TextView
                // The listeners are attached on every bind, so a recycled button acts on the level
                // bound last.
                verifyBtn.setOnTouchListener(PressScaleTouchListener())
                verifyBtn.setAllCaps(false)
                // Default label. The state cases and the previous-level check below may replace
                // it.
                var buttonText: String = verifyBtn.context.getString(R.string.verify_now)
                levelIcon.setVisibility(View.INVISIBLE)
                // The click listener captures both the adapter and this level.
                verifyBtn.setOnClickListener(KycClickListener(13, adapter, level))

                // Each text below is paired with a visibility: a null value becomes the empty
                // string and hides its view instead of leaving blank space.
                var levelTitleText = level.levelName
                val levelTitleVisibility: Int
                if (levelTitleText != null) {
                    levelTitleVisibility = View.VISIBLE
                } else {
                    levelTitleText = ""
                    levelTitleVisibility = View.GONE
                }
                var title = level.title
                val titleVisibility: Int
                if (title != null) {
                    titleVisibility = View.VISIBLE
                } else {
                    title = ""
                    titleVisibility = View.GONE
                }
                // Starts as the submission duration. The pending cases swap in the verification
                // duration, and the verified cases hide it.
                var estimatedTime = level.submissionDuration
                var estimatedTimeVisibility: Int
                if (estimatedTime != null) {
                    estimatedTimeVisibility = View.VISIBLE
                } else {
                    estimatedTime = ""
                    estimatedTimeVisibility = View.GONE
                }
                // A null subtitle becomes empty. The description may be replaced twice later: once
                // for a verified level, and again when the next level is verified.
                var description: String = level.subTitle ?: ""

                // Colours start from theme defaults resolved through each view's context. The
                // verified case and the next-level check overwrite some of them.
                var levelTitleColor = ThemeUtils.resolveColor(itemTitle.context, R.attr.brand_text_primary)
                var titleColor = ThemeUtils.resolveColor(itemTitle.context, R.attr.main_text_primary)
                var subtitleColor = ThemeUtils.resolveColor(itemTitle.context, R.attr.main_text_primary)
                var buttonTextColor = ThemeUtils.resolveColor(verifyBtn.context, R.attr.brand_text_onPrimary)
                val estimatedTimeColor = ThemeUtils.resolveColor(estimatedTimeTitle.context, R.attr.brand_text_onMuted)
                val timeIconColor = ThemeUtils.resolveColor(timeIcon.context, R.attr.brand_text_onMuted)
                var iconTint = ThemeUtils.resolveColor(levelIcon.context, R.attr.brand_bg_primary)

                // State of this level in the profile, looked up by the level type's value.
                val kycLevelState = profile.getKycLevelState(levelType.value)
                // Case index of the level's KYC state; -1 when no state is known
                val stateCase = if (kycLevelState == null) -1 else KycStateSwitchMap.states[kycLevelState.ordinal]
                // Background attribute of the whole header. Only the verified cases and the
                // next-level check change it.
                var itemBackgroundAttr = R.attr.brand_bg_muted
                // These are declared without values, so every when branch must assign each one;
                // the compiler rejects a branch that misses any before the values are used.
                val rejectedVisibility: Int
                val buttonVisibility: Int
                val verifiedBackground: Int
                val buttonBackground: Int
                val verifiedTextColor: Int
                var verifiedVisibility: Int
                var buttonEnabled: Boolean
                val buttonBorder: Int
                // Case groups share a look. 1 to 4 keep an enabled verify button. 5 to 10 show a
                // disabled pending button with a border. 11 and 14 open the rejection panel with a
                // resubmit button. 12 and 13 hide the button and show the verified badge. Any
                // other value, -1 included, keeps the defaults.
                when (stateCase) {
                    1, 2, 3, 4 -> {
                        buttonText = verifyBtn.context.getString(R.string.verify_now)
                        verifiedTextColor = -1
                        rejectedVisibility = View.GONE
                        buttonVisibility = View.VISIBLE
                        buttonBackground = R.attr.brand_bg_primary
                        verifiedVisibility = View.GONE
                        buttonBorder = -1
                        buttonEnabled = true
                        verifiedBackground = R.attr.brand_bg_primary
                    }
                    // Pending: the estimated-time row now shows the verification duration, and a
                    // null duration hides the row.
                    5, 6, 7, 8, 9, 10 -> {
                        buttonText = verifyBtn.context.getString(R.string.pending)
                        // The pending label switches from the on-primary default to the primary
                        // text colour, shown on a muted background.
                        buttonTextColor = ThemeUtils.resolveColor(verifyBtn.context, R.attr.brand_text_primary)
                        estimatedTime = level.verificationDuration
                        if (estimatedTime != null) {
                            estimatedTimeVisibility = View.VISIBLE
                        } else {
                            estimatedTime = ""
                            estimatedTimeVisibility = View.GONE
                        }
                        buttonBackground = R.attr.brand_bg_muted
                        verifiedTextColor = -1
                        rejectedVisibility = View.GONE
                        buttonVisibility = View.VISIBLE
                        verifiedVisibility = View.GONE
                        // Only this group sets buttonBorder, so only these states reach the
                        // bordered-background call below.
                        buttonBorder = R.attr.brand_bg_primary
                        buttonEnabled = false
                        verifiedBackground = R.attr.brand_bg_primary
                    }
                    // Rejected: the panel's icon, title, message and danger colours are written
                    // here, because no other branch writes them. The message shows only when the
                    // status carries a reason.
                    11 -> {
                        buttonText = verifyBtn.context.getString(R.string.resubmit)
                        rejectedIcon.setText(rejectedIcon.context.getString(R.string.icon_warning_outline))
                        rejectedTitle.setText(rejectedIcon.context.getString(R.string.rejected))
                        // A null status entry is treated like a missing reason and hides the
                        // message.
                        val rejectionReason = levelKycStatus?.rejectionReason
                        if (rejectionReason != null) {
                            rejectedMessage.setText(ReasonFormatter.format(rejectionReason))
                            rejectedMessage.setVisibility(View.VISIBLE)
                        } else {
                            rejectedMessage.setText("")
                            rejectedMessage.setVisibility(View.GONE)
                        }
                        ThemeUtils.setBackgroundAttr(kycRejectedView, R.attr.danger_bg_muted)
                        rejectedIcon.setTextColor(ThemeUtils.resolveColor(rejectedIcon.context, R.attr.danger_text_onMuted))
                        rejectedTitle.setTextColor(ThemeUtils.resolveColor(rejectedTitle.context, R.attr.danger_text_onMuted))
                        rejectedMessage.setTextColor(ThemeUtils.resolveColor(rejectedMessage.context, R.attr.danger_text_onMuted))
                        rejectedVisibility = View.VISIBLE
                        buttonVisibility = View.VISIBLE
                        buttonBackground = R.attr.brand_bg_primary
                        verifiedVisibility = View.GONE
                        buttonBorder = -1
                        buttonEnabled = true
                        verifiedBackground = R.attr.brand_bg_primary
                        verifiedTextColor = -1
                    }
                    // Verified: the badge replaces the button, the level title and icon take
                    // success colours, and the estimated-time row is hidden. buttonEnabled is true
                    // here, but the previous-level check below can still clear it.
                    12, 13 -> {
                        levelTitleColor = ThemeUtils.resolveColor(levelTitle.context, R.attr.success_text_primary)
                        verifiedTextColor = ThemeUtils.resolveColor(kycVerified.context, R.attr.success_bg_muted)
                        titleColor = ThemeUtils.resolveColor(itemTitle.context, R.attr.main_text_primary)
                        subtitleColor = ThemeUtils.resolveColor(itemSubtitle.context, R.attr.main_text_primary)
                        iconTint = ThemeUtils.resolveColor(levelIcon.context, R.attr.success_text_primary)
                        verifiedBackground = R.attr.success_bg_primary
                        rejectedVisibility = View.GONE
                        buttonVisibility = View.GONE
                        buttonBackground = R.attr.brand_bg_primary
                        verifiedVisibility = View.VISIBLE
                        buttonBorder = -1
                        buttonEnabled = true
                        // The header background also switches to the muted success colour.
                        itemBackgroundAttr = R.attr.success_bg_muted
                        estimatedTimeVisibility = View.GONE
                    }
                    // Same as case 11, except that the panel title reads resubmit instead of
                    // rejected.
                    14 -> {
                        buttonText = verifyBtn.context.getString(R.string.resubmit)
                        rejectedIcon.setText(rejectedIcon.context.getString(R.string.icon_warning_outline))
                        rejectedTitle.setText(rejectedIcon.context.getString(R.string.resubmit))
                        val rejectionReason = levelKycStatus?.rejectionReason
                        if (rejectionReason != null) {
                            rejectedMessage.setText(ReasonFormatter.format(rejectionReason))
                            rejectedMessage.setVisibility(View.VISIBLE)
                        } else {
                            rejectedMessage.setText("")
                            rejectedMessage.setVisibility(View.GONE)
                        }
                        ThemeUtils.setBackgroundAttr(kycRejectedView, R.attr.danger_bg_muted)
                        rejectedIcon.setTextColor(ThemeUtils.resolveColor(rejectedIcon.context, R.attr.danger_text_onMuted))
                        rejectedTitle.setTextColor(ThemeUtils.resolveColor(rejectedTitle.context, R.attr.danger_text_onMuted))
                        rejectedMessage.setTextColor(ThemeUtils.resolveColor(rejectedMessage.context, R.attr.danger_text_onMuted))
                        rejectedVisibility = View.VISIBLE
                        buttonVisibility = View.VISIBLE
                        buttonBackground = R.attr.brand_bg_primary
                        verifiedVisibility = View.GONE
                        buttonBorder = -1
                        buttonEnabled = true
                        verifiedBackground = R.attr.brand_bg_primary
                        verifiedTextColor = -1
                    }
                    else -> {
                        verifiedTextColor = -1
                        rejectedVisibility = View.GONE
                        buttonVisibility = View.VISIBLE
                        verifiedVisibility = View.GONE
                        buttonBorder = -1
                        buttonEnabled = true
                        verifiedBackground = R.attr.brand_bg_primary
                        buttonBackground = R.attr.brand_bg_primary
                    }
                }
                if (kycLevelState == VerificationStage.KycState.VERIFIED
                    || kycLevelState == VerificationStage.KycState.LIMITED_ACCESS
                ) {
                    // The verified subtitle is formatted with the level title, which is already
                    // the empty string when the level has none.
                    description = String.format(ResourceUtils.getString(itemSubtitle, R.string.kyc_verified_desc), title)
                }

                // Whether the level right after this one is already verified
                val value = levelType.value
                // Finds this level in the status list by levelValue and checks the entry just
                // after it. A level that is not found, or is last, counts as not followed by a
                // verified level. Example: statuses [verified, pending, limited access] with this
                // level at index 1 check index 2, which is limited access, so the result is true.
                val nextLevelVerified = if (kycLevelKycStatusList != null) {
                    val index = kycLevelKycStatusList.indexOfFirst { it?.levelValue == value }
                    if (index != -1 && index + 1 < kycLevelKycStatusList.size) {
                        arrayOf(VerificationStage.KycState.VERIFIED, VerificationStage.KycState.LIMITED_ACCESS)
                            .contains(kycLevelKycStatusList[index + 1]?.status)
                    } else false
                } else false
                // A level whose successor is verified is greyed out with secondary colours and a
                // tertiary background. Its verified badge is hidden, even if case 12 or 13 showed
                // it.
                if (nextLevelVerified) {
                    levelTitleColor = ThemeUtils.resolveColor(levelTitle.context, R.attr.main_text_secondary)
                    titleColor = ThemeUtils.resolveColor(itemTitle.context, R.attr.main_text_secondary)
                    subtitleColor = ThemeUtils.resolveColor(itemSubtitle.context, R.attr.main_text_secondary)
                    iconTint = ThemeUtils.resolveColor(levelIcon.context, R.attr.main_text_secondary)
                    // Name of the last verified or limited-access level in list order; in the
                    // example above that is the entry at index 2. If there is none, or its name is
                    // null, the description is left unchanged.
                    val levelName: String? = kycLevelKycStatusList?.filter {
                        it?.status == VerificationStage.KycState.VERIFIED
                                || it?.status == VerificationStage.KycState.LIMITED_ACCESS
                    }?.let { verified -> if (verified.isNotEmpty()) verified.last()?.levelName else null }
                    description = if (levelName != null)
                        String.format(ResourceUtils.getString(itemSubtitle, R.string.kyc_next_level_verified_msg), levelName)
                    else description
                    itemBackgroundAttr = R.attr.main_bg_tertiary
                    verifiedVisibility = View.GONE
                }

                // Whether the level before this one is already verified
                val levelPosition = adapter.selectedPosition
                // Unlike the next-level check, this one indexes the status list by
                // selectedPosition rather than by matching levelValue. Position 0 has no previous
                // entry, so the result is false.
                val previousLevelVerified = if (kycLevelKycStatusList != null && levelPosition != null
                    && levelPosition - 1 >= 0 && levelPosition - 1 < kycLevelKycStatusList.size
                ) {
                    arrayOf(VerificationStage.KycState.VERIFIED, VerificationStage.KycState.LIMITED_ACCESS)
                        .contains(kycLevelKycStatusList[levelPosition - 1]?.status)
                } else false
                var buttonAlpha = 1.0f
                // When a previous level exists and is not verified, the button is disabled and
                // dimmed to half opacity, and its label names that level. Example:
                // selectedPosition 2 with the status at index 1 pending formats the require
                // message with levels[1].title. At position 0 previousTitle is null, so nothing
                // changes and alpha stays 1.
                if (!previousLevelVerified) {
                    val currentPosition = adapter.selectedPosition
                    val previousTitle: String? = if (currentPosition != null && currentPosition - 1 >= 0
                        && currentPosition - 1 < adapter.levels.size
                    ) {
                        adapter.levels[currentPosition - 1].title
                    } else null
                    if (previousTitle != null) {
                        val requireMessage = verifyBtn.context.getString(R.string.require_kyc_msg)
                        buttonText = String.format(requireMessage, previousTitle)
                        buttonAlpha = 0.5f
                        buttonEnabled = false
                    }
                }

                // The texts, visibilities, alpha values and colours chosen above are applied
                // together. The rejection panel's own texts are only written in the rejected
                // cases, and the panel is hidden in all other cases.
                levelTitle.setText(levelTitleText)
                itemTitle.setText(title)
                estimatedTimeTitle.setText(estimatedTime)
                itemSubtitle.setText(description)
                verifyBtn.setText(buttonText)
                levelTitle.setVisibility(levelTitleVisibility)
                itemTitle.setVisibility(titleVisibility)
                // The subtitle takes the title's visibility, so a level without a title hides
                // both.
                itemSubtitle.setVisibility(titleVisibility)
                (binding.estimatedTimeLayout as LinearLayout).setVisibility(estimatedTimeVisibility)
                verifyBtn.setVisibility(buttonVisibility)
                kycVerified.setVisibility(verifiedVisibility)
                kycRejectedView.setVisibility(rejectedVisibility)
                verifyBtn.setEnabled(buttonEnabled)
                // The same alpha dims the button, the time icon and the estimated-time text
                // together.
                verifyBtn.setAlpha(buttonAlpha)
                timeIcon.setAlpha(buttonAlpha)
                estimatedTimeTitle.setAlpha(buttonAlpha)
                levelTitle.setTextColor(levelTitleColor)
                itemTitle.setTextColor(titleColor)
                itemSubtitle.setTextColor(subtitleColor)
                verifyBtn.setTextColor(buttonTextColor)
                estimatedTimeTitle.setTextColor(estimatedTimeColor)
                timeIcon.setTextColor(timeIconColor)
                kycVerified.setTextColor(verifiedTextColor)
                // The header background and the badge background are both set from theme
                // attributes on every bind.
                ThemeUtils.setBackgroundAttr(binding.itemBackground, itemBackgroundAttr)
                ThemeUtils.setBackgroundAttr(kycVerified, verifiedBackground)
                val button = binding.verifyBtn
                // A border of -1 means no border. The stroke width is one dp rounded to whole
                // pixels, so 480 dpi gives 3, 320 dpi gives 2, and 240 dpi gives 2.
                if (buttonBorder != -1) {
                    ThemeUtils.setBorderedBackground(
                        button,
                        buttonBackground,
                        buttonBorder,
                        Math.round(StringUtils2.getDisplayMetrics(entryHolder.itemView).density),
                        -1
                    )
                } else {
                    ThemeUtils.setBackgroundAttr(button, buttonBackground)
                }
                // The icon was made invisible earlier in this bind, so it stays hidden until a URL
                // is known. With a URL it is loaded with the tint chosen above; without one it is
                // removed from layout.
                val iconUrl = level.iconUrl
                if (iconUrl != null) {
                    ImageLoader.loadTinted(levelIcon, iconUrl, iconTint, null)
                    levelIcon.setVisibility(View.VISIBLE)
                } else {
                    levelIcon.setVisibility(View.GONE)
                }
            }
        }
        (baseHolder as? TitleViewHolder)?.let { titleHolder ->
            val section = this.items[position - 1]
            val binding: FragmentBinding = titleHolder.binding
            val title: String? = section.title
            val titleTextView = binding.itemTitle
            // Titles that are blank, including whitespace-only ones, hide the title view.
            if (title != null && !title.isBlank()) {
                titleTextView.setText(section.title)
                titleTextView.setVisibility(View.VISIBLE)
            } else {
                titleTextView.setText("")
                titleTextView.setVisibility(View.GONE)
            }
            val rows = section.rows
            if (rows.size > 0) {
                val limitsContainer = binding.limitsContainer
                limitsContainer.setVisibility(View.VISIBLE)
                // Old rows are cleared first, because a recycled holder still holds the rows of
                // the section it showed last.
                limitsContainer.removeAllViews()
                for (row in rows) {
                    // rowIndex is the number of rows already added, so rows are numbered 0, 1, 2
                    // in list order.
                    val rowIndex = limitsContainer.childCount
                    // Each row is built on the adapter's mContext, reached through the holder's
                    // presenter.
                    val context = titleHolder.presenter.mContext
                    val limitRowView = LimitRowView(context)
                    limitRowView.rowIndex = rowIndex
                    val activityContext: Context = limitRowView.context
                    val lazyHolder: Lazy<*> = AppSessionManager.lazyHolder
                    // The theme id from the service locator is applied to the row's context before
                    // inflation, so theme attributes in the row layout resolve against that theme.
                    val appContext = ServiceLocator.getInstance()
                    val themeId = appContext.themeResId
                    activityContext.setTheme(themeId)
                    // Inflated without a parent, so the root is not attached; it is added to the
                    // LimitRowView below.
                    val view: View = LayoutInflater.from(limitRowView.context)
                        .inflate(R.layout.list_item_kyc_limit_row, null, false)
                    val root = view as ConstraintLayout
                    var missingId = R.id.item_background
                    // Same lookup pattern as in onCreateViewHolder: missingId is advanced before
                    // each find, and the first missing view ends the block with null.
                    val binding1: ListItemKycLimitRowBinding? = run bind@{
                        ViewFinder.find(view, R.id.item_background) as ConstraintLayout? ?: return@bind null
                        missingId = R.id.item_title
                        val titleView = ViewFinder.find(view, R.id.item_title) as TextView? ?: return@bind null
                        missingId = R.id.item_value
                        val valueView = ViewFinder.find(view, R.id.item_value) as TextView? ?: return@bind null
                        ListItemKycLimitRowBinding(root, root, titleView, valueView)
                    }
                    if (binding1 == null) {
                        // The message names the resource of the first row view that was not found.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(missingId)
                            )
                        )
                    }
                    limitRowView.binding = binding1
                    limitRowView.addView(root)
                    limitRowView.setupViews()
                    val limitRowBinding = limitRowView.binding
                    val rowTitleTextView = limitRowBinding.title as TextView
                    rowTitleTextView.setText(row.title)
                    val limitRowBinding2 = limitRowView.binding
                    val valueTextView = limitRowBinding2.value as TextView
                    valueTextView.setText(row.value)
                    // The container height is set to wrap content each time a row is added, so it
                    // grows with its rows.
                    val layoutParams = limitsContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    limitsContainer.addView(limitRowView)
                    limitsContainer.requestLayout()
                }
            } else {
                val limitsContainer = binding.limitsContainer
                limitsContainer.setVisibility(View.GONE)
            }
        }
        (baseHolder as? DetailsViewHolder)?.let { detailsHolder ->
            val binding = detailsHolder.binding
            // These details are read through the holder's callback.
            val userKyc = detailsHolder.callback.userKyc
            // Each field follows one rule: a non-null value is written and both its label and
            // value are shown, while a null value hides both. A recycled row therefore never keeps
            // a field from an earlier bind visible.
            if (userKyc != null) {
                val name = userKyc.name
                if (name != null) {
                    val nameValue = binding.nameValue
                    nameValue.setText(name)
                    val nameLabel = binding.nameLabel
                    nameLabel.setVisibility(View.VISIBLE)
                    val nameValue2 = binding.nameValue
                    nameValue2.setVisibility(View.VISIBLE)
                } else {
                    val nameLabel = binding.nameLabel
                    nameLabel.setVisibility(View.GONE)
                    val nameValue = binding.nameValue
                    nameValue.setVisibility(View.GONE)
                }
                val aadhar = userKyc.aadhar
                if (aadhar != null) {
                    val aadharValue = binding.aadharValue
                    aadharValue.setText(aadhar)
                    val aadharLabel = binding.aadharLabel
                    aadharLabel.setVisibility(View.VISIBLE)
                    val aadharValue2 = binding.aadharValue
                    aadharValue2.setVisibility(View.VISIBLE)
                } else {
                    val aadharLabel = binding.aadharLabel
                    aadharLabel.setVisibility(View.GONE)
                    val aadharValue = binding.aadharValue
                    aadharValue.setVisibility(View.GONE)
                }
                val passport = userKyc.passport
                if (passport != null) {
                    val passportValue = binding.passportValue
                    passportValue.setText(passport)
                    val passportLabel = binding.passportLabel
                    passportLabel.setVisibility(View.VISIBLE)
                    val passportValue2 = binding.passportValue
                    passportValue2.setVisibility(View.VISIBLE)
                } else {
                    val passportLabel = binding.passportLabel
                    passportLabel.setVisibility(View.GONE)
                    val passportValue = binding.passportValue
                    passportValue.setVisibility(View.GONE)
                }
                val drivingLicense = userKyc.drivingLicense
                if (drivingLicense != null) {
                    val drivingLicenseValue = binding.drivingLicenseValue
                    drivingLicenseValue.setText(drivingLicense)
                    val drivingLicenseLabel = binding.drivingLicenseLabel
                    drivingLicenseLabel.setVisibility(View.VISIBLE)
                    val drivingLicenseValue2 = binding.drivingLicenseValue
                    drivingLicenseValue2.setVisibility(View.VISIBLE)
                } else {
                    val drivingLicenseLabel = binding.drivingLicenseLabel
                    drivingLicenseLabel.setVisibility(View.GONE)
                    val drivingLicenseValue = binding.drivingLicenseValue
                    drivingLicenseValue.setVisibility(View.GONE)
                }
                val pan = userKyc.pan
                if (pan != null) {
                    val panValue = binding.panValue
                    panValue.setText(pan)
                    val panLabel = binding.panLabel
                    panLabel.setVisibility(View.VISIBLE)
                    val panValue2 = binding.panValue
                    panValue2.setVisibility(View.VISIBLE)
                } else {
                    val panLabel = binding.panLabel
                    panLabel.setVisibility(View.GONE)
                    val panValue = binding.panValue
                    panValue.setVisibility(View.GONE)
                }
                // Formatted as a two-digit day, a two-digit month and a four-digit year joined by
                // hyphens, in the default locale. A new formatter is created on each bind.
                val dob = userKyc.dob
                if (dob != null) {
                    val dobValue = binding.dobValue
                    val locale = Locale.getDefault()
                    val sdf = SimpleDateFormat("dd-MM-yyyy", locale)
                    val formattedDate = sdf.format(dob)
                    dobValue.setText(formattedDate ?: "")
                    val dobLabel = binding.dobLabel
                    dobLabel.setVisibility(View.VISIBLE)
                    val dobValue2 = binding.dobValue
                    dobValue2.setVisibility(View.VISIBLE)
                } else {
                    val dobLabel = binding.dobLabel
                    dobLabel.setVisibility(View.GONE)
                    val dobValue = binding.dobValue
                    dobValue.setVisibility(View.GONE)
                }
                val address = userKyc.address
                if (address != null) {
                    val addressValue = binding.addressValue
                    addressValue.setText(address)
                    val addressLabel = binding.addressLabel
                    addressLabel.setVisibility(View.VISIBLE)
                    val addressValue2 = binding.addressValue
                    addressValue2.setVisibility(View.VISIBLE)
                } else {
                    val addressLabel = binding.addressLabel
                    addressLabel.setVisibility(View.GONE)
                    val addressValue = binding.addressValue
                    addressValue.setVisibility(View.GONE)
                }
                // The container shows only when userKyc exists. When it is null, the whole
                // container is hidden and the field views are left untouched.
                val detailsContainer = binding.detailsContainer
                detailsContainer.setVisibility(View.VISIBLE)
            } else {
                val detailsContainer = binding.detailsContainer
                detailsContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Each view type has its own layout and binding. The required children are looked up in a
     * fixed order, and the first one missing causes a NullPointerException naming its resource.
     * The only way out without that exception is the return of a holder inside the run block.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Storing the parent's context here makes mContext ready before any section row is bound.
        mContext = parent.context

        when (viewType) {
            0 -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_kyc_entrypoint_user, parent, false)
                val layout = view as ConstraintLayout
                // Tracks the id of the view being looked up, for the error message
                var missingId = R.id.estimated_time_layout
                // On the first missing view, the labelled return leaves only this block, with
                // missingId still naming that view. The plain return inside the block leaves the
                // whole function with the holder.
                run bind@{
                    val estimatedTimeLayout = ViewFinder.find(view, R.id.estimated_time_layout) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.estimated_time_title
                    val estimatedTimeTitle = ViewFinder.find(view, R.id.estimated_time_title) as TextView?
                        ?: return@bind
                    missingId = R.id.item_background
                    val itemBackground = ViewFinder.find(view, R.id.item_background) as ConstraintLayout?
                        ?: return@bind
                    missingId = R.id.item_container
                    // Looked up only so that it is required; the found view is not kept in the
                    // binding.
                    ViewFinder.find(view, R.id.item_container) as ConstraintLayout? ?: return@bind
                    missingId = R.id.item_subtitle
                    val itemSubtitle = ViewFinder.find(view, R.id.item_subtitle) as TextView? ?: return@bind
                    missingId = R.id.item_title
                    val itemTitle = ViewFinder.find(view, R.id.item_title) as TextView? ?: return@bind
                    missingId = R.id.kyc_container
                    ViewFinder.find(view, R.id.kyc_container) as ConstraintLayout? ?: return@bind
                    missingId = R.id.kyc_info_container
                    ViewFinder.find(view, R.id.kyc_info_container) as ConstraintLayout? ?: return@bind
                    missingId = R.id.kyc_rejected_view
                    val kycRejectedView = ViewFinder.find(view, R.id.kyc_rejected_view) as ConstraintLayout?
                        ?: return@bind
                    missingId = R.id.kyc_verified
                    val kycVerified = ViewFinder.find(view, R.id.kyc_verified) as TextViewPlus? ?: return@bind
                    missingId = R.id.level_icon
                    val levelIcon = ViewFinder.find(view, R.id.level_icon) as ImageView? ?: return@bind
                    missingId = R.id.level_title
                    val levelTitle = ViewFinder.find(view, R.id.level_title) as TextView? ?: return@bind
                    missingId = R.id.rejected_icon
                    val rejectedIcon = ViewFinder.find(view, R.id.rejected_icon) as TextViewPlus? ?: return@bind
                    missingId = R.id.rejected_message
                    val rejectedMessage = ViewFinder.find(view, R.id.rejected_message) as TextView? ?: return@bind
                    missingId = R.id.rejected_title
                    val rejectedTitle = ViewFinder.find(view, R.id.rejected_title) as TextView? ?: return@bind
                    missingId = R.id.time_icon
                    val timeIcon = ViewFinder.find(view, R.id.time_icon) as TextViewPlus? ?: return@bind
                    missingId = R.id.verify_btn
                    val verifyBtn = ViewFinder.find(view, R.id.verify_btn) as Button? ?: return@bind
                    val binding = ListItemKycEntrypointUserBinding(
                        layout,
                        layout,
                        estimatedTimeLayout,
                        estimatedTimeTitle,
                        itemBackground,
                        itemSubtitle,
                        itemTitle,
                        kycRejectedView,
                        kycVerified,
                        levelIcon,
                        levelTitle,
                        rejectedIcon,
                        rejectedMessage,
                        rejectedTitle,
                        timeIcon,
                        verifyBtn
                    )
                    // The holder gets this adapter, and the header bind reads the profile, level
                    // and position from it.
                    return EntryPointViewHolder(this, binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }
            // Section row layout. Its LinearLayout with id layout becomes the container that limit
            // rows are added to.
            1 -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_kyc_limit_title, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.item_background
                run bind@{
                    ViewFinder.find(view, R.id.item_background) as ConstraintLayout? ?: return@bind
                    missingId = R.id.item_title
                    val itemTitle = ViewFinder.find(view, R.id.item_title) as TextView? ?: return@bind
                    missingId = R.id.layout
                    val limitsContainer = ViewFinder.find(view, R.id.layout) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.separator
                    // The separator may be any View type; only its presence is required.
                    val separator = ViewFinder.find(view, R.id.separator) ?: return@bind
                    val binding = FragmentBinding(layout, layout, itemTitle, limitsContainer, separator, 19)
                    return TitleViewHolder(this, binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }
            else -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_kyc_details, parent, false)
                var missingId = R.id.aadhar_label
                run bind@{
                    val aadharLabel = ViewFinder.find(view, R.id.aadhar_label) as TextView? ?: return@bind
                    missingId = R.id.aadhar_value
                    val aadharValue = ViewFinder.find(view, R.id.aadhar_value) as TextView? ?: return@bind
                    missingId = R.id.address_label
                    val addressLabel = ViewFinder.find(view, R.id.address_label) as TextView? ?: return@bind
                    missingId = R.id.address_value
                    val addressValue = ViewFinder.find(view, R.id.address_value) as TextView? ?: return@bind
                    // The root is cast to LinearLayout and passed as both root arguments of
                    // DetailsBinding.
                    val layout = view as LinearLayout
                    missingId = R.id.details_container
                    val detailsContainer = ViewFinder.find(view, R.id.details_container) as LinearLayout?
                        ?: return@bind
                    missingId = R.id.dob_label
                    val dobLabel = ViewFinder.find(view, R.id.dob_label) as TextView? ?: return@bind
                    missingId = R.id.dob_value
                    val dobValue = ViewFinder.find(view, R.id.dob_value) as TextView? ?: return@bind
                    missingId = R.id.driving_license_label
                    val drivingLicenseLabel = ViewFinder.find(view, R.id.driving_license_label) as TextView?
                        ?: return@bind
                    missingId = R.id.driving_license_value
                    val drivingLicenseValue = ViewFinder.find(view, R.id.driving_license_value) as TextView?
                        ?: return@bind
                    missingId = R.id.name_label
                    val nameLabel = ViewFinder.find(view, R.id.name_label) as TextView? ?: return@bind
                    missingId = R.id.name_value
                    val nameValue = ViewFinder.find(view, R.id.name_value) as TextView? ?: return@bind
                    missingId = R.id.pan_label
                    val panLabel = ViewFinder.find(view, R.id.pan_label) as TextView? ?: return@bind
                    missingId = R.id.pan_value
                    val panValue = ViewFinder.find(view, R.id.pan_value) as TextView? ?: return@bind
                    missingId = R.id.passport_label
                    val passportLabel = ViewFinder.find(view, R.id.passport_label) as TextView? ?: return@bind
                    missingId = R.id.passport_value
                    val passportValue = ViewFinder.find(view, R.id.passport_value) as TextView? ?: return@bind
                    missingId = R.id.subtitle
                    val subtitle = ViewFinder.find(view, R.id.subtitle) as TextView? ?: return@bind
                    missingId = R.id.title
                    val title = ViewFinder.find(view, R.id.title) as TextView? ?: return@bind
                    val binding = DetailsBinding(
                        layout,
                        aadharLabel,
                        aadharValue,
                        addressLabel,
                        addressValue,
                        layout,
                        detailsContainer,
                        dobLabel,
                        dobValue,
                        drivingLicenseLabel,
                        drivingLicenseValue,
                        nameLabel,
                        nameValue,
                        panLabel,
                        panValue,
                        passportLabel,
                        passportValue,
                        subtitle,
                        title
                    )
                    return DetailsViewHolder(this, binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }
        }
    }

    /**
     * Stores the position and the level list, then makes levels[position] the selected level and
     * its limit sections the rows. If that level has no limits or sections, items keeps its
     * previous value, or stays unset on a first call, in which case getItemCount throws. A
     * position outside levels throws IndexOutOfBoundsException. No change notification is sent
     * here.
     */
    fun selectLevel(position: Int, levels: List<KycLevel>) {
        this.selectedPosition = position
        this.levels = levels
        levels[position]?.let {
            this.selectedLevel = it
            it.limits?.sections?.let {
                this.items = it

            }
        }

    }

}
