/*
 * Handles results for the KYC self-declaration screen. As a result callback it triggers any
 * BaseAction it receives. As an activity-result callback it parses the returned "data" extra and
 * hands it to the presenter, treating the result according to the request code fixed at
 * construction.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity

class KycSelfDeclarationResultHandler(
    val activity: KycSelfDeclarationActivity,
    val requestCode: Int
) :
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, ResultCallback {
    override fun onResult(value: Any?) {
        when (value) {
            is BaseAction<*> -> {
                // The empty state view (which holds the action button) is hidden before the action is triggered.
                activity.binding.emptyStateView.visibility = View.GONE
                value.trigger(activity, null)
            }
        }
    }

    override fun onActivityResult(value: androidx.activity.result.ActivityResult) {
        val result = value
        when (requestCode) {
            // For code 0, a result that is not OK closes the activity; an OK result passes the
            // parsed request's secondary field, cast to a HashMap, to handleResultData.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // If the extra is absent or any parsing step yields null, nothing further
                    // happens.
                    result.data?.getStringExtra("data")?.let {
                        GsonUtils.fromJsonMap(it)?.let {
                            WebRequestUtils.parseRequest(it)?.let {
                                (activity.presenter as ActivityRef?)?.handleResultData(it.secondary as HashMap<String, Any>)
                            }
                        }
                    }
                } else {
                    activity.finish()
                }
            }

            else -> {
                // Other codes ignore results that are not OK and pass the whole parsed request to
                // handleResult.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getStringExtra("data")?.let {
                        GsonUtils.fromJsonMap(it)?.let {
                            WebRequestUtils.parseRequest(it)?.let {
                                (activity.presenter as ActivityRef?)?.handleResult(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
