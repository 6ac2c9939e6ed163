package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Sign-up options (frag_signup_options). Its continue button (continue_signup_names_btn) is handled
 * by the host's onContinue, set in the layout, which opens the names step.
 */
public class SignupOptionsFragment extends BaseFragment {

    public static SignupOptionsFragment newInstance() {
        return new SignupOptionsFragment();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NOT_TRACKED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_signup_options, container, false);
    }
}
