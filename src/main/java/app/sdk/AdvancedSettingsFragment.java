package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dorronor.andraise.R;

/**
 * Internal users' switches, kept in PreferenceStore3 under their string-resource keys: read the
 * config from the app's raw resource instead of the server (KEY_USE_LOCAL_CONFIG), and show the
 * guest tour again on the next start (KEY_SHOW_GUEST_TOUR).
 */
public class AdvancedSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout switches = new LinearLayout(requireContext());
        switches.setOrientation(LinearLayout.VERTICAL);
        int padding = UiHelper.dpToPx(requireContext(), 16);
        switches.setPadding(padding, padding, padding, padding);
        switches.addView(createSwitch(R.string.advanced_settings_use_local_config, R.string.KEY_USE_LOCAL_CONFIG));
        switches.addView(createSwitch(R.string.advanced_settings_show_guest_tour, R.string.KEY_SHOW_GUEST_TOUR));
        return switches;
    }

    private SwitchCompat createSwitch(int title, int key) {
        PreferenceStore3 store = PreferenceStore3.getInstance(requireContext());
        String prefKey = getString(key);
        SwitchCompat toggle = new SwitchCompat(requireContext());
        toggle.setText(title);
        toggle.setChecked(store.getBoolean(prefKey));
        toggle.setOnCheckedChangeListener((button, checked) -> store.putBoolean3(prefKey, checked));
        return toggle;
    }
}
