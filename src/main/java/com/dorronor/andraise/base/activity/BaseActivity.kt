/*
 * Base for the app's screens: it shows errors and messages in one snackbar or a dialog, swaps
 * fragments keyed by class name, routes incoming deep links and sends screen analytics. Errors
 * enter through showHttpError or handleHttpError, which sort them by type and pass them to
 * showRaiseError or to one of the three snackbar builders. Each builder first dismisses the
 * current snackbar, so the snackbar field holds at most one. The lifecycle overrides drive the
 * rest: onCreate shows an error passed in the intent, onResume sends tracking and refreshes the
 * guest authenticator bar, and onAttachedToWindow or finish records the screen once. Subclasses
 * change this behaviour through the open properties and hooks.
 */
package com.dorronor.andraise.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.facebook.applinks.AppLinkData
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dorronor.andraise.R
import com.dorronor.andraise.apiv2.model.error.CloudException
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil
import com.dorronor.andraise.apiv2.model.error.RaiseErrors
import com.dorronor.andraise.app.RaisePlaces
import com.dorronor.andraise.guest.AuthenticatorView
import com.dorronor.andraise.searchcards.SearchActivity
import com.dorronor.andraise.tracking.model.GTMEvent
import com.dorronor.andraise.tracking.model.ScreenEvent
import app.sdk.ActivityTransitions
import app.sdk.Analytics
import app.sdk.AppInstance
import app.sdk.BaseView
import app.sdk.DeepLink
import app.sdk.DeepLinkManager
import app.sdk.DeviceUtils
import app.sdk.EventBus
import app.sdk.GuestUtils
import app.sdk.ListUtils2
import app.sdk.Logger
import app.sdk.LogoutHandler
import app.sdk.RaiseErrorDialog
import app.sdk.SearchPagerAdapter
import app.sdk.SessionStore
import app.sdk.SnackbarFactory
import java.io.IOException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

abstract class BaseActivity : AppCompatActivity(), BaseView {
    /**
     * Static helpers that apply the enter and exit animations that ActivityTransitions registers
     * for a class; they do nothing when the context is not a BaseActivity, such as an application
     * context.
     */
    companion object Transitions {
        private const val RAISE_ERRORS_EXTRA = "EXTRA_RAISE_ERRORS"
        /**
         * Intent extra key under which another screen can pass a JSON error string; onCreate shows
         * that error and then removes the extra.
         */
        val raiseErrorsExtraKey get() = RAISE_ERRORS_EXTRA

        /**
         * Uses the start animation pair for sourceClass, so it belongs right after an activity is
         * started, when a pending transition can still be replaced.
         */
        fun overrideEnterTransition(context: Context, sourceClass: Class<*>) {
            if (context is BaseActivity) {
                ActivityTransitions.getInstance().forActivity(sourceClass).run {
                    (context as? BaseActivity)?.overridePendingTransition(this.startEnterAnim(), this.startExitAnim())
                }
            }
        }

        /**
         * Uses the finish animation pair for sourceClass; finish and onBackPressed call it for
         * subclasses whose isCustomExitTransition returns true.
         */
        fun overrideExitTransition(context: Context, sourceClass: Class<*>) {
            if (context is BaseActivity) {
                ActivityTransitions.getInstance().forActivity(sourceClass).run {
                    (context as? BaseActivity)?.overridePendingTransition(this.finishEnterAnim(), this.finishExitAnim())
                }
            }
        }
    }

    /**
     * The only snackbar this screen shows; every show path dismisses it first and then replaces
     * it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set once the screen event has been sent, so ensureScreenTracked reports it at most once per
     * instance.
     */
    private var screenTracked = false
    /**
     * Non-null only while the guest authenticator bar is attached to the content view;
     * removeAuthenticatorView clears it before detaching the bar.
     */
    private var authenticatorView: AuthenticatorView? = null

    /**
     * When true, applySnackbarPosition lifts snackbars above the floating action button area.
     */
    private var hasFabSpacing = false

    /**
     * When a subclass returns an event here, it is sent to analytics on every onResume.
     */
    protected open val pendingGtmEvent: GTMEvent?
        get() = null

    /**
     * A non-blank tag makes showRaiseError report each error to GTM under that tag.
     */
    protected open val gtmErrorTag: String?
        get() = null

    protected open val screenEvent: ScreenEvent
        get() = ScreenEvent.NOT_TRACKED

    protected open val snackbarCallback: BaseTransientBottomBar.BaseCallback<Snackbar>?
        get() = null

    /**
     * Returning true makes onBackPressed do nothing at all, and the exit transition is skipped as
     * well.
     */
    protected open fun shouldBlockBackPress(): Boolean {
        return false
    }

    protected open fun isCustomExitTransition(): Boolean {
        return false
    }

    protected open fun isTrackingDisabled(): Boolean {
        return false
    }

    protected fun setFabSpacingEnabled(enabled: Boolean) {
        this.hasFabSpacing = enabled
    }

    private fun applySnackbarPosition() {
        if (this.hasFabSpacing) {
            // If we have FAB spacing - then we just need to set bottom margin of snackbar
            val view = this.snackbar?.view
            (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // The bottom margin is fab_spacing plus activity_vertical_margin in pixels; for
                // example, 56 and 16 give a margin of 72. The other margins are set to 0.
                val additionalSpacing = this@BaseActivity.resources.getDimension(R.dimen.fab_spacing) + this@BaseActivity.resources.getDimension(R.dimen.activity_vertical_margin)
                this.setMargins(0, 0, 0, additionalSpacing.toInt())
                view.layoutParams = this
            }
        }
        // Applied whether or not FAB spacing is on; the high z draws the snackbar above sibling
        // views with lower elevation.
        this.snackbar?.view?.z = 200f
    }

    open fun shouldHideSystemUi(): Boolean {
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (this.shouldHideSystemUi() && hasFocus) {
            // Applied again on each focus gain, because the system can show the bars again after a
            // dialog or a swipe. XOR adds each of the last three flags here, since none of them is
            // set by the ORs before it.
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .xor(View.SYSTEM_UI_FLAG_FULLSCREEN)
                    .xor(View.SYSTEM_UI_FLAG_IMMERSIVE)
                    .xor(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /**
     * Called on every onResume so the bar follows guest state: for guests it is created once and
     * added at the bottom of the content frame, and otherwise it is removed.
     */
    private fun updateAuthenticatorView() {
        // Show the authenticator for guest users unless it should be hidden
        if (GuestUtils.isGuest(this) && !SessionStore.shouldHideAuthenticator(this)) {
            if (authenticatorView == null) {
                authenticatorView = AuthenticatorView(this)
                val groupView = findViewById<View>(android.R.id.content) as ViewGroup
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.BOTTOM
                try {
                    // make room for the authenticator view below the last child
                    val v = groupView.getChildAt(groupView.childCount - 1)
                    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                        (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +=  resources.getDimension(R.dimen.authenticator_widget_height).toInt()
                    }
                } catch (e: RuntimeException) {
                    Logger.logException(CloudException("error setting bottom margin for authenticatorView:" + e.message))
                }

                groupView.addView(authenticatorView, lp)
            }
            val hideAuthenticator = SessionStore.shouldHideAuthenticator(this)
            if (hideAuthenticator) {
                removeAuthenticatorView()
            } else {
                authenticatorView?.visibility = View.VISIBLE
            }
        } else {
            removeAuthenticatorView()
        }
    }

    /**
     * Reverses updateAuthenticatorView: it detaches the bar and takes the same height off the
     * child just before it. The field is cleared first, so a second call returns at once. A bar at
     * index 0 has no previous child, so getChildAt(-1) gives null and no margin is changed.
     */
    private fun removeAuthenticatorView() {
        val authView = authenticatorView ?: return
        authenticatorView = null
        val groupView = authView.parent as? ViewGroup ?: return
        val index = groupView.indexOfChild(authView)
        groupView.removeView(authView)
        val v = groupView.getChildAt(index - 1) ?: return
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin -= resources.getDimension(R.dimen.authenticator_widget_height).toInt()
            v.layoutParams = it
        }
    }

    private fun limitSnackbarLines(message: String) {
        if (message.length > 140) {
            // if we have more than 140 chars limit lines to 5 so we see all the text
            try {
                // Any failure while looking up the text view is ignored, and the snackbar keeps
                // its default line count.
                this.snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.setLines(5)
            } catch (e: Exception) {
            }
        }
    }

    override fun showHttpError(exc: Throwable?) {
        // The retry listener dismisses the snackbar and recreates the screen, but only for a
        // no-connection RaiseErrors.
        handleHttpError(exc, View.OnClickListener {
            dismissSnackbar()
            recreateOnNoConnection(exc)
        })
    }

    /**
     * Only called from handleIncomingIntent when the link has an analytics query parameter, so the
     * string contains a '?'. Everything before it becomes the target entry in the event bundle.
     */
    private fun trackDeepLinkAnalytics(uri: Uri) {
        var target = uri.toString()
        target = target.substring(0, target.indexOf("?"))
        val event = GTMEvent(uri.getQueryParameter("analytics"))
        val bundle = Bundle()
        bundle.putString("target", target)
        event.bundle = bundle
        Analytics.getInstance().track(event)
    }

    private fun showSnackbarResId(resId: Int, listener: View.OnClickListener) {
        // With no base context the activity cannot read the string resource, so nothing is shown.
        if (baseContext == null) {
            return
        }
        showSnackbar(getString(resId), listener)
    }

    /**
     * The order matters: the old snackbar is dismissed before the new one is built, and the margin
     * and line limit are set before show so the first layout already uses them.
     */
    private fun showSnackbar(message: String, listener: View.OnClickListener) {
        dismissSnackbar()
        Logger.logMessage(message)
        this.snackbar = SnackbarFactory.createWithListener(snackbarCallback, this, message, listener)
        this.applySnackbarPosition()
        this.limitSnackbarLines(message)
        this.snackbar?.show()
    }

    private fun showSnackbarWithAction(message: String, listener: View.OnClickListener, buttonText: String) {
        dismissSnackbar()
        Logger.logMessage(message)
        this.snackbar = SnackbarFactory.createWithAction(snackbarCallback, this, message, listener, buttonText)
        this.applySnackbarPosition()
        this.limitSnackbarLines(message)
        this.snackbar?.show()
    }

    private fun showSnackbarMessage(message: String) {
        dismissSnackbar()
        Logger.logMessage(message)
        this.snackbar = SnackbarFactory.createMessage(snackbarCallback, this, message)
        this.applySnackbarPosition()
        this.limitSnackbarLines(message)
        this.snackbar?.show()
    }

    /**
     * Called from both onAttachedToWindow and finish, so a screen that finishes before it is
     * attached is still counted.
     */
    private fun ensureScreenTracked() {
        if (!this.screenTracked) {
            RaisePlaces.getAnalytics().trackScreen(screenEvent)
            this.screenTracked = true
        }
    }

    /**
     * The steps run in order: log, optional GTM report, then the logout handler takes unauthorized
     * errors and nothing is shown. Otherwise modal errors open a dialog, informational ones get a
     * snackbar with or without the first button, and the rest get a snackbar with the first
     * button. Passing track = false skips the logout step.
     */
    fun showRaiseError(raiseError: RaiseErrors, listener: View.OnClickListener, @SuppressWarnings("SameParameterValue") track: Boolean = true) {
        raiseError.getError()?.let { Logger.logMessage(it.toString()) }
        if (this.gtmErrorTag != null && this.gtmErrorTag?.isNotBlank() == true) {
            this.gtmErrorTag?.let { raiseError.trackGTMError(it) }
        }
        if (track && raiseError.getError()?.isUnAuthorized() == true) {
            LogoutHandler.handleUnauthorized(raiseError)
            return
        }
        if (raiseError.isModal()) {
            RaiseErrorDialog.newInstance(raiseError).let {
                it.show(supportFragmentManager, it.tag)
            }
        } else if (raiseError.isInformational()) {
            // An informational error with no buttons gets a plain message; if it has buttons, only
            // the label of button 0 is used.
            if (ListUtils2.isNullOrEmpty(raiseError.getUIError()!!.buttons)) {
                showSnackbarMessage(raiseError.message!!)
            } else {
                showSnackbarWithAction(raiseError.message!!, listener, raiseError.getButtonText(0))
            }
        } else {
            val message = raiseError.message
            // A null or blank message shows nothing.
            if (message.isNullOrBlank()) {
                return
            }
            showSnackbarWithAction(message, listener, raiseError.getButtonText(0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only subscriptions registered under this class's canonical name are released here.
        EventBus.getInstance().unsubscribe(javaClass.canonicalName!!)
    }

    fun showMessage(message: String, buttonText: String) {
        showSnackbarWithAction(message, View.OnClickListener { view -> dismissSnackbar() }, buttonText)
    }

    fun showMessage(message: String) {
        showSnackbarMessage(message)
    }

    /**
     * showFragment tags fragments with their class's canonical name, so this finds any instance of
     * the same class, not only the given object.
     */
    fun hasFragment(fragment: Fragment): Boolean {
        val fragmentManager: FragmentManager = supportFragmentManager
        return fragmentManager.findFragmentByTag(fragment.javaClass.canonicalName) != null
    }

    fun replaceFragment(containerViewId: Int, fragment: Fragment) {
        showFragment(containerViewId, fragment)
    }

    /**
     * Nothing happens while the activity is finishing. An existing fragment of the same class has
     * its back stack entry popped with flag 1, FragmentManager's POP_BACK_STACK_INCLUSIVE, so that
     * entry goes too. The new fragment then replaces the container content under the same tag. A
     * commit exception is printed and dropped.
     */
    fun showFragment(containerViewId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
        if (isFinishing) {
            return
        }

        val fragmentManager: FragmentManager = supportFragmentManager

        if (fragmentManager.findFragmentByTag(fragment.javaClass.canonicalName) != null) {
            fragmentManager.popBackStack(fragment.javaClass.canonicalName, 1)
        }

        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerViewId, fragment, fragment.javaClass.canonicalName)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.canonicalName)
        }
        try {
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A link is taken from the intent data first, then from the target extra, then from the link
     * extra. With neither data nor extras, it asks the Facebook SDK for a deferred app link and
     * handles that target in the callback. Links with an analytics query parameter are tracked
     * before they go to DeepLinkManager.
     */
    protected fun handleIncomingIntent() {
        val intent = intent
        if (intent == null || intent.data == null) {
            if (intent!!.extras == null) {
                AppLinkData.fetchDeferredAppLinkData(this) {
                    if (it != null) {
                        val event = DeepLink(it.targetUri)
                        it.targetUri?.let { target ->
                            DeepLinkManager.handleDeepLink(this, event, target, true)
                        }
                    }
                }
                return
            }
        }
        var uri: Uri? = null
        if (intent.data != null) {
            uri = intent.data
        } else if (intent.hasExtra("target")) {
            uri = Uri.parse(intent.getStringExtra("target"))
        } else if (intent.hasExtra("link")) {
            uri = Uri.parse(intent.getStringExtra("link"))
        }
        if (uri != null) {
            if (uri.queryParameterNames.contains("analytics")) {
                trackDeepLinkAnalytics(uri)
            }
            val event = DeepLink(uri)
            DeepLinkManager.handleDeepLink(this, event, uri, true)
            AppInstance.getInstance().onDeepLinkHandled()
        }
    }

    /**
     * Hides the keyboard from the given view, or else from the focused view, then goes back
     * through onBackPressed, so shouldBlockBackPress still applies.
     */
    fun closeView(currentView: View?) {
        (currentView ?: currentFocus)?.let { view ->
            DeviceUtils.hideKeyboard(view)
        }
        onBackPressed()
    }

    fun hideKeyboard() {
        currentFocus?.let { DeviceUtils.hideKeyboard(it) }
    }

    /**
     * Subtracts the bar height: a padding of 48 with a 120-pixel bar gives -72. Without a bar the
     * value is returned unchanged, and the height stays 0 until the bar has been laid out.
     */
    fun adjustPaddingForAuthenticator(knownPaddingToAddOnto: Float): Float {
        val authView = this.authenticatorView
        return if (authView != null) knownPaddingToAddOnto + authView.height * -1 else knownPaddingToAddOnto
    }

    @SuppressLint("NewApi")
    /** Styles a screen's own toolbar: the back arrow shows and the toolbar clears a display cutout. */
    protected fun styleToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyDisplayCutoutMargin(toolbar)
    }

    /**
     * Acts only on API 28 and later, and only once the window has insets; before the decor view is
     * attached, rootWindowInsets is null and nothing changes. The top margin becomes the cutout's
     * safe inset, the other margins become 0, and assigning layoutParams again requests a new
     * layout.
     */
    protected fun applyDisplayCutoutMargin(view: ViewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.window.decorView.rootWindowInsets?.run {
                val cutout = this.displayCutout
                if (cutout != null) {
                    val cutoutHeight = cutout.safeInsetTop
                    (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, cutoutHeight, 0, 0)
                    view.layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The screen view is recorded here, while onCreate only reports that the screen was
        // created.
        this.ensureScreenTracked()

        if (this.window != null && RaisePlaces.getForcedFlag(true) == null) {
            // Set the flag only if it has not been set yet
            RaisePlaces.setForcedFlag(DeviceUtils.hasDisplayCutout(this.window))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RaisePlaces.getAnalytics().onScreenCreated(screenEvent)

        // The extra is removed after the error is shown, so a recreate, which reuses this intent,
        // does not show it again.
        if (this.intent != null && this.intent.hasExtra(RAISE_ERRORS_EXTRA)) {
            val message = intent.getStringExtra(RAISE_ERRORS_EXTRA)
            this.showHttpError(RaiseErrorUtil.convertJSONStringToRaiseError(message))
            intent.removeExtra(RAISE_ERRORS_EXTRA)
        }
    }

    protected fun dismissSnackbar() {
        this.snackbar?.dismiss()
        this.snackbar = null
        if (this.snackbar?.isShown == true) {
            this.snackbar?.dismiss()
            this.snackbar = null
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish, so the override applies to this closing.
        if (this.isCustomExitTransition()) {
            Transitions.overrideExitTransition(this, javaClass)
        }

        this.ensureScreenTracked()
    }

    override fun onBackPressed() {
        if (!this.shouldBlockBackPress()) {
            // The superclass call is skipped when the activity is already finishing, but the exit
            // transition still applies.
            if (!isFinishing) {
                super.onBackPressed()
            }

            if (this.isCustomExitTransition()) {
                Transitions.overrideExitTransition(this, javaClass)
            }
        }
    }

    open fun onBackPressed(view: View) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        Logger.logBreadcrumb("Activity  + $javaClass", false)
        if (!isTrackingDisabled()) {
            DeepLinkManager.trackActivity(javaClass)
        }

        // The pending event is sent on every resume, not only once.
        this.pendingGtmEvent?.run {
            RaisePlaces.getAnalytics().trackEvent(this)
        }
        // Runs on each resume, so a sign-in or sign-out on another screen changes the bar here.
        updateAuthenticatorView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Opens search on its instant tab.
            R.id.action_search_instant -> {
                SearchActivity.start(this, SearchPagerAdapter.SearchTab.RAISE_INSTANT)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected fun recreateOnNoConnection(exc: Throwable?) {
        if (exc is RaiseErrors) {
            // Only a RaiseErrors whose code matches "ERR_NO_CONN", ignoring case, triggers
            // recreation. A null getError does not recreate.
            if (exc.getError()?.code.equals("ERR_NO_CONN", true)) {
                recreate() // retry loading by recreating the activity
            }
        }
    }

    protected fun showMessageWithAction(errorMsg: String, listener: View.OnClickListener) {
        showSnackbar(errorMsg, listener)
    }

    /**
     * The branch order matters: retrofit's HttpException is a RuntimeException, and SSLException
     * and UnknownHostException are IOExceptions, so each is tested before its parent type. Other
     * RuntimeExceptions are rethrown. A null exc reaches the last branch and shows nothing.
     */
    open fun handleHttpError(exc: Throwable?, listener: View.OnClickListener) {
        if (exc is RaiseErrors) {
            showRaiseError(exc, listener)
        } else if (exc is HttpException) {
            try {
                // If the body is missing or cannot be parsed, the HTTP error message is shown.
                val rawErrorString = exc.response()?.errorBody()
                if (rawErrorString == null) {
                    exc.message?.let { showSnackbar(it, listener) }
                    return
                }
                // A new ObjectMapper is used on each call; an IOException during parsing falls to
                // the catch, which shows the HTTP message instead.
                val errors: RaiseErrors = RaiseErrorUtil.parseErrorResponse(ObjectMapper(), rawErrorString, RaiseErrors::class.java)
                showRaiseError(errors, listener)
            } catch (e: IOException) {
                e.printStackTrace()
                exc.message?.let { showSnackbar(it, listener) }
            }
        } else if (exc is SSLException) {
            // These fixed messages get an OK button that only dismisses the snackbar; the caller's
            // listener is not used.
            showSnackbarWithAction(getString(R.string.could_not_connect_proxy_retry), View.OnClickListener {
                dismissSnackbar()
            }, getString(R.string.btn_ok))
        } else if (exc is UnknownHostException) {
            showSnackbarResId(R.string.offline_message, View.OnClickListener { dismissSnackbar() })
        } else if (exc is IOException) {
            showSnackbarWithAction(getString(R.string.could_not_connect_retry), View.OnClickListener {
                dismissSnackbar()
            }, getString(R.string.btn_ok))
        } else if (exc is RuntimeException) {
            throw exc
        } else {
            try {
                exc?.message?.let { showSnackbar(it, listener) }
            } catch (uie: Exception) {
                Logger.logException(CloudException(uie))
                uie.printStackTrace()
            }
        }
    }
}
