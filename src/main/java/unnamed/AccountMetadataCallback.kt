package unnamed

import android.view.View
import com.taldaria.wazirx.models.AuthMetadata
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity

/**
 * Success callback of the account-metadata request of the "account already exists" screen: the
 * progress goes, then the account's name and email and the partner title are shown.
 */
class AccountMetadataCallback(private val presenter: AccountAlreadyExistsPresenter) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // The progress view is hidden before the null check, so it also goes away when no
        // metadata arrives.
        val metadata = arg as AuthMetadata?
        (presenter.view() as AccountAlreadyExistsActivity?)?.hideProgressView()
        if (metadata != null) {
            val act = presenter.view() as AccountAlreadyExistsActivity? ?: return Unit
            // A null name leaves nameText as it was. An empty name hides it.
            metadata.name?.let { name ->
                act.binding.nameTextView.setText(name)
                if (name.isEmpty()) act.binding.nameTextView.visibility = View.GONE
                else { act.binding.nameTextView.visibility = View.VISIBLE; act.binding.nameContainer.visibility = View.VISIBLE }
            }
            val email = metadata.email
            act.binding.emailTextView.setText(email)
            // A null or empty email hides emailText. The details container is only ever made
            // visible here, never hidden.
            if (email.length != 0) {
                act.binding.emailTextView.visibility = View.VISIBLE
                act.binding.nameContainer.visibility = View.VISIBLE
            } else {
                act.binding.emailTextView.visibility = View.GONE
            }
            act.showThirdParty(metadata.thirdparty)
        }
        return Unit
    }
}
