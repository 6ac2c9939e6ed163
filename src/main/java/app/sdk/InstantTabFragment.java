package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;

/**
 * The Exact Pay tab (TabPagerAdapter.TabType.INSTANT). TabPagerAdapter knows it as InstantFragment.
 */
public class InstantTabFragment extends BaseFragment {

    public static InstantTabFragment newInstance() {
        return new InstantTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instant_tab, container, false);
    }
}
