package app.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.AuthMethod;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.Device;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/**
 * The Facebook log-in (fragment_fb_login), shown by the log-in activity in its Facebook flow in
 * place of the email form. Its button hands over to the Facebook SDK; the LoginResult the SDK
 * delivers becomes a FACEBOOK AuthToken for the log-in view model (POST /tokens), and the token's
 * later PATCH (patchUser) is the log-in form's. A cancel leaves the screen as it is; an error shows
 * its message.
 */
public class FbLoginFragment extends LoginFragment implements FacebookCallback<LoginResult> {

    private CallbackManager callbackManager;
    private FragmentFbLoginBinding binding;

    /** The email is the log-in activity's, sent with the Facebook token. */
    public static FbLoginFragment newInstance(String email) {
        FbLoginFragment fragment = new FbLoginFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_EMAIL_FIELD", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fb_login, container, false);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        binding.btnFacebookLogin.setOnClickListener(v ->
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email")));
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult result) {
        Bundle args = getArguments();
        String email = args != null ? args.getString("EXTRA_EMAIL_FIELD") : null;
        viewModel.handleAuthToken(new AuthToken(email, AuthMethod.FACEBOOK, result.getAccessToken().getToken(),
                Device.getActualDeviceData()));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        showErrorMessage(error.getMessage());
    }

    @Override
    public void onDestroyView() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
        super.onDestroyView();
    }
}
