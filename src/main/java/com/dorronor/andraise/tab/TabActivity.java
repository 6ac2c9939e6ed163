/*
 * Hosts the main tabbed screen. onCreate builds the data-bound layout, then the toolbar, the tab
 * pager and the floating action menu, in that order, because each step reads views from the shared
 * binding and setupTabs creates tabAdapter, which the later tab helpers need. Static factory
 * methods build intents that carry the wanted tab, and getInitialTabIndex turns that extra into a
 * pager position with fallbacks. While started, the activity subscribes to the cart repository and
 * shows a mini cart; its height moves the floating menu and sets the adapter's browse offset.
 * onStop disposes that subscription and clears the tab listeners, and onStart adds them back.
 */
package com.dorronor.andraise.tab;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.CartData;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.cart.CartActivity;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.searchcards.SearchActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.wallet.personalcards.AddPersonalCardActivity;
import com.sardine.ai.mdisdk.MobileIntelligence;
import com.sardine.ai.mdisdk.Options;

import java.util.List;

import app.sdk.Analytics;
import app.sdk.AppSchedulers;
import app.sdk.CartRepository;
import io.reactivex.functions.Consumer;
import app.sdk.DeepLink;
import app.sdk.DeviceUtils;
import io.reactivex.disposables.Disposable;
import app.sdk.Logger;
import app.sdk.MainActivityBinding;
import app.sdk.MyCardsDialog;
import app.sdk.NotificationsFragment;
import app.sdk.Prefs;
import app.sdk.RateAppManager;
import app.sdk.ResourceUtils;
import app.sdk.SearchPagerAdapter;
import app.sdk.SessionStore;
import app.sdk.StringUtils;
import app.sdk.TimeoutConfig;
import app.sdk.UiHelper;

/**
 * The main container for the app.
 * Manages access to the underlying fragments that comprise each screen.
 */
public class TabActivity extends BaseActivity implements NotificationsFragment.NotificationsListener {

    // input
    private static final String EXTRA_TAB_PAGE = "EXTRA_TAB_PAGE";
    /**
     * Holds a view id. scheduleClickView clicks the view with that id after the window focus
     * changes, then removes the extra.
     */
    private static final String EXTRA_CLICK_VIEW = "EXTRA_CLICK_VIEW";
    /**
     * Set to true by launchNewUserFlow on whichever intent it starts.
     */
    private static final String EXTRA_NEW_USER = "EXTRA_NEW_USER";
    /**
     * Boolean extra read in onResume. When it is true the rate dialog is shown and the extra is
     * removed, so the dialog fires once per intent.
     */
    private static final String EXTRA_SHOW_RATE_APP = "EXTRA_SHOW_RATE_APP";
    /**
     * Style resource id that onCreate applies with setTheme before super.onCreate.
     */
    private static final String EXTRA_OVERRIDE_THEME = "EXTRA_OVERRIDE_THEME";

    /**
     * Base gap for the floating menu in pixels. updateCartOffset adds the mini cart height to it.
     * It is resolved once, when the activity object is constructed.
     */
    private final int fabSpacing = (int) ResourceUtils.getDimension(R.dimen.fab_spacing);
    /**
     * Pager position of the tab chosen in setupTabs. setupTabIcons tints this tab, and the
     * selection listener starts from it. This class does not update it when the user switches
     * tabs.
     */
    private int selectedTab;
    /**
     * Non-null means loadCart has already subscribed, so the repeated calls from onStart, onResume
     * and onRestart do not stack subscriptions. onStop disposes it and sets it back to null.
     */
    private Disposable cartDisposable;
    private TabPagerAdapter tabAdapter;
    private MainActivityBinding binding;
    /**
     * Created on the first setupTabs call. onStop clears all tab listeners and onStart adds this
     * one back.
     */
    private TabSelectionListener tabListener;
    private Disposable disposable;

    /**
     * Keeps the overlay container and the menu's touch handling in step with the menu's expanded
     * state. It also rewrites each button's content description for screen readers.
     */
    private class FabMenuListener implements View.OnCreateContextMenuListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

        private final FrameLayout menuContainer;
        private final View.OnTouchListener touchListener;

        public FabMenuListener(FrameLayout menuContainer, View.OnTouchListener touchListener) {
            this.menuContainer = menuContainer;
            this.touchListener = touchListener;
        }

        @Override
        public void onMenuCollapsed() {
            // Hiding the overlay and dropping both touch listeners lets taps reach the screen
            // beneath once the menu is closed.
            menuContainer.setVisibility(View.INVISIBLE);
            menuContainer.setOnTouchListener(null);
            binding.fabMenu.setOnTouchListener(null);
            binding.fabMenu.setClickable(false);
            // Only FloatingActionButton children are relabelled. Any other kind of child is
            // skipped.
            for (int i = 0; i < binding.fabMenu.getChildCount(); i++) {
                if (!(binding.fabMenu.getChildAt(i) instanceof FloatingActionButton))
                    continue;
                if (binding.fabMenu.getChildAt(i).getVisibility() == View.VISIBLE) {
                    binding.fabMenu.getChildAt(i).setContentDescription("Quick Menu");
                }
            }
        }

        @Override
        public void onMenuExpanded() {
            // The visible overlay gets the collapsing touch listener, so a tap anywhere on it
            // closes the menu.
            menuContainer.setVisibility(View.VISIBLE);
            menuContainer.setOnTouchListener(touchListener);

            // Matches the 6dp elevation that setupListeners gives the overlay container.
            ViewCompat.setElevation(binding.fabMenu, UiHelper.dpToPx(TabActivity.this, 6));
            binding.fabMenu.setOnTouchListener(touchListener);
            for (int i = 0; i < binding.fabMenu.getChildCount(); i++) {
                if (!(binding.fabMenu.getChildAt(i) instanceof FloatingActionButton))
                    continue;
                final FloatingActionButton fabButton = (FloatingActionButton) binding.fabMenu.getChildAt(i);
                String title = fabButton.getTitle();
                // A button with an empty title is announced with the close-menu string instead.
                if (StringUtils.isEmpty(title)) {
                    title = TabActivity.this.getString(R.string.close_menu_tab_screen);
                }
                fabButton.setContentDescription(title);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Recomputes the menu's vertical offset from the mini cart's current visibility and
            // height.
            updateCartTranslation();
        }
    }

    /**
     * Consumes every touch and collapses the menu. While the menu is expanded it is attached to
     * both the overlay and the menu itself.
     */
    private class MenuTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.fabMenu.collapse();
            return true;
        }
    }

    private void setupListeners() {
        // The container starts hidden and is raised to 6dp. When FabMenuListener shows it, it sits
        // above the content and catches taps.
        binding.fragmentContainer.setVisibility(View.INVISIBLE);
        ViewCompat.setElevation(binding.fragmentContainer, UiHelper.dpToPx(this, 6));
        // fragmentContainer is passed as the overlay that FabMenuListener shows and hides.
        binding.fabMenu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(binding.fragmentContainer, new MenuTouchListener()));
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddPersonalCardActivity.createIntent(TabActivity.this));
                // Each action starts its screen and then collapses the menu, so the menu is closed
                // when the user comes back.
                binding.fabMenu.collapse();
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(v.getContext(), SearchPagerAdapter.SearchTab.RAISE_DEALS);
                binding.fabMenu.collapse();
            }
        });
        // These starting labels match what onMenuCollapsed sets, because the menu begins
        // collapsed.
        for (int i = 0; i < binding.fabMenu.getChildCount(); i++) {
            if (!(binding.fabMenu.getChildAt(i) instanceof FloatingActionButton))
                continue;
            if (binding.fabMenu.getChildAt(i).getVisibility() == View.VISIBLE)
                binding.fabMenu.getChildAt(i).setContentDescription("Quick Menu");
        }
        binding.miniCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that a quick second tap cannot start CartActivity again. onResume
                // enables it.
                binding.miniCartView.setEnabled(false);
                CartActivity.start(TabActivity.this);
            }
        });
    }

    /**
     * Configures the tabs with unselected and selected icons
     */
    private void setupTabIcons(final TabLayout tabLayout) {
        // Relies on the tab layout having one tab per adapter page, which setupWithViewPager
        // creates just before setupTabs calls this method.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            final TabPagerAdapter.TabType tabType = tabAdapter.getTab(i);
            tab.setIcon(tabType.getIcon());
            // setMeTabTitle later reads this TabType tag back.
            tab.setTag(tabType);
            tab.setContentDescription(tabType.getDefaultContentDescription());
        }

        final int selectedThemeColor = getResources().getColor(R.color.black);

        // Only the initial selectedTab is tinted here.
        try {
            // Tint the selected tab
            tabLayout.getTabAt(selectedTab).getIcon().setColorFilter(selectedThemeColor, PorterDuff.Mode.SRC_IN);
        } catch (NullPointerException npe) {
            // The tab or its icon may not exist yet
        }

        // Add the notification badge view into the tab layout
        if (tabAdapter.getTabPosition(TabPagerAdapter.TabType.NOTIFICATIONS) > -1) {
            // Inflated with a null parent, so layout params are set explicitly.
            // updateNotificationBadge later looks up img_icon and img_icon_badged inside this
            // custom view.
            View badgedIconView = LayoutInflater.from(this).inflate(R.layout.view_notification_icon, null);
            badgedIconView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabLayout.getTabAt(tabAdapter.getTabPosition(TabPagerAdapter.TabType.NOTIFICATIONS)).setCustomView(badgedIconView);
        }
    }

    /**
     * Resolves the start page in three steps: the TabType in EXTRA_TAB_PAGE, then
     * TimeoutConfig.DEFAULT_TAB, then page 0. For example, an extra naming a tab the adapter lacks
     * gives -1, so the default tab is tried next, and if that is also absent, page 0 is used.
     */
    private int getInitialTabIndex(TabPagerAdapter tabAdapter) {
        int initialTab = -1;

        if (getIntent() != null && getIntent().hasExtra(EXTRA_TAB_PAGE)) {
            // A position of -1 is treated as "tab not present" and triggers the fallbacks below.
            initialTab = tabAdapter.getTabPosition((TabPagerAdapter.TabType) getIntent().getSerializableExtra(EXTRA_TAB_PAGE));
        }

        if (initialTab == -1) {
            initialTab = tabAdapter.getTabPosition(TimeoutConfig.DEFAULT_TAB);
            if (initialTab == -1) {
                initialTab = 0;
            }
        }

        return initialTab;
    }

    private void showMyCardsDialog() {
        MyCardsDialog myCardsDialog = new MyCardsDialog();
        myCardsDialog.show(getSupportFragmentManager(), myCardsDialog.getTag());
    }

    /**
     * Shows the badged icon only when there are unread items and the badge is allowed; every other
     * combination shows the plain icon. Any failure, such as a missing notifications tab or custom
     * view, is caught and printed instead of thrown.
     */
    private void updateNotificationBadge(int unreadCount, boolean shouldShowBadge) {
        try {
            View unbadgedIconView, badgedIconView;

            // Both views come from the custom view that setupTabIcons sets on the notifications
            // tab.
            unbadgedIconView = binding.tabs.getTabAt(tabAdapter.getTabPosition(TabPagerAdapter.TabType.NOTIFICATIONS)).getCustomView().findViewById(R.id.img_icon);
            badgedIconView = binding.tabs.getTabAt(tabAdapter.getTabPosition(TabPagerAdapter.TabType.NOTIFICATIONS)).getCustomView().findViewById(R.id.img_icon_badged);

            if (unreadCount > 0 && shouldShowBadge) {
                badgedIconView.setVisibility(View.VISIBLE);
                unbadgedIconView.setVisibility(View.GONE);
            } else {
                badgedIconView.setVisibility(View.GONE);
                unbadgedIconView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics event per enabled accessibility service, choosing the event by
     * substrings of the service id. It returns at once when accessibility is off.
     */
    private void logAccessibilityServices() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (!accessibilityManager.isEnabled()) {
            return;
        }
        // FEEDBACK_ALL_MASK requests services of every feedback type.
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        boolean voiceOver = false;
        for (int i = 0; i < enabledServices.size(); i++) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("status", "enabled");
            AccessibilityServiceInfo serviceInfo = enabledServices.get(i);

            GTMEvent event;
            // The branches are checked in order, so an id that contains several keys takes the
            // first one that matches.
            if (serviceInfo.getId().toLowerCase().contains("switch")) {
                event = new GTMEvent("ada_external_keyboard_on_launch", paramsBundle);
            } else if (serviceInfo.getId().toLowerCase().contains("accessibilitymenuservice")) {
                event = new GTMEvent("ada_generic_on_launch", paramsBundle);
            } else if (serviceInfo.getId().toLowerCase().contains("auditor")) {
                event = new GTMEvent("ada_test_on_launch", paramsBundle);
            } else if (serviceInfo.getId().toLowerCase().contains("selecttospeak") || serviceInfo.getId().toLowerCase().contains("talkbackservice")) {
                if (!voiceOver) {
                    event = new GTMEvent("ada_voice_over_on_launch", paramsBundle);
                    voiceOver = true;
                } else {
                    continue; // Voice over is logged only once
                }
            } else {
                // Services that match no key carry their id in the event and are also reported
                // through Logger.logException.
                paramsBundle.putString("service", serviceInfo.getId());
                event = new GTMEvent("ada_generic_on_launch", paramsBundle);
                Logger.logException(new CloudException("New Accessibility SERVICE: " + serviceInfo.getId()));
            }
            Analytics.getInstance().track(event);
        }
    }

    /**
     * Subscribes once to the cart stream and observes on the main thread, because the callback
     * changes views. Each emission shows or hides the mini cart, then repositions the floating
     * menu and updates the browse offset.
     */
    private void loadCart() {
        if (cartDisposable == null) {
            cartDisposable = CartRepository.getInstance().getCart().observeOn(AppSchedulers.mainThread())
                    .subscribe(new Consumer<CartData>() {
                        @Override
                        public void accept(CartData cart) {
                            /* Show/Dismiss Current Cart based on canShowCart */
                            final boolean show = cart.canShowCart();

                            if (show) {
                                binding.miniCartView.setVisibility(View.VISIBLE);
                                binding.miniCartView.setCardImages(cart.getItems());
                                binding.miniCartView.setCartCount(cart.getItems().size());
                                Long now = System.currentTimeMillis();

                                try {
                                    // The timer counts from the cart's start time. If reading the
                                    // start time throws, the timer starts from the current time
                                    // instead.
                                    binding.miniCartView.startTimer(cart.getMeta().getStartTime().getMillis(), cart.getMeta().getReservedUntil().getMillis());
                                } catch (Exception e) {
                                    binding.miniCartView.startTimer(now, cart.getMeta().getReservedUntil().getMillis());
                                }
                            } else {
                                binding.miniCartView.setVisibility(View.INVISIBLE);
                            }
                            // Both calls run after the visibility change above, so they read the
                            // updated state.
                            updateCartTranslation();
                            updateCartOffset(show);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Errors are only logged. An RxJava error ends the stream, but
                            // cartDisposable stays non-null, so loadCart does not subscribe again
                            // until onStop clears it.
                            Logger.logError(new CloudException(throwable.getMessage()), throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Registers a one-shot focus listener. It removes itself on the first focus change, whether or
     * not the view was found.
     */
    private void scheduleClickView() {
        // Clicks the view given by EXTRA_CLICK_VIEW once the window focus changes
        if (getIntent().hasExtra(EXTRA_CLICK_VIEW)) {
            binding.getRoot().getViewTreeObserver().addOnWindowFocusChangeListener(
                    new ViewTreeObserver.OnWindowFocusChangeListener() {
                        @Override
                        public void onWindowFocusChanged(boolean hasFocus) {
                            // The extra is checked again because onNewIntent may have replaced the
                            // intent before focus changed.
                            if (getIntent() != null && getIntent().hasExtra(EXTRA_CLICK_VIEW)) {
                                int viewId = getIntent().getIntExtra(EXTRA_CLICK_VIEW, 0);

                                View view = findViewById(viewId);
                                if (view != null) {
                                    view.callOnClick();
                                    // Removing the extra stops later onStart calls from clicking
                                    // the view again.
                                    getIntent().removeExtra(EXTRA_CLICK_VIEW);
                                }
                            }
                            binding.getRoot().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                        }
                    }
            );
        }
    }

    /**
     * Configures MobileIntelligence for the APP_LAUNCH flow with the shared session id, adding the
     * user id only when a session is logged in. It then submits data, and a failure is only logged
     * at debug level.
     */
    private void initMobileIntelligence() {
        Options.Builder optionsBuilder = new Options.Builder()
                .setClientID("YOUR_SARDINE_CLIENT_ID")
                .setSessionKey(RaisePlaces.getSessionId())
                .setFlow("APP_LAUNCH")
                .setEnvironment("production")
                .setSourcePlatform("Android-Native")
                .enableClipboardTracking(false)
                .enableBehaviorBiometrics(true);

        SessionStore sessionStore = SessionStore.INSTANCE;

        if (sessionStore.isLoggedIn()) {
            String userId = sessionStore.getUserId();
            optionsBuilder.setUserId(userId);
        }

        MobileIntelligence.init(this, optionsBuilder.build());
        MobileIntelligence.submitData(new MobileIntelligence.Callback<MobileIntelligence.SubmitResponse>() {
            @Override
            public void onSuccess(MobileIntelligence.SubmitResponse res) {
            }

            @Override
            public void onError(Exception e) {
                Log.d("MobileIntelligence", "SARDINE onError: " + e.getMessage(), e);
            }
        });
    }

    private void setupToolbar() {
        // The toolbar must be the action bar before setupCustomActionBar runs, because that method
        // reads it through getSupportActionBar.
        setSupportActionBar(binding.toolbar);
        applyDisplayCutoutMargin(binding.toolbar);

        setupCustomActionBar();

        // Stops the app bar from being dragged
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the drag callback is installed only once, on the first layout
                // pass.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The behaviour may be null, hence the check. The callback returns false, which
                // stops the app bar from being dragged by touch.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Must run after binding is set. It creates tabAdapter, which setupTabIcons,
     * getInitialTabIndex and the other tab helpers use. overrideTabs goes straight to the adapter;
     * onCreate passes null.
     */
    private void setupTabs(List<TabPagerAdapter.TabType> overrideTabs) {
        // Construct the tabs
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), overrideTabs);
        binding.viewPager.setAdapter(tabAdapter);

        binding.tabs.setupWithViewPager(binding.viewPager);
        setupTabIcons(binding.tabs);

        // Setup the initial tab
        selectedTab = getInitialTabIndex(tabAdapter);
        binding.viewPager.setCurrentItem(selectedTab);
        // A limit equal to the page count keeps every tab's page alive once it has been created.
        binding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());

        // Setup the tab listener
        if (tabListener == null) {
            // The null guard stops a second setupTabs call from adding another listener. Calling
            // select() then makes the initial tab current through the listener.
            tabListener = new TabSelectionListener(this, binding.viewPager, binding.tabs.getTabAt(selectedTab));
            binding.tabs.addOnTabSelectedListener(tabListener);
            binding.tabs.getTabAt(selectedTab).select();
        }

    }

    public static Intent createTabIntent(Context context, TabPagerAdapter.TabType tabType) {
        Intent intent = new Intent(context, TabActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance and delivers the intent to
        // onNewIntent, which stores it with setIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtra(EXTRA_TAB_PAGE, tabType);
        return intent;
    }

    public static void launchWithRateApp(Context context) {
        Intent intent = new Intent(context, TabActivity.class);
        // If an instance is running, it is reused and the flag reaches onResume through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_SHOW_RATE_APP, true);
        context.startActivity(intent);
    }

    /**
     * If the application holds a pending intent, starts it and clears it so it runs only once;
     * otherwise starts this activity on the default tab. A pending intent for another activity is
     * started on top of a fresh task rooted at this activity. A pending intent for this activity
     * replaces the task.
     */
    public static void launchNewUserFlow(Activity activity) {
        Intent[] intentStack = null;
        Intent intent = ((RaisePlaces) activity.getApplication()).getPendingIntent();
        boolean hasStack = false;
        if (intent != null) {
            // pop and start the pending intent. if the pending intent is not the main activity, create another stack where
            // main activity is the root with pending intent on top
            ((RaisePlaces) activity.getApplication()).setPendingIntent(null);
            intent.putExtra(EXTRA_NEW_USER, true);
            // Requires the pending intent to have an explicit component. The class names are
            // compared to decide whether this activity must be added as the root.
            if (!intent.getComponent().getClassName().equals(TabActivity.class.getCanonicalName())) {
                hasStack = true;
                intentStack = new Intent[]{buildComponentIntent(activity, TimeoutConfig.DEFAULT_TAB), intent};
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
        } else {
            // no pending intents, so start the main activity and pass along the intent data
            intent = buildComponentIntent(activity, TimeoutConfig.DEFAULT_TAB);
            // buildComponentIntent always puts EXTRA_TAB_PAGE, so getExtras is non-null here. The
            // caller's extras are copied on top, so a tab extra in them would replace the default
            // tab.
            if (intent.getExtras() != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }
            intent.putExtra(EXTRA_NEW_USER, true);
        }
        if (hasStack) {
            activity.startActivities(intentStack);
        } else {
            activity.startActivity(intent);
        }
    }

    public static Intent createCurrentTabIntent(Context context) {
        // Uses the tab currently shown when called from this activity, and the default tab
        // otherwise.
        TabPagerAdapter.TabType tabType = TimeoutConfig.DEFAULT_TAB;
        if (context instanceof TabActivity) {
            tabType = ((TabActivity) context).getCurrentTabPage();
        }
        return buildComponentIntent(context, tabType);
    }

    private static Intent buildComponentIntent(Context context, TabPagerAdapter.TabType tabType) {
        // CLEAR_TASK with NEW_TASK starts a new task with this activity as its only entry, so
        // earlier screens are dropped.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dorronor.andraise", TabActivity.class.getCanonicalName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EXTRA_TAB_PAGE, tabType);
        return intent;
    }

    /**
     * Provides a way to use this activity with another theme.
     */
    public static Intent buildThemedIntent(Context context, TabPagerAdapter.TabType tabType) {
        // Unlike buildComponentIntent, this uses CLEAR_TOP instead of CLEAR_TASK, and it adds the
        // theme that onCreate applies before the views are built.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dorronor.andraise", TabActivity.class.getCanonicalName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EXTRA_TAB_PAGE, tabType);
        intent.putExtra(EXTRA_OVERRIDE_THEME, R.style.TabAppTheme_NoActionBar);
        return intent;
    }

    private void updateCartOffset(boolean visible) {
        // For example, a spacing of 16px with a visible 120px mini cart gives an offset of 136;
        // with the cart hidden it gives 16.
        int offset = fabSpacing + (visible ? binding.miniCartView.getHeight() : 0);
        tabAdapter.setBrowseIndex(offset);
    }

    /**
     * Updates the title of the ME tab
     */
    public void setMeTabTitle(String title) {
        // The tag that setupTabIcons set is a TabType. Its user name is changed and the tag is set
        // back. This throws if the adapter has no ME tab.
        TabPagerAdapter.TabType meTabType = (TabPagerAdapter.TabType) binding.tabs.getTabAt(tabAdapter.getTabPosition(TabPagerAdapter.TabType.ME)).getTag();
        meTabType.setUserName(title);
        binding.tabs.getTabAt(tabAdapter.getTabPosition(TabPagerAdapter.TabType.ME)).setTag(meTabType);
    }

    /**
     * Returns the current tab shown
     */
    public TabPagerAdapter.TabType getCurrentTabPage() {
        try {
            // Any failure, such as tabAdapter not being set yet, falls back to the default tab.
            return tabAdapter.getTab(binding.viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeoutConfig.DEFAULT_TAB;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for it to apply to the views built later.
        if (getIntent().hasExtra(EXTRA_OVERRIDE_THEME)) {
            setTheme(getIntent().getIntExtra(EXTRA_OVERRIDE_THEME, R.style.TabAppTheme));
        }

        super.onCreate(savedInstanceState);
        // When the activity is already finishing after handleIncomingIntent, all setup below is
        // skipped, but MobileIntelligence is still initialised.
        handleIncomingIntent();
        if (!isFinishing()) {
            GuestTutorialActivity.showOnFirstLaunch(this);
            DeepLink.checkDeferred(this);

            // Every setup call after this reads the binding, so the layout must be set first.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_tab);
            setupToolbar();
            setupTabs(null);
            setupListeners();

            RaisePlaces.getAnalytics().start();
            logAccessibilityServices();

            DeviceUtils.prepare();
        }
        initMobileIntelligence();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume, onStart and scheduleClickView read the extras it
        // carries.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 10015 on API 23 or later, a denied permission with no rationale to show
        // and a non-empty name stores NEVER_WANTS_NOTIFICATIONS_KEY as true. Every other result is
        // only logged.
        if (requestCode == 10015) {
            int index = 0;
            for (String permission : permissions) {
                // grantResults is read in step with permissions, so the two arrays must be the
                // same length.
                int grantResult = grantResults[index++];
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (DeviceUtils.isSdkAtLeast(23)) {
                        if (shouldShowRequestPermissionRationale(permission) || StringUtils.isEmpty(permission)) {
                            Logger.log("Location Permission: Show explainer");
                        } else {
                            Logger.log("Location Permission: Never show them again " + permission);
                            Prefs.put(NotificationsFragment.NEVER_WANTS_NOTIFICATIONS_KEY, Boolean.TRUE);
                        }
                    }
                } else if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("Location Permission: Location permission approved");
                }
            }
        } else {
            Logger.log("Developer: you didn't handle requestCode " + requestCode + " in " + getClass().getSimpleName() + " onRequestPermissionsResult()");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onRestart() {
        // Submits data again each time the activity restarts after being stopped; the result is
        // ignored.
        MobileIntelligence.submitData(new MobileIntelligence.Callback<MobileIntelligence.SubmitResponse>() {
            @Override
            public void onSuccess(MobileIntelligence.SubmitResponse res) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        super.onRestart();

        loadCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the mini cart that its own click handler disabled.
        binding.miniCartView.setEnabled(true);

        if (getIntent().getBooleanExtra(EXTRA_SHOW_RATE_APP, false)) {
            RateAppManager.getInstance().showRateDialog2(this);
            // Make it so this is only processed once
            getIntent().removeExtra(EXTRA_SHOW_RATE_APP);
        }

        loadCart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners are cleared in onStop(), so the tab listener is registered again here.
        if (tabListener != null && binding != null && binding.tabs != null) {
            binding.tabs.clearOnTabSelectedListeners();
            binding.tabs.addOnTabSelectedListener(tabListener);
        }

        // loadCart runs in onStart, onResume and onRestart; because of its null check, only the
        // first call after onStop subscribes.
        loadCart();
        scheduleClickView();
    }

    @Override
    protected void onStop() {
        // Disposing and clearing the field lets the next loadCart subscribe afresh.
        if (cartDisposable != null) {
            cartDisposable.dispose();
            cartDisposable = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

        // The countdown is stopped only when the mini cart is shown, since loadCart starts the
        // timer only for a visible cart.
        if (binding.miniCartView.getVisibility() == View.VISIBLE) {
            binding.miniCartView.stopTimer();
        }
        if (tabListener != null) {
            binding.tabs.clearOnTabSelectedListeners();
        }

        super.onStop();
    }

    /**
     * Sets the ActionBar and back arrow with a custom title.
     */
    public void setActionBarTitle(String title) {
        // Switches the action bar from the custom view to a plain title with a logo. The action
        // bar must already be set, as setupToolbar does.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(title);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setLogo(R.drawable.ic_raise_r_circle_compat);
        if (actionBar.getCustomView() != null)
            actionBar.getCustomView().setVisibility(View.INVISIBLE);
    }

    public void setFabMenuVisible(boolean visible) {
        setFabSpacingEnabled(visible);
        binding.fabMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Required for custom actionbar
    public void setupCustomActionBar() {
        // Replaces the title with the my-cards custom view. The title text shows its end drawable
        // only for a logged-in session.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.mycards_action_bar);
        actionBar.setDisplayShowTitleEnabled(false);

        final View myCardsActionBar = actionBar.getCustomView();

        if (myCardsActionBar == null)
            return;

        final boolean loggedIn = SessionStore.INSTANCE.isLoggedIn();
        myCardsActionBar.setVisibility(View.VISIBLE);
        TextView titleTxt = myCardsActionBar.findViewById(R.id.my_cards_title_tv);

        if (!loggedIn) {
            // Removes any click handler on the title when not logged in
            titleTxt.setOnClickListener(null);
        }

        // Don't show the dropdown icon if we're not logged in
        Drawable[] drawables = titleTxt.getCompoundDrawables();
        // Index 2 is the right-hand compound drawable; the other three are kept as they are.
        titleTxt.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], loggedIn ? drawables[2] : null, drawables[3]);
    }

    private void updateCartTranslation() {
        // Lifts the floating menu by the mini cart's height when the cart is visible; for example,
        // a 120px cart gives -120, and a hidden cart gives 0. The value is then passed through
        // adjustPaddingForAuthenticator.
        binding.fabMenu.setTranslationY(adjustPaddingForAuthenticator(binding.miniCartView.getVisibility() == View.VISIBLE ? -binding.miniCartView.getHeight() : 0.0F));
    }

    public static void openTab(Context context, TabPagerAdapter.TabType tabType) {
        context.startActivity(buildComponentIntent(context, tabType));
    }

    public static Intent createDefaultTabIntent(Context context) {
        return createTabIntent(context, TimeoutConfig.DEFAULT_TAB);
    }

    protected void clearNotificationBadge() {
        // Forces the plain icon by reporting no unread items.
        updateNotificationBadge(0, false);
    }

    public void onTabMyCardsClicked(View view) {
        showMyCardsDialog();
    }

    public Fragment getCurrentFragment() {
        return tabAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        // The badge is allowed only while the notifications tab is not the selected tab.
        updateNotificationBadge(unreadCount, binding.tabs.getSelectedTabPosition() != tabAdapter.getTabPosition(TabPagerAdapter.TabType.NOTIFICATIONS));
    }
}
