/*
 * Handles page-level user actions: an InitEvent subscription made at construction opens the browse
 * tab and then fetches config, while the other methods forward to analytics, logout, the session
 * store, the auth session's passcode setting or the view.
 */
package app.sdk

import com.dorronor.andraise.app.RaisePlaces
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import com.dorronor.andraise.tab.TabActivity
import com.dorronor.andraise.tab.TabPagerAdapter
import com.dorronor.andraise.tracking.model.GTMEvent

class HomeViewModel(
        private val view: PageView, private val userServiceManager: UserServiceManager,
        private val serviceManager: AuthSession) : BaseViewModel() {
    init {
        // Open on browse tab and refresh the config after init.
        val initObservable = EventBus.getInstance().observe(InitEvent::class.java) {
            TabActivity.openTab(RaisePlaces.getAppContext(), TabPagerAdapter.TabType.BROWSE)
            ConfigManager.getInstance().fetchConfig()
        }
        addDisposable(initObservable)
    }

    val isInternalUser: Boolean
        get() {
            // A missing current user or email makes the email test false through the elvis
            // operator.
            return "com.dorronor.andraise".contains("alpha") || userServiceManager.getCurrentUser()?.email?.contains("@company.example") ?: false
        }

    fun logOut() {
        Analytics.getInstance().track(GTMEvent("click_log_out"))
        LogoutHandler.logout(RaisePlaces.getAppContext())
        // The SessionStore user and token are cleared only after the logout event is tracked and
        // LogoutHandler has run.
        SessionStore.setUser(null)
        SessionStore.setToken(null)
    }

    fun openLink(linkType: LinkType) {
        view.showLink(linkType)
    }

    fun isFeatureEnabled() = serviceManager.isPasscodeEnabled()

    fun setFeatureEnabled(enabled: Boolean) {
        serviceManager.setPasscodeEnabled(enabled)
    }

    fun reloadView() {
        view.reload()
    }

    fun refreshView() {
        view.reload()
    }
}
