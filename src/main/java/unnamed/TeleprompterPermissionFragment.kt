/*
 * Shows a video capture screen once runtime permissions have been asked for. Creation reads the
 * script text from the arguments, adds the external-storage write permission on Android 9 and
 * lower, and requests any permission not yet granted. The view step inflates the container and
 * either shows the capture fragment at once or, if no request was made, asks again. However the
 * permission dialog ends, its callback shows the capture fragment with the script text.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.taldaria.wazirx.R

class TeleprompterPermissionFragment : BaseMvpFragment<Any, ResettableBase>() {
    var scriptText: String? = null
    /**
     * Set by onCreate when it launches the request, so onCreateView does not launch a second one
     * for the same missing permissions.
     */
    private var permissionRequested = false
    /**
     * Registered during construction, because the result API requires registration before the
     * fragment is started.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        showCaptureFragment()
    }

    override fun createPresenter(): ResettableBase = ResettableBase()
    override fun createView(): BaseView2 = this

    fun initListeners() {}

    fun onDestroyView2() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation gives null, the missing root view is reported and no view is returned.
        val layout = inflater.inflate(R.layout.fragment_permission, container, false)
                as FrameLayout? ?: run {
            ErrorReporter.reportUninitialized("rootView")
            return null
        }

        val context = requireContext()
        // Ask for the missing permissions, otherwise go straight to the capture screen
        if (CapturePermissions.permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }) {
            if (!permissionRequested) permissionLauncher.launch(CapturePermissions.permissions)
        } else {
            showCaptureFragment()
        }
        super.onCreateView(inflater, container, savedInstanceState)
        return layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { scriptText = it.getString(KEY_SCRIPT_TEXT) }
        // The permission list is shared, so the contains check keeps repeated creations from
        // appending the write permission more than once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Manifest.permission.WRITE_EXTERNAL_STORAGE !in CapturePermissions.permissions) {
            CapturePermissions.permissions =
                (CapturePermissions.permissions.toList() + Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()
        }
        val context = requireContext()
        if (CapturePermissions.permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }) {
            permissionRequested = true
            permissionLauncher.launch(CapturePermissions.permissions)
        }
    }

    fun showCaptureFragment() {
        val fragment = VideoCaptureFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_SCRIPT_TEXT, scriptText) }
        }
        // Committing with state loss allowed lets this run from the permission callback after
        // state is saved; any exception is caught and ignored, leaving the container empty.
        try {
            childFragmentManager.beginTransaction()
                .replace(R.id.permission_container, fragment, "fragment_capture")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        } catch (e: Exception) {}
    }

    companion object {
        const val KEY_SCRIPT_TEXT = "param_teleprompter_script"
    }
}
