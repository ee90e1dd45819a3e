/*
 * Lists the gifts the user has sent, with pull-to-refresh and an empty state that leads to
 * creating a new gift. getView inflates the layout and sets the binding. onCreate then gives the
 * SentGiftsPresenter to the binding, tints the empty-state image and wires the refresh and toolbar
 * actions to the presenter. It also attaches a vertical RecyclerView whose SentGiftsAdapter starts
 * empty and reports to this activity. The update methods restyle the toolbar and backgrounds from
 * theme attributes, and showEmptyState configures and reveals the empty view.
 */
package com.taldaria.wazirx.views.gifts.sent

import unnamed.ServiceLocator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ResultCallback
import unnamed.ActivitySentGiftsBinding
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.SentGiftsAdapter
import unnamed.SentGiftsPresenter
import unnamed.Presenter2
import unnamed.SentGiftsView
import unnamed.colorFromAttr
import unnamed.ImageLoader
import unnamed.resolveThemeColor

class SentGiftsActivity : BaseActivity(), SentGiftsView {

  lateinit var binding: ActivitySentGiftsBinding
  /**
   * The adapter is lateinit and is assigned near the end of onCreate, so reading it before then
   * throws.
   */
  lateinit var adapter: SentGiftsAdapter

  /**
   * The presenter is built with no arguments. onCreate later casts the base class's presenter back
   * to SentGiftsPresenter.
   */
  override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
    return SentGiftsPresenter()
  }

  override fun getRootView(): View = binding.rootLayout

  override fun getView(): View {
    binding = BindingUtils.setContentView(this, R.layout.activity_sent_gifts) as ActivitySentGiftsBinding
    return binding.root
  }

  override fun getViewInterface(): BaseView = this

  override fun getLayoutResourceId(): Int = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    // binding and presenter are both read right after this call, so both must be set by the time
    // super.onCreate returns.
    super.onCreate(savedInstanceState)
    // The layout's click bindings reach the presenter through this variable.
    binding.presenter = presenter as SentGiftsPresenter?

    /* Icons */
    ImageLoader.load(binding.emptyImage,
      "no_address",
      resolveThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_secondary), 0, 0),
      null
    )

    /* Bindings */
    binding.swipeRefresh.setOnRefreshListener {
      // Example: on a pull while sentGifts is null or empty, fetchGiftsList(true) is called. With
      // three gifts already loaded, it gets false. If binding.presenter is null, the safe calls do
      // nothing.
      if (binding.presenter?.sentGifts.isNullOrEmpty()) binding.presenter?.fetchGiftsList(true)
      else binding.presenter?.fetchGiftsList(false)
    }
    (binding.toolbarLayout.actionText as TextViewPlus).setOnClickListener {
      // The toolbar action leads to the same new-gift flow as the empty state's button.
      binding.presenter?.redirectToNewGift()
    }

    val linearLayoutManager = LinearLayoutManager(this).apply {
      orientation = RecyclerView.VERTICAL
    }
    binding.recyclerView.layoutManager = linearLayoutManager

    // The adapter starts with an empty list so the RecyclerView can lay out before data arrives.
    // Setting its listener to this activity routes the adapter's callbacks here.
    val giftsAdapter = SentGiftsAdapter()
    giftsAdapter.items = emptyList()
    giftsAdapter.listener = this
    // This field holds the same instance the RecyclerView shows, so updates made through it reach
    // the visible list.
    adapter = giftsAdapter
    binding.recyclerView.adapter = giftsAdapter
  }

  override fun updateAppearance() {
    super.updateAppearance()

    (binding.toolbarLayout.titleText as TextView).setTextColor(
      colorFromAttr(R.attr.main_navigation_onNavigation)
    )
    (binding.toolbarLayout.actionText as TextViewPlus).setTextColor(
      colorFromAttr(R.attr.main_navigation_onNavigation)
    )
    (binding.toolbarLayout.toolbar as androidx.appcompat.widget.Toolbar)
      .setBackgroundColor(colorFromAttr(R.attr.main_navigation_bg))
    binding.rootLayout.setBackgroundColor(colorFromAttr(R.attr.main_navigation_bg))
    // The refresh area uses the surface colour over the navigation-coloured root.
    binding.swipeRefresh.setBackgroundColor(colorFromAttr(R.attr.main_bg_surface))

    (binding.toolbarLayout.titleText as TextView).setTextAppearance(R.style.heading_5_bold)

    // The empty view is told about the change after the toolbar and background have been
    // recoloured.
    binding.emptyState.onOverlayChanged()
  }

  override fun updateTextAppearance() {
    super.updateTextAppearance()
    (binding.toolbarLayout.titleText as TextView).text = getString(R.string.sent_gifts)
  }

  /**
   * The empty view's message is set, its own icon hidden and its action button shown with the
   * send_a_gift caption. Then emptyState and the separate emptyImage are both made visible.
   * Nothing here hides them again or touches recyclerView.
   */
  fun showEmptyState() {
    binding.emptyState.setMessage(getString(R.string.no_gifts_sent))
    binding.emptyState.setIconVisibility(false)
    binding.emptyState.setActionButtonVisible(true)
    binding.emptyState.setButtonText(getString(R.string.send_a_gift), true)
    // A new ResultCallback is installed on every call. It ignores its data argument and always
    // opens the new-gift flow.
    binding.emptyState.setListener(object : ResultCallback {
      override fun onResult(data: Any?) {
        binding.presenter?.redirectToNewGift()
      }
    })
    binding.emptyState.visibility = View.VISIBLE
    binding.emptyImage.visibility = View.VISIBLE
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
