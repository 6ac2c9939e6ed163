/*
 * An abstract base fragment that turns the terms-of-use sentence into text with a bold, colored,
 * tappable label; tapping it logs, tracks an analytics event and opens the configured terms link
 * in ContentActivity. It also starts an SMS retriever task whose success and failure are only
 * logged. On detach it detaches and clears the shared helper that subclasses use. Errors are
 * forwarded to showError with its last flag set to false.
 */
package mdi.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.gms.tasks.Task;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.util.ClickifyUtil$ClickSpan;
import com.dorronor.andraise.web.fragment.ContentActivity;

import app.sdk.Analytics;
import app.sdk.BaseFragment;
import app.sdk.ConfigManager;
import app.sdk.ProviderFactory;
import app.sdk.ToastUtils;

public abstract class BaseTermsFragment extends BaseFragment {

    protected FragmentHelper helper;


    /**
     * Success callback for the retriever task; the Void result carries nothing, so it only logs.
     */
    private static void onSmsRetrieverSuccess(Void result) {
        ToastUtils.log("startSmsRetriever [SUCCESS]");
    }

    private void navigateToTOS() {
        ToastUtils.log(" |||-->  navigateToTOS() called");

        // The tap is tracked before the content screen opens, so the event is recorded even if the
        // start fails.
        Analytics.getInstance().trackEvent(GAEvent.TAP_RAISE_TERMS);
        // The URL is read from the current config settings on every tap, so it reflects the latest
        // loaded config.
        ContentActivity.start(getActivity(), "Terms of Use", ConfigManager.getInstance().getConfig().getSettings().getTermsLink(),
                ScreenEvent.NOT_TRACKED);
    }

    protected void setTermsText(final TextView tv_terms) {

        // Makes the terms label inside the full text a bold, colored, clickable link
        final String tosLinkTxt = getString(R.string.terms_link_label);
        String fullText = getString(R.string.tos_create_account, tosLinkTxt);
        // The label must appear inside the formatted sentence; if indexOf returns -1, start is
        // negative and the setSpan calls below throw IndexOutOfBoundsException.
        final int start = fullText.indexOf(tosLinkTxt);
        final int end = start + tosLinkTxt.length();

        SpannableStringBuilder  spannable = new SpannableStringBuilder(fullText);

        // The click callback goes through onTermsClick, which ignores the tapped view and opens
        // the terms page.
        final ClickifyUtil$ClickSpan clickSpan = new ClickifyUtil$ClickSpan(tosLinkTxt,
                clickedView -> this.onTermsClick(clickedView),
                false);
        spannable.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Color, bold and click spans all cover the same start to end range, so the whole label is
        // styled and tappable.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_ump));
        spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan (Typeface.BOLD);
        spannable.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // A transparent highlight keeps a colored box from being drawn over the label while it is
        // pressed.
        tv_terms.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps on the text to clickable spans; without it the
        // label and the Linkify URLs would not respond.
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());

        tv_terms.setText(spannable);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        // Exposes the clickable spans to accessibility services so the link can be activated
        // without touch.
        ViewCompat.enableAccessibleClickableSpanSupport(tv_terms);

    }

    protected void startSmsRetriever() {
        // The returned Task runs asynchronously; both listeners only log its outcome and nothing
        // else depends on it.
        Task<Void> _task = ProviderFactory.forActivity(getActivity()).startSmsRetriever();

        _task.addOnSuccessListener(BaseTermsFragment::onSmsRetrieverSuccess);

        _task.addOnFailureListener(BaseTermsFragment::onSmsRetrieverFailure);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The helper may never have been set by a subclass, hence the null check; clearing it
        // after onDetach keeps a second detach from calling it again.
        if (helper != null) {
            helper.onDetach();
            helper = null;
        }
    }

    private void onTermsClick(View view) {
        navigateToTOS();
    }

    private static void onSmsRetrieverFailure(Exception e) {
        ToastUtils.log("startSmsRetriever [FAILED " + e.getMessage() + "]");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleError(final RaiseErrors error, final View.OnClickListener secondBackClicked) {
        // Every error goes to showError with the given back-click listener and false as its third
        // argument.
        super.showError(error, secondBackClicked, false);
    }
}
