/*
 * Builds its WebView in code rather than from a layout, with JavaScript and DOM storage on and a
 * plain WebViewClient so that links open inside the view. newInstance packs the url, title, auth
 * flag and screen event into arguments, and onViewCreated reads them back, builds the headers and
 * loads the page. goBack lets the host use a back press while the page has history.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page (terms, policies, http deep links) in a WebView. With sendAuth and a signed-in user
 * the page is requested with "Authorization: Bearer &lt;access token&gt;". The screen event is
 * tracked when the page is shown.
 */
public class ContentFragment extends BaseFragment {

    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_SEND_AUTH = "ARG_SEND_AUTH";
    private static final String ARG_SCREEN_EVENT = "ARG_SCREEN_EVENT";

    protected WebView webView;

    public static ContentFragment newInstance(String url, String title, boolean sendAuth, ScreenEvent event) {
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(arguments(url, title, sendAuth, event));
        return fragment;
    }

    /**
     * Protected so that subclass factories can build bundles with the same keys.
     */
    protected static Bundle arguments(String url, String title, boolean sendAuth, ScreenEvent event) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_SEND_AUTH, sendAuth);
        args.putSerializable(ARG_SCREEN_EVENT, event);
        return args;
    }

    /** The page to show: the url argument. */
    protected String getUrl() {
        // requireArguments throws if the fragment was created without arguments, for example
        // through the bare constructor rather than newInstance.
        return requireArguments().getString(ARG_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getUrl();
        // A null url leaves the page blank and also skips screen tracking.
        if (url == null) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // With no session or a null token no header is added; an empty token would still be sent
        // as "Bearer ".
        String token = SessionStore.INSTANCE.getSession() != null ? SessionStore.INSTANCE.getSession().getAccessToken() : null;
        // The flag defaults to true when it is missing, so bundles built without it still send the
        // token.
        if (requireArguments().getBoolean(ARG_SEND_AUTH, true) && token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        // The headers go with this first request only; pages reached by following links load
        // without them.
        webView.loadUrl(url, headers);
        // Tracking runs on every view creation, so it happens again, for example, when the
        // fragment returns from the back stack.
        ScreenEvent event = (ScreenEvent) requireArguments().getSerializable(ARG_SCREEN_EVENT);
        if (event != null) {
            Analytics.getInstance().trackScreen(event);
        }
    }

    /** Back goes back in the page's history first. */
    public boolean goBack() {
        // Returns false before the view exists or when the page has no history, so the caller then
        // handles back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
