/*
 * Lets the user pick the currency for a gift from a list. onCreate builds a GiftCurrencyAdapter
 * that starts empty, marks the currency passed in the "currency" extra and hands selections to
 * GiftCurrencySelectListener. It then asks GiftRepository to load gifts with a
 * GiftCurrenciesCallback bound to this activity. The close button cancels, and the other overrides
 * handle theme colours, the title and the top inset.
 */
package com.taldaria.wazirx.views.gifts.send

import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import unnamed.GiftRepository
import unnamed.GiftCurrenciesCallback
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import unnamed.LayoutBinder
import unnamed.GiftCurrencyAdapter
import unnamed.Presenter2
import unnamed.SendGiftCurrencyBinding
import unnamed.GiftCurrencySelectListener
import java.util.ArrayList

class SendGiftCurrencyActivity :
    BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    lateinit var binding: SendGiftCurrencyBinding

    /**
     * Assigned in onCreate before loadGifts is called.
     */
    lateinit var adapter: GiftCurrencyAdapter

    override fun getView(): View {
        val contentView = LayoutBinder.setContentView(this, R.layout.activity_send_gift_currency) as SendGiftCurrencyBinding
        this.binding = contentView
        val view = contentView.root
        return view
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun createPresenter(bundle: Bundle?): Presenter2 {
        // A plain BasePresenter3; the selection and loading work goes through the adapter, its
        // listener and the load callback.
        return BasePresenter3()
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        val root = this.binding.rootLayout
        return root
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val openOrdersAdapter = GiftCurrencyAdapter()
        // Begins with an empty list, so the screen shows no rows until items are set.
        openOrdersAdapter.items = ArrayList()
        val extras = getIntent().getExtras()
        if (extras != null) {
            // Missing extras or a missing key leave the adapter's currency at its default.
            val string = extras.getString("currency")
            if (string != null) {
                openOrdersAdapter.currency = string
            }
        }
        openOrdersAdapter.enabled = true
        openOrdersAdapter.listener = GiftCurrencySelectListener(this)
        this.adapter = openOrdersAdapter
        this.binding.recyclerView.setAdapter(openOrdersAdapter)
        this.binding.closeButton.setOnClickListener {
            // Closing reports RESULT_CANCELED to the starting activity and ends this one.
            setResult(android.app.Activity.RESULT_CANCELED)
            finish()
        }
        GiftRepository.giftCacheLazy
        // Started last, after the adapter and its listener are in place.
        GiftRepository.getInstance().loadGifts(false, GiftCurrenciesCallback(this))
    }

    override fun updateAppearance() {
        super.updateAppearance()
        this.binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        this.binding.closeButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        this.binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        this.binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        this.binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        val textView = this.binding.toolbarTitle
        textView.setText(getString(R.string.select_asset))
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        val toolbar = this.binding.toolbar
        // Sets the top inset as top padding instead of adding it, and keeps the other sides. A top
        // inset of 48 gives padding 48 on every call, so repeated dispatches don't stack.
        toolbar.setPadding(toolbar.getPaddingLeft(), insets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom())
        return true
    }
}
