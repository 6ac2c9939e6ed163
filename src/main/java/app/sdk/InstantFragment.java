package app.sdk;

/** InstantTabFragment under the name TabPagerAdapter uses. */
public final class InstantFragment extends InstantTabFragment {
}
