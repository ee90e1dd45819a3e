/*
 * Acts as an empty landing screen that opens FiatWithdrawalModesActivity for a result as soon as
 * it is first created. Whatever comes back is handed to FiatWithdrawalResultCallback. Its only
 * content is the container from its binding, and it uses a plain BasePresenter.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr

import androidx.activity.result.contract.ActivityResultContracts

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.taldaria.wazirx.R

import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.FiatWithdrawalLandingBinding
import unnamed.Presenter
import unnamed.FiatWithdrawalResultCallback

class FiatWithdrawalLandingActivity : BaseActivity() {

    lateinit var binding: FiatWithdrawalLandingBinding

    /**
     * This is a field initializer, so registration happens before the activity reaches the started
     * state, as the AndroidX activity result API requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FiatWithdrawalResultCallback(this))

    override fun getView(): View {
        // binding is lateinit and first assigned here, so getRootView fails if it is called before
        // getView.
        binding = BindingUtils.inflate(this, R.layout.activity_fiat_withdrawal_landing)
        return binding.root
    }

    override fun getViewInterface(): BaseView {
        return this

    }

    override fun getRootView(): View {
        return binding.container
    }

    override fun createPresenter(bundle: Bundle?): Presenter {
        return BasePresenter()
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(this, FiatWithdrawalModesActivity::class.java)
            // Launched only on first creation; on recreation the modes screen is already open.
            resultLauncher.launch(intent)
        }

    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
