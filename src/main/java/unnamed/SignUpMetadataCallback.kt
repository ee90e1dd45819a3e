package unnamed

import android.view.View
import com.taldaria.wazirx.models.AuthMetadata
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity

/**
 * Success callback of the account-metadata request of the sign-up screen: the progress goes, then the account's name and email are shown.
 */
class SignUpMetadataCallback(@JvmField val target: CreateNewAccountPresenter) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val presenter = target
        val authMetadata = arg as AuthMetadata?
        (presenter.attachedView() as CreateNewAccountActivity?)?.hideProgressView()
        // hideProgressView enables the submit button again; it stays usable only while the terms are accepted.
        (presenter.attachedView() as CreateNewAccountActivity?)?.updateSubmitButtonState()

        // Null metadata leaves all fields as they were.
        if (authMetadata != null) {
            (presenter.attachedView() as CreateNewAccountActivity?)?.run {
                val name = authMetadata.name
                // A null name leaves the name view untouched and an empty one hides it;
                // detailsGroup is only ever made visible here, never hidden.
                name?.let {
                    binding.nameView.text = it
                    if (it.isEmpty()) {
                        binding.nameView.visibility = View.GONE
                    } else {
                        binding.nameView.visibility = View.VISIBLE
                        binding.detailsGroup.visibility = View.VISIBLE
                    }
                }
                val email = authMetadata.email
                binding.emailView.text = email

                // Null or empty email hides the view.
                if (email.isNullOrEmpty()) {
                    binding.emailView.visibility = View.GONE
                } else {
                    binding.emailView.visibility = View.VISIBLE
                    binding.detailsGroup.visibility = View.VISIBLE
                }
            }
        }
        Unit
        return Unit
    }
}
