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

    fun setEmailInput(input: String)

    fun isInputPending(): Boolean

    interface Callback : LoginViewCallback
}
