package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Sign-up options (frag_signup_options). Its continue button (continue_signup_names_btn) is handled
 * by the host's onContinue, set in the layout, which opens the names step; its Facebook button
 * (btn_facebook_login) opens the log-in screen in its Facebook flow.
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
        View view = inflater.inflate(R.layout.frag_signup_options, container, false);
        view.findViewById(R.id.btn_facebook_login).setOnClickListener(v -> startActivity(
                LoginActivity.createEmailIntent(getActivity(), null).putExtra("EXTRA_FACEBOOK_LOGIN_FLOW", true)));
        return view;
    }
}
