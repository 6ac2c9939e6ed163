/*
 * Inflates a panel with sign-up and login buttons into this FrameLayout, and both buttons call
 * launchAuthenticator, differing only in signUpMode. launchAuthenticator picks how to start
 * authentication from the type of context. A TabActivity gets a deferred DeepLink built on an
 * intent for its current tab, any other Activity wraps its own intent, and a non-activity context
 * opens LoginActivity directly. The view also adds its content description to some accessibility
 * events and records once it has been shown.
 */
package com.dorronor.andraise.guest

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.dorronor.andraise.R
import com.dorronor.andraise.login.LoginActivity
import com.dorronor.andraise.tab.TabActivity

import app.sdk.DeepLink
import app.sdk.Logger3

class AuthenticatorView: FrameLayout {

    /**
     * Becomes true the first time the view turns visible and is never reset here.
     */
    private var wasVisible = false

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        Logger3.debug(AuthenticatorView::class.java.simpleName + " is init-ting", false)
        // Elevation is scaled by this factor, so at a scaledDensity of 2.0 the 16 becomes 32
        // pixels.
        val scale = resources.displayMetrics.scaledDensity

        // With this as the root, inflate attaches the layout and returns this FrameLayout itself,
        // so the background and elevation below apply to the AuthenticatorView.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_authenticator_layout, this)

        // The !! throws at construction if the layout lacks either button id.
        val signUpButton = findViewById<Button>(R.id.btn_sign_up)!!
        val loginButton = findViewById<Button>(R.id.btn_login)!!
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.shadow_grey))
        // The listeners capture the construction-time context, which later decides the branch
        // taken in launchAuthenticator.
        signUpButton.setOnClickListener { v: View -> onSignUpClicked(this, context, v) }
        loginButton.setOnClickListener { v: View -> onLoginClicked(this, context, v) }
        ViewCompat.setElevation(view, scale * 16f)
    }

    fun launchAuthenticator(context: Context, signUpMode: Boolean) {
        // TabActivity must be tested before the general Activity case, because a TabActivity is
        // also an Activity.
        if (context is TabActivity) {
            val tabActivity = context
            Logger3.info(" Current tab is " + tabActivity.getCurrentTabPage())
            // Rebuilds the intent for the tab currently shown and wraps it with the mode and a
            // deferred flag before starting it.
            context.startActivity(DeepLink(TabActivity.createTabIntent(tabActivity,
                tabActivity.getCurrentTabPage()), signUpMode).withDeferred(true).getIntent(context))
        } else if (context is Activity) {
            // Falls back to the text "Any" for logging when the intent has no component.
            val className = context.getIntent().getComponent()?.let { it.className } ?: "Any"
            Logger3.info("$className is class")
            context.startActivity(DeepLink(context.getIntent(), signUpMode).withDeferred(true).getIntent(context))
        } else if (signUpMode) {
            LoginActivity.startSignUp(context)
        } else if (!signUpMode) {
            LoginActivity.start(context, null)
        }
    }

    /**
     * For click, select and focus events, appends contentDescription to the event text so that
     * accessibility services can announce it.
     */
    public override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(event)
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_CLICKED, AccessibilityEvent.TYPE_VIEW_SELECTED, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> event.text.add(
                contentDescription)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            wasVisible = true
        }
    }

    companion object {
        /**
         * These are companion functions with no instance, so the owning view is passed in
         * explicitly.
         */
        private fun onSignUpClicked(aView: AuthenticatorView, context: Context, v: View) {
            aView.launchAuthenticator(context, true)
        }

        private fun onLoginClicked(aView: AuthenticatorView, context: Context, v: View) {
            aView.launchAuthenticator(context, false)
        }
    }
}
