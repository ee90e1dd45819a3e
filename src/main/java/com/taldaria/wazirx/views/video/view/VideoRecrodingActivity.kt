/*
 * Hosts the teleprompter permission screen for video recording. The "param_teleprompter_script"
 * extra is read in onCreate. On every resume it is passed in a new argument bundle to a single
 * kept TeleprompterPermissionFragment, which replaces whatever sits under the
 * "Fragment_Permission" tag in the fragment container. keepScreenOn is also turned on at each
 * resume.
 */
package com.taldaria.wazirx.views.video.view

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.ActivityVideoRecordingBinding
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import unnamed.Presenter
import unnamed.TeleprompterPermissionFragment
import unnamed.resolveThemeColor

class VideoRecrodingActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoRecordingBinding

    private var permissionFragment: TeleprompterPermissionFragment? = null
    private var teleprompterScript: String? = null

    override fun getView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_recording)
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    override fun getRootView() = binding.rootLayout

    override fun createPresenter(savedInstanceState: Bundle?): Presenter = BasePresenter()

    override fun getLayoutResourceId() = View.NO_ID

    override fun updateAppearance() {
        super.updateAppearance()
        binding.rootLayout.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.contentView.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))
        binding.contentView.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface_alt))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra("param_teleprompter_script")?.let {
            teleprompterScript = it
        }
    }

    override fun onResume() {
        super.onResume()

        // The fragment is created once and reused on later resumes; only its arguments are
        // refreshed.
        val permissionFragment = this.permissionFragment ?: TeleprompterPermissionFragment().let {
            this.permissionFragment = it
            it
        }

        val bundle = Bundle().apply {
            putSerializable("param_teleprompter_script", teleprompterScript)
        }

        permissionFragment.arguments = bundle

        supportFragmentManager.run {
            // Every managed fragment is hidden and any fragment already under the tag is removed
            // before the add, so repeated resumes leave a single instance under the tag.
            val currentFragment = this.findFragmentByTag("Fragment_Permission")
            beginTransaction().run {
                fragments.forEach { hide(it) }

                currentFragment?.let { remove(it) }

                add(
                    R.id.fragment_container,
                    permissionFragment,
                    "Fragment_Permission"
                )

                show(permissionFragment)

                // Allowing state loss lets the commit go through even after state has been saved,
                // at the cost of the change possibly being lost on restore.
                commitAllowingStateLoss()
            }
        }

        window.decorView.keepScreenOn = true
    }
}
