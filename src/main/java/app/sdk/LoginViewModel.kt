/*
 * Runs the log-in, sign-up, verification and Facebook-token flows. Each entry point builds a
 * request or AuthToken, calls AuthSession, observes the reply on the main thread through a
 * LoginSubscriber, and registers the subscription with the base view model's disposables. The
 * subscriber maps the HTTP status, and any server message code, onto ILoginViewModel.Callback
 * methods and hides the loading indicator on completion or error. The awaitingPhone and phone
 * fields carry state from one reply to the next: a phone-verification message sets them, and the
 * following 201 reports onPhoneVerified instead of onLoginSuccess.
 */
package app.sdk

import com.facebook.login.LoginManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.dorronor.andraise.apiv2.model.AuthMethod
import com.dorronor.andraise.apiv2.model.AuthToken
import com.dorronor.andraise.apiv2.model.CreateUser
import com.dorronor.andraise.apiv2.model.Device
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest
import com.dorronor.andraise.apiv2.model.Message
import com.dorronor.andraise.apiv2.model.Token
import com.dorronor.andraise.apiv2.model.Verification
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil
import com.dorronor.andraise.apiv2.model.error.RaiseErrors
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel
import com.dorronor.andraise.tracking.model.GTMEvent
import com.dorronor.andraise.tracking.model.ScreenEvent
import java.net.HttpURLConnection
import java.util.Locale
import org.joda.time.DateTime
import io.reactivex.Observable as ApiObservable
import io.reactivex.observers.DisposableObserver as Observer3
import retrofit2.Response as ApiResponse

class LoginViewModel(
    private val authServiceManager: AuthSession,
    viewModel: ILoadingViewModel?,
    val viewCallback: ILoginViewModel.Callback
) : BaseViewModel(), ILoginViewModel {
    /**
     * Falls back to this view model itself when none is passed, so showLoading and hideLoading
     * always have a target; attachLoadingViewModel can replace it later.
     */
    var loadingViewModel: ILoadingViewModel = viewModel ?: this
    override var phone: String? = null
    /**
     * Set by message code "12" in a 202 reply; the next 201 goes to onPhoneVerified and clears it.
     */
    var awaitingPhone = false
    /** The sign-up answers gathered step by step by the screen (names, email, phone, password). */
    @JvmField
    var form = CreateUser()
    /** Last code the screen pushed through setEmailInput. */
    private var emailInput: String? = null

    init {
        // The event-bus subscription lives as long as this view model, because addDisposable ties
        // its disposal to the base view model.
        addDisposable(
            EventBus.getInstance().observe(FacebookLogoutEvent::class.java) { event ->
                handleFacebookLogout(event)
            }
        )
    }

    override fun attachLoadingViewModel(iLoadingViewModel: ILoadingViewModel) {
        Logger3.d(
            "Setting ILoadingViewModel : " + iLoadingViewModel.javaClass.simpleName,
            true
        )
        loadingViewModel = iLoadingViewModel
    }

    /**
     * Picks the loading indicator before logging in: a login fragment view model shows its
     * Facebook spinner when the auth method is "facebook" in any letter case; every other case
     * calls plain showLoading. Example: "FaceBook" lowercases to "facebook", which equals
     * "FACEBOOK".lowercase().
     */
    override fun handleAuthToken(authToken: AuthToken) {
        val authMethod = authToken.authMethod
        // A null auth method stays null, so it never matches the Facebook branch.
        val loginMethod = if (authMethod != null) authMethod.lowercase() else null
        loadingViewModel.let {
            if (it is ILoginFragmentViewModel) {
                if (loginMethod == "FACEBOOK".lowercase()) {
                    (loadingViewModel as ILoginFragmentViewModel).showFacebookLoading()
                } else {
                    loadingViewModel.showLoading()
                }
            } else {
                it.showLoading()
            }
        }
        login(authToken)
    }

    /**
     * The subscriber gets the session's current authToken, so a 409 reply can still name its
     * email.
     */
    override fun patchFacebook(auth: FBTokenPatchRequest) {
        val e = authServiceManager.patchFacebookToken(auth)
            .observeOn(AppSchedulers.mainThread())
            .subscribeWith(LoginSubscriber(authServiceManager.authToken))
        addDisposable(e)
    }

    /**
     * Pairs the user's email with the user's authToken as a PASSWORD token, so a 409 reply can
     * report the email through onAccountExists; the !! throws if the user has no authToken.
     */
    fun register(user: CreateUser) {
        val observable: ApiObservable<ApiResponse<JSONAPIDocument<Token>>> = authServiceManager.createAccount(user)
        val token: AuthToken = AuthToken(
            user.email,
            AuthMethod.PASSWORD,
            user.authToken!!,
            device
        )
        val e = observable.observeOn(AppSchedulers.mainThread()).subscribeWith(LoginSubscriber(token))
        addDisposable(e)
    }

    /**
     * Shows loading here; the subscriber's onComplete or onError hides it again.
     */
    fun verify(auth: Verification) {
        loadingViewModel.showLoading()

        val e = authServiceManager.verifyAccount(auth)
            .observeOn(AppSchedulers.mainThread())
            .subscribeWith(LoginSubscriber(authServiceManager.authToken))
        addDisposable(e)
    }

    /**
     * Shows no loading itself; handleAuthToken and loginWithPassword do that before calling it.
     */
    fun login(authToken: AuthToken) {
        val e = authServiceManager.login(authToken).observeOn(AppSchedulers.mainThread()).subscribeWith(
            LoginSubscriber(
                authToken
            )
        )
        addDisposable(e)

    }

    /**
     * Wraps the credentials in a PASSWORD AuthToken with the current device data.
     */
    override fun loginWithPassword(email: String, password: String) {
        loadingViewModel.showLoading()
        login(
            AuthToken(
                email,
                AuthMethod.PASSWORD,
                password,
                device
            )
        )
    }

    override fun init() {}

    /** Starts the sign-up answers and the pushed input afresh. */
    fun reset() {
        form = CreateUser()
        emailInput = null
    }

    /**
     * Takes the code typed on a verification screen: a non-empty one is verified for the pending
     * log-in, under the auth method of the server's last message code; an empty one only clears it.
     */
    override fun setEmailInput(input: String) {
        emailInput = input
        if (input.isNotEmpty()) {
            verify(Verification(null, input, authServiceManager.messageData?.code, device))
        }
    }

    /**
     * True only for a non-null, non-empty code, so it turns false after reset or after an empty
     * input.
     */
    override fun isInputPending(): Boolean = !emailInput.isNullOrEmpty()

    /** The log-in form's button (LoginFormBinding) calls it under this name. */
    private fun handleFacebookLogout(event: FacebookLogoutEvent) {
        LoginManager.getInstance().logOut()
    }

    /** Receives the two help links of the log-in sheet (LoginDialogFragment). */
    interface Listener {
        fun onNeedHelpClicked()

        fun onForgotPasswordClicked()
    }

    /**
     * Read afresh from Device.actualDeviceData on every access, never cached.
     */
    private val device: Device
        get() = Device.actualDeviceData

    /**
     * The token may be null; it decides the Facebook analytics branch and supplies the email for
     * 409 replies.
     */
    private inner class LoginSubscriber(private val authToken: AuthToken?) :
        Observer3<ApiResponse<JSONAPIDocument<Token>>>() {
        override fun onStart() {
            super.onStart()
            // Records when the request started on the shared LOGIN_API screen event; onNext later
            // labels and logs that same event.
            ScreenEvent.LOGIN_API.setStartTime(DateTime.now())
        }

        override fun onNext(response: ApiResponse<JSONAPIDocument<Token>>) {
            val scrQ = ScreenEvent.LOGIN_API
            val code = response.code()
            // Example: a label "L" with a 201 reply becomes "L | Response: 201"; the parsed 403
            // path also appends the error code.
            var labeled = scrQ.label + " | Response: " + code
            when (code) {
                // A 500 reply is parsed from errorBody; the !! throws if there is no error body.
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    val errorResponse = RaiseErrorUtil.parseErrorResponse(
                        ObjectMapper(),
                        response.errorBody()!!, RaiseErrors::class.java
                    )
                    handleError(errorResponse)
                }

                // On 201 the token is saved first. A Facebook login is logged to analytics, while
                // any other method also logs out of the Facebook LoginManager.
                HttpURLConnection.HTTP_CREATED -> {
                    val token = response.body()!!.get()
                    SessionStore.saveToken(token)
                    // Identity comparison works here because enum constants are singletons.
                    if (authToken?.authMethodEnum === AuthMethod.FACEBOOK) {
                        Analytics.getInstance().logEvent(GTMEvent("facebook_login"))
                    } else {
                        LoginManager.getInstance().logOut()
                    }
                    if (awaitingPhone) {
                        viewCallback.onPhoneVerified(token != null)
                        awaitingPhone = false
                    } else {
                        viewCallback.onLoginSuccess()
                    }
                }

                // On 202 only the first meta message decides the outcome; no messages at all
                // counts as success.
                HttpURLConnection.HTTP_ACCEPTED -> {
                    val meta = response.body()!!.getMeta<Token.TokenResponseMeta>(Token.TokenResponseMeta::class.java)
                    val messagesList = meta?.messages
                    if (messagesList != null && messagesList.size > 0) {
                        handleErrorMessage(messagesList[0])
                    } else {
                        viewCallback.onLoginSuccess()
                    }
                }

                // A 409 is reported only when the token carries an email; otherwise the only
                // visible effect is onComplete hiding the loading indicator.
                HttpURLConnection.HTTP_CONFLICT -> {
                    val email = authToken?.email
                    if (email != null) {
                        viewCallback.onAccountExists(email)
                    }

                }

                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                    val errorResponse = RaiseErrorUtil.parseErrorResponse(
                        ObjectMapper(),
                        response.errorBody()!!,
                        RaiseErrors::class.java
                    )
                    handleError(errorResponse)
                }

                // Unlike 202, the body may be absent here. Meta messages are tried first;
                // otherwise the error body is parsed and its code is added to the label.
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    val meta = response.body()?.getMeta<Token.TokenResponseMeta>(Token.TokenResponseMeta::class.java)
                    val messagesList = meta?.messages
                    if (messagesList != null && messagesList.size > 0) {
                        handleMessageError(messagesList[0])
                    } else {
                        val errorResponse = RaiseErrorUtil.parseErrorResponse(
                            ObjectMapper(),
                            response.errorBody()!!,
                            RaiseErrors::class.java
                        )
                        labeled += " " + errorResponse.error!!.code
                        handleError(errorResponse)
                    }
                }

                else -> {
                    val errorResponse = RaiseErrorUtil.parseErrorResponse(
                        ObjectMapper(),
                        response.errorBody()!!,
                        RaiseErrors::class.java
                    )
                    handleError(errorResponse)
                    Logger3.i("Developer: You didn't handle code " + code)
                }
            }
            // The label is stored back on the shared ScreenEvent constant, so the next response
            // starts from this extended label.
            scrQ.label = labeled
            Analytics.getInstance().logScreenEvent(scrQ)
        }

        /**
         * Transport or stream failures land here instead of onNext; loading is hidden before the
         * error is reported.
         */
        override fun onError(t: Throwable) {
            loadingViewModel.hideLoading()
            handleError(t)
        }

        override fun onComplete() {
            loadingViewModel.hideLoading()
        }

        /**
         * A RaiseErrors whose error code is "14" becomes onAccountLocked, followed by its message
         * if it has one; every other throwable goes to onLoginError.
         */
        private fun handleError(e: Throwable) {
            if (e is RaiseErrors) {
                if ((e as RaiseErrors).error.code == "14") {
                    viewCallback.onAccountLocked()

                    val message = (e as RaiseErrors).message
                    if (message != null) {
                        viewCallback.showMessage(message)
                    }
                } else {
                    viewCallback.onLoginError(e)
                }
            } else {
                viewCallback.onLoginError(e)
            }
        }

        /**
         * Handles messages from 403 replies. The code is uppercased with the default locale before
         * matching, and code "14" also locks the account. Every branch shows the detail, and the
         * !! calls throw if the code or detail is null.
         */
        private fun handleMessageError(message: Message) {
            when (message.code!!.uppercase(Locale.getDefault())) {
                "14" -> {
                    viewCallback.onAccountLocked()
                    viewCallback.showMessage(message.detail!!)
                }

                else -> {
                    Logger3.i("Developer: you did not handle error case " + message.code!!)
                    viewCallback.showMessage(message.detail!!)
                }
            }
        }

        /**
         * Handles messages from 202 replies. Code "12" stores the phone from the message variables
         * and sets awaitingPhone before asking for phone verification; "13", "18", "14" and "17"
         * map to expired code, MFA, locked account and invalid code. Any unknown code is logged
         * and its detail shown.
         */
        private fun handleErrorMessage(message: Message) {
            when (message.code!!.uppercase(Locale.getDefault())) {
                "12" -> {
                    awaitingPhone = true
                    phone = message.meta!!.variables!!.phone
                    viewCallback.onPhoneVerificationRequired(phone!!)
                }

                "13" -> viewCallback.onCodeExpired()
                "18" -> viewCallback.onMfaRequired()
                "14" -> {
                    viewCallback.onAccountLocked()
                    viewCallback.showMessage(message.detail!!)
                }

                "17" -> {
                    viewCallback.onInvalidCode()
                    viewCallback.showMessage(message.detail!!)
                }
                else -> {
                    Logger3.i("Developer: you did not handle error case " + message.code!!)
                    viewCallback.showMessage(message.detail!!)
                }
            }
        }
    }
}
