/*
 * Lets the user pick one travel rule provider from a JSON list passed in the launching intent,
 * optionally enter text for it, and continue. onCreate parses the providers, builds the adapter
 * from the initial selection and text, and wires the input watcher and the back, clear and
 * continue listeners. selectProvider records a new choice: it updates the activity's fields,
 * copies the same values into the adapter and redraws the list. updateButtonState works out from
 * selectedProvider and inputText whether continuing is allowed, so it has to run after either of
 * them changes.
 */
package com.taldaria.wazirx.views.travel_rule

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView
import unnamed.TravelRuleProviderInsetsListener
import unnamed.ProviderInputWatcher
import unnamed.GsonUtils
import unnamed.LayoutBinder
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.ProviderClickListener
import unnamed.ProviderListBinding
import unnamed.TravelRuleProviderAdapter
import unnamed.TravelRuleTitleProvider

class SelectTravelRuleProviderActivity : BaseActivity() {
    companion object {
        const val FLAGS = 0
    }

  lateinit var binding: ProviderListBinding

  override fun getLayoutResourceId(): Int = -1
  override fun getViewInterface(): BaseView = this
  override fun getRootView(): View = binding.rootLayout
  override fun getView(): View {
      val inflated = LayoutBinder.setContentBinding(this, R.layout.activity_select_travel_rule_provider)
      binding = inflated as ProviderListBinding
      return binding.root
    }

  /**
   * providers holds everything parsed from the intent; filteredProviders starts as the same list
   * and is the one handed to the adapter.
   */
  var providers: List<TravelRuleProvider> = emptyList()
  var filteredProviders: List<TravelRuleProvider> = emptyList()
  var selectedProvider: TravelRuleProvider? = null
  var adapter: TravelRuleProviderAdapter? = null
  var inputText: String = ""

  /**
   * Both strings are computed on first access only; titleText is first read in
   * updateTextAppearance and placeholderText when the adapter is built in onCreate.
   */
  val titleText: String by lazy(TravelRuleTitleProvider(this, 0))
  val placeholderText: String by lazy(TravelRuleTitleProvider(this, 1))

  override fun createPresenter(bundle: Bundle?): Presenter {
    return BasePresenter3()
  }

  override fun updateAppearance() {
    super.updateAppearance()
    val titleView = (binding.toolbarLayout.titleView as TextView)
    titleView.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
    (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))

    binding.descriptionText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

    // Input
    binding.inputField.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))

    // Buttons
    binding.clearButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
    binding.continueButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))

    (binding.toolbarLayout.titleView as TextView).setTextAppearance(R.style.heading_6_semi_bold)
    binding.clearButton.setTextAppearance(R.style.base_regular)
    binding.continueButton.setTextAppearance(R.style.large_bold)
    binding.inputField.setHintTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))

    // Backgrounds
    val toolbar = (binding.toolbarLayout.toolbar as Toolbar)
    toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
    binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
    binding.footerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface_alt))

    BackgroundStyler.applyBackgroundColors(binding.inputContainer, R.attr.main_bg_primary, -1, 0, (12.0F * resources.displayMetrics.density).toInt())

    // Buttons
    BackgroundStyler.applyBackgroundColors(binding.continueButton, R.attr.brand_bg_primary, -1, 0, (10.0F * resources.displayMetrics.density).toInt())
  }

  override fun updateTextAppearance() {
    super.updateTextAppearance()
    (binding.toolbarLayout.titleView as TextView).setText(titleText)
    binding.continueButton.setText(getString(R.string.continue_text))
    binding.clearButton.setText(getString(R.string.clear))
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    // Get providers from intent
    val paramProviders = intent.getStringExtra("param_providers")
    val providerList = if (paramProviders != null) {
      // A missing extra and a null parse result both end as an empty list, so the screen still
      // opens, just with no providers.
      GsonUtils.fromJsonList(paramProviders) ?: emptyList<Any?>()
    } else {
      emptyList<Any?>()
    }

    // Elements that are not maps become null through the safe cast, and mapNotNull drops them
    // along with any for which init returns null; a list holding one map and one number yields at
    // most one provider.
    providers = providerList.mapNotNull { TravelRuleProvider.init(it as? Map<String, Any?>) }
    filteredProviders = providers

    // Setup toolbar
    (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener(ProviderClickListener(this, 0))

    binding.clearButton.setOnTouchListener(PressScaleTouchListener())

    // Setup RecyclerView
    val linearLayoutManager = LinearLayoutManager(this)
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
    binding.providerList.setLayoutManager(linearLayoutManager)
    // 1 equals DividerItemDecoration.VERTICAL, matching the vertical layout manager so dividers
    // fall between rows.
    binding.providerList.addItemDecoration(DividerItemDecoration(this, 1))

    // Setup adapter
    adapter = TravelRuleProviderAdapter(
      this,
      filteredProviders,
      selectedProvider,
      inputText,
      placeholderText,
      this
    )
    binding.providerList.setAdapter(adapter)

    // Setup input
    binding.inputField.addTextChangedListener(ProviderInputWatcher(this))

    binding.clearButton.setOnClickListener(ProviderClickListener(this, 1))
    binding.continueButton.setOnClickListener(ProviderClickListener(this, 2))

    // This runs once before any provider is chosen, so continueButton starts disabled at alpha
    // 0.5.
    updateButtonState()

    ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, TravelRuleProviderInsetsListener(this))
  }

  fun selectProvider(provider: TravelRuleProvider) {
    // Providers are compared by name, so choosing one with the same name as the current selection
    // changes nothing and does not refresh the list.
    if (selectedProvider?.name == provider.name) return

    selectedProvider = provider
    // Text is kept only for providers that allow it; switching to one that does not clears
    // inputText, and the adapter then gets an empty searchText.
    if (!provider.allowText) {
      inputText = ""
    }

    adapter?.let { providerAdapter ->
      val current = selectedProvider
      providerAdapter.selectedProvider = current
      providerAdapter.searchText = inputText
      // pendingProvider is non-null only when the selected provider accepts text.
      providerAdapter.pendingProvider = if (current != null && current.allowText) current else null
      // Rebinds every row so that both the old and the new selection redraw.
      providerAdapter.notifyDataSetChanged()
    }

    updateButtonState()
  }

  fun updateButtonState() {
    // The !! is reached only after the null check on its left. A selected provider with allowText
    // true and inputText of three spaces stays disabled, because isBlank is true; a provider with
    // allowText false is enabled whatever the text.
    val isEnabled = selectedProvider != null && (!selectedProvider!!.allowText || !inputText.isBlank())
    binding.continueButton.setEnabled(isEnabled)
    binding.continueButton.setAlpha(if (isEnabled) 1.0f else 0.5f)
  }

  @Override
  override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
    val toolbar = (binding.toolbarLayout.toolbar as Toolbar)
    val systemBars = insets.top
    toolbar.setPadding(toolbar.paddingLeft, systemBars, toolbar.paddingRight, toolbar.paddingBottom)
    val addSize: Int = 16F.toInt()
    // addSize is 16, never -1 or -2, so this always yields 16 dp in pixels; at density 3 that is
    // 48, and with a bottom inset of 24 the footer gets a bottom padding of 72.
    val pixels: Int = if (addSize != -2 && addSize != -1) {
      (16F * resources.displayMetrics.density).toInt()
    } else {
      addSize
    }
    val body = binding.footerLayout
    body.setPadding(body.paddingLeft, body.paddingTop, body.paddingRight, pixels + insets.bottom)
    return true
  }
}
