package unnamed

import android.content.Intent
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity

/**
 * The e-mail sign-up was started (InitSignUpResponseHandler gives the sign-up auth code): the progress goes and the
 * account-creation screen opens with the code; its result comes back under REQUEST_CODE_CREATE_NEW_ACCOUNT.
 */
class SignUpCodeHandler(@JvmField val presenter: ContinueWithEmailPresenter) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val signupAuthCode = arg as String?
        (presenter.view as ContinueWithEmailActivity?)?.hideProgressView()

        // A null code means no navigation.
        signupAuthCode?.let {
            (presenter.view as ContinueWithEmailActivity?)?.let {
                val intent = Intent(it, CreateNewAccountActivity::class.java)
                intent.putExtra("source", it.source)
                intent.putExtra("Partner", it.partner)
                intent.putExtra("signupAuthCode", signupAuthCode)
                intent.putExtra("referralCode", it.referralCode)
                it.startActivityForResult(intent, BaseActivity.REQUEST_CODE_CREATE_NEW_ACCOUNT)
            }
        }
        return Unit
    }
}
