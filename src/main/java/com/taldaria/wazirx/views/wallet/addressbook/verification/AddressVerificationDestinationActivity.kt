/*
 * Lists WalletProvider entries in a RecyclerView under a search field. onCreate reads the
 * "param_destination" id and attaches an AddressProviderAdapter built over the still-empty
 * providers list. It then sends a private GET for wallet providers. Results go to
 * WalletProvidersCallback and failures to AddressDestinationErrorCallback. Text typed in the
 * toolbar search field goes to a DelegatingTextWatcher built from this activity with index 0. As
 * on the consent screen, binding is set only in getView and must exist before onCreate and
 * updateAppearance read it.
 */
package com.taldaria.wazirx.views.wallet.addressbook.verification

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.WalletProvider
import unnamed.AddressProviderAdapter
import unnamed.ApiRequest
import unnamed.PrivateApiRequest
import unnamed.BindingUtils
import unnamed.ApiResponseHandler
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.WalletProvidersCallback
import unnamed.DelegatingTextWatcher
import unnamed.HttpMethod
import unnamed.LayoutInflaterHelper
import unnamed.Presenter2
import unnamed.AddressDestinationErrorCallback
import unnamed.WalletAddressBookBinding

class AddressVerificationDestinationActivity : BaseActivity() {
    /**
     * Both lists begin as the same empty list from the init block, and the adapter receives
     * providers as it stands when onCreate runs.
     */
    var providers: List<WalletProvider>
    var filteredProviders: List<WalletProvider>
    lateinit var adapter: AddressProviderAdapter
    lateinit var binding: WalletAddressBookBinding
    init {
        val emptyList = emptyList<WalletProvider>()
        providers = emptyList
        filteredProviders = emptyList
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return BasePresenter2(1)
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    /**
     * Unlike the other two screens, this one builds its binding with BindingUtils.setContentView
     * rather than LayoutInflaterHelper.inflate.
     */
    override fun getView(): View {
        binding = BindingUtils.setContentView(
            this,
            R.layout.activity_address_verification_destination
        ) as WalletAddressBookBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "param_destination" extra yields 0 from DEFAULT_DESTINATION, which becomes the
        // adapter's third argument.
        val longExtra = intent.getLongExtra(
            "param_destination",
            DEFAULT_DESTINATION.toLong()
        )
        // Tapping the toolbar title closes the screen through finish().
        binding.toolbarTitle.setOnClickListener { finish() }
        binding.destinationList.setLayoutManager(LinearLayoutManager(this))
        // The activity is passed twice, as the first and the fourth argument, along with the
        // provider list and the destination id.
        val addressProviderAdapter = AddressProviderAdapter(this, providers, longExtra, this)
        adapter = addressProviderAdapter
        binding.destinationList.setAdapter(addressProviderAdapter)

        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = "https://x.exchange.example/api/v3/wallet_providers"
        // The success lambda below drops a null result: successListener runs only when the handler
        // delivers a non-null value.
        val successListener = WalletProvidersCallback(this)
        val errorListener = AddressDestinationErrorCallback(this)

        // The error listener is shared by the response handler and the request itself
        request.execute(
            onResponse = ApiResponseHandler(request, errorListener, { result -> result?.let { successListener.invoke(it) } }, 5),
            onError = { error, retry -> errorListener.invoke(error, retry) }
        )

        // Focus goes to the search field, and every text change there is forwarded to the
        // DelegatingTextWatcher.
        binding.toolbarSearchField.requestFocus()
        binding.toolbarSearchField.addTextChangedListener(DelegatingTextWatcher(this, 0))
        binding.emptyStateView.setIconImage("search_icon")
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarSearchField.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))

        binding.toolbarTitle.setTextColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_onNavigation))

        binding.rootLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))

        binding.containerLayout.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_bg_surface))

        binding.toolbar.setBackgroundColor(BackgroundStyler.getThemeColor(this, R.attr.main_navigation_bg))

        // The style is applied after the colour, so a text colour defined in large_semi_bold would
        // replace the one set above.
        binding.toolbarSearchField.setTextAppearance(R.style.large_semi_bold)
    }

    companion object {
        /**
         * Fallback for the "param_destination" extra.
         */
        const val DEFAULT_DESTINATION = 0
    }
}
