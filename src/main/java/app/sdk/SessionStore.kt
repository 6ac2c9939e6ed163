package app.sdk

import android.content.Context
import android.util.Patterns
import com.dorronor.andraise.apiv2.model.Token
import com.dorronor.andraise.apiv2.model.User
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule

/**
 * The signed-in session: the auth token and the user, kept in the app's preferences so that they
 * outlive a restart, and the payment token of the last order. The stored token becomes the
 * session when it is set or, at a start, when AuthSession.checkSession finds it still valid.
 */
object SessionStore {
    private const val KEY_TOKEN = "KEY_SESSION_TOKEN"
    private const val KEY_USER = "KEY_SESSION_USER"
    private const val KEY_USER_EMAIL = "KEY_USER_EMAIL"
    private const val KEY_PAYMENT_TOKEN = "KEY_PAYMENT_TOKEN"

    @JvmField
    val instance: SessionStore = this
    @JvmField
    val current: SessionStore = this

    private val mapper = ObjectMapper().registerModule(JodaModule())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    private var session: Token? = null

    private fun <T> read(key: String, type: Class<T>): T? =
        (Prefs.get(key) as String?)?.let { mapper.readValue(it, type) }

    private fun write(key: String, value: Any?) {
        if (value == null) Prefs.remove(key) else Prefs.putString(key, mapper.writeValueAsString(value))
    }

    @JvmStatic
    fun getToken(): Token? = read(KEY_TOKEN, Token::class.java)

    @JvmStatic
    fun setToken(token: Token?) {
        write(KEY_TOKEN, token)
        session = token
    }

    @JvmStatic
    fun saveToken(token: Token?) = setToken(token)

    /** Makes the stored token the session's. */
    @JvmStatic
    fun useCurrentToken() {
        session = getToken()
    }

    @JvmStatic
    fun getSession(): Token? = session

    @JvmStatic
    fun getCurrentSession(): Token? = session

    @JvmStatic
    fun isLoggedIn(): Boolean = session != null

    @JvmStatic
    fun getUser(): User? = read(KEY_USER, User::class.java)

    @JvmStatic
    fun setUser(user: User?) = write(KEY_USER, user)

    @JvmStatic
    @JvmOverloads
    fun getUserId(full: Boolean = false): String? = getUser()?.getId(full)

    @JvmStatic
    fun setUserEmail(email: String?) = write(KEY_USER_EMAIL, email)

    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The payment token of the last order placed. */
    @JvmStatic
    fun loadToken(): String? = read(KEY_PAYMENT_TOKEN, String::class.java)

    @JvmStatic
    fun saveToken(paymentToken: String?) = write(KEY_PAYMENT_TOKEN, paymentToken)

    /** Whether pages show banners: when the signed-in user has storefront banners. */
    @JvmStatic
    fun isBannerEnabled(): Boolean = getUser()?.storefront?.isNotEmpty() == true

    /**
     * Whether the guest log-in / sign-up bar stays off the screen context: it does on the screens
     * of the log-in flow itself (package com.dorronor.andraise.login), which offer both already,
     * and on the full-screen tours (BaseTutorialActivity), which have their own buttons.
     */
    @JvmStatic
    fun shouldHideAuthenticator(context: Context): Boolean =
        context.javaClass.name.startsWith("com.dorronor.andraise.login.")
            || context is com.dorronor.andraise.tutorials.base.BaseTutorialActivity

    /** Ends the session: the token, the user and the payment token are dropped. */
    @JvmStatic
    fun logout(context: Context) {
        setToken(null)
        setUser(null)
        write(KEY_USER_EMAIL, null)
        write(KEY_PAYMENT_TOKEN, null)
    }
}
