/*
 * Base class for the sign-up input screens. It caches the config settings on resume, calls
 * onBecomeVisible when the fragment is shown with a view, and wires an editor action listener that
 * moves the host LoginActivity to the next step, chosen by matching the given fragment's simple
 * class name case-insensitively against three screens.
 */
package app.sdk;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.login.LoginActivity;

public abstract class LoginInputFragment extends BaseFragment {

    protected ConfigMeta.ConfigSettings settings;
    protected boolean initialized = false;
    /**
     * Guards the editor action: while it is false, next, go, done and enter do not advance the
     * flow.
     */
    protected boolean enabled = false;
    protected boolean loading = false;

    protected void setupEditorActionListener(EditText editText, final LoginInputFragment fragment) {
        // Captured once, so the listener checks the class of the fragment passed in, which need
        // not be this instance.
        final String simpleName = fragment.getClass().getSimpleName();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Next, go, done or the enter key move on to the following step.
                if ((actionId == 5 || actionId == 2 || actionId == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) && LoginInputFragment.this.enabled) {
                    LoginActivity loginActivity = (LoginActivity) LoginInputFragment.this.getActivity();
                    if (simpleName.equalsIgnoreCase(SignupOptionsFragment.class.getSimpleName())) {
                        loginActivity.showNamesFragment();
                    } else if (simpleName.equalsIgnoreCase(NamesFragment.class.getSimpleName())) {
                        loginActivity.showEmailPasswordFragment();
                    } else if (simpleName.equalsIgnoreCase(EmailPasswordFragment.class.getSimpleName())) {
                        loginActivity.resetForm();
                    }
                    // The action is consumed even when the class name matches none of the three
                    // screens.
                    return true;
                }
                // When the flow does not advance, input is submitted only if accessibility is on,
                // and the event is still reported as unhandled.
                if (!DeviceUtils.isAccessibilityEnabled(LoginInputFragment.this.getContext())) {
                    return false;
                }
                LoginInputFragment.this.onSubmitInput();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are loaded once and kept across later resumes.
        if (this.settings == null) {
            this.settings = ConfigManager.getInstance().getConfig().getSettings();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || getView() == null) {
            return;
        }
        onBecomeVisible();
    }

    abstract void onBecomeVisible();

    abstract void onSubmitInput();
}
