/*
 * Shows the explore section as a tabbed pager and opens it on the page a deep link asks for.
 * createIntent parses the raw link target into a DeepLinkType, maps it to an ExplorePage and
 * stores it as a serializable extra, which onCreate reads back into currentPage. The view model is
 * built with this activity as its ExplorePagesView. showExplorePages, the view's callback, builds
 * the pager and tabs from the pages it is given, then selects the tab whose title resource matches
 * currentPage.
 */
package com.dorronor.andraise.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.explore.model.ExplorePage;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.List;

import app.sdk.ActivityExploreBinding;
import app.sdk.DeepLinkType;
import app.sdk.ExplorePageViewModel;
import app.sdk.ExplorePagerAdapter;
import app.sdk.ExplorePagesView;
import app.sdk.Logger3;
import app.sdk.UiHelper;

public class ExploreActivity extends BaseViewModelActivity implements ExplorePagesView {
    private ExplorePagerAdapter pagerAdapter;
    private ExplorePageViewModel viewModel7;
    private ActivityExploreBinding binding;
    private ExplorePage currentPage;

    private void setupToolbar() {
        binding.toolbar.setTitleMarginStart(UiHelper.dpToPx(getBaseContext(), 26));
        setSupportActionBar(binding.toolbar);
        styleToolbar(binding.toolbar);
    }

    public static void start(Context context, String rawTarget) {
        context.startActivity(createIntent(context, rawTarget));
    }

    public static Intent createIntent(Context context, String rawTarget) {
        Logger3.debug("ExploreActivity: rawTarget:  " + rawTarget, false);
        // The raw target is parsed once here, and the page it maps to travels in the intent, so
        // onCreate never has to parse the link itself.
        DeepLinkType uri = DeepLinkType.forURI(rawTarget);

        Intent intent = new Intent(context, ExploreActivity.class);
        intent.putExtra(
            "EXTRA_CURRENT_EXPLORE_PAGE",
            ExplorePage.Companion.fromDeepLink(uri)
        );

        return intent;
    }

    @Override
    public void showExplorePages(List<ExplorePage> explorePages) {
        pagerAdapter = new ExplorePagerAdapter(getSupportFragmentManager(), explorePages);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // ViewPager keeps up to three pages on each side of the current one alive, so nearby tabs
        // are not rebuilt when the user swipes between them.
        binding.viewPager.setOffscreenPageLimit(3);

        // The tabs are created from the adapter, so tab i corresponds to explorePages[i], which
        // the loop below relies on.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Select the tab matching the page requested in the intent
        int index = 0;
        // Pages are matched by title resource id. For pages [A, B, C] and a currentPage with B's
        // title, index 1 gets selected. If several pages match, the last one stays selected. If
        // none match, tab 0 from setCurrentItem(0) stays.
        for (ExplorePage page : explorePages) {
            if (page.getTitleRes() == currentPage.getTitleRes()) {
                binding.tabLayout.getTabAt(index).select();
            }
            index++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate this data binding layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_explore);

        setupToolbar();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // currentPage is read before the view model is initialised, so it is already set when
        // showExplorePages compares titles.
        currentPage =
                (ExplorePage)getIntent().getSerializableExtra("EXTRA_CURRENT_EXPLORE_PAGE");

        // viewModel7 must already have been assigned by createViewModel at this point.
        binding.setViewModel(viewModel7);
        viewModel7.init();
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel7 = new ExplorePageViewModel(this);
        return viewModel7;
    }
}
