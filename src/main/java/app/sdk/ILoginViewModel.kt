package app.sdk

import com.dorronor.andraise.apiv2.model.AuthToken
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel

/**
 * The log-in view model as its screen sees it; Callback is what it reports back to the screen.
 */
interface ILoginViewModel : IViewModel {
    var phone: String?

    fun attachLoadingViewModel(iLoadingViewModel: ILoadingViewModel)

    fun handleAuthToken(authToken: AuthToken)

    fun patchFacebook(auth: FBTokenPatchRequest)

    fun loginWithPassword(email: String, password: String)

    interface Callback {
        fun onLoginSuccess()

        fun onPhoneVerified(verified: Boolean)

        fun onAccountExists(email: String)

        fun onAccountLocked()

        fun showMessage(message: String)

        fun onLoginError(e: Throwable)

        fun onPhoneVerificationRequired(phone: String)

        fun onCodeExpired()

        fun onMfaRequired()

        fun onInvalidCode()
    }
}
