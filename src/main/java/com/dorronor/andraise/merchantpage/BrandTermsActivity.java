/*
 * Shows a brand's card terms in a RecyclerView under a clickable Help Center link. createViewModel
 * reads the intent extras and builds a CardTermsViewModel. onCreate then uses that model and
 * brandName, so it relies on both being set before its own lines run. viewModel.init() is called
 * last, after the adapter is attached. Results come back through showBrandCardTerms, which fills
 * the adapter, applies an optional card terms type and enables link clicks in termsText.
 */
package com.dorronor.andraise.merchantpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandCardTerms;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.util.ClickifyUtil$ClickSpan;
import com.dorronor.andraise.util.RRVLayoutManager;

import java.util.List;

import app.sdk.ActivityBrandTermsBinding;
import app.sdk.BrandCardTermsView;
import app.sdk.BrandTermsAdapter;
import app.sdk.BrandTermsRepository;
import app.sdk.CardTermsViewModel;
import app.sdk.ConfigManager;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;

public class BrandTermsActivity extends BaseViewModelActivity implements BrandCardTermsView {

    /**
     * Starts the screen without a card terms type, so cardTermsType stays null and the adapter
     * keeps its default.
     */
    public static void start(Context context, String termsUrl, String brandName, String iconUrl){
        Intent i = createIntent(context, termsUrl, brandName, iconUrl);
        context.startActivity(i);
    }

    private static Intent createIntent(Context context, String termsUrl, String brandName, String iconUrl){
        Intent i = new Intent(context, BrandTermsActivity.class);
        i.putExtra("EXTRA_BRAND_TERMS_URL", termsUrl);
        i.putExtra("EXTRA_BRAND_NAME", brandName);
        i.putExtra("EXTRA_ICON_URL", iconUrl);
        return i;
    }

    /**
     * Same extras as start, plus a type that showBrandCardTerms passes to the adapter when it is
     * not empty.
     */
    public static void startWithCardTermsType(Context context, String termsUrl, String brandName, String iconUrl, String cardTermsType){
        Intent i = createIntent(context, termsUrl, brandName, iconUrl);
        i.putExtra("EXTRA_CARD_TERMS_TYPE", cardTermsType);
        context.startActivity(i);
    }

    private CardTermsViewModel viewModel;
    private BrandTermsAdapter adapter;

    private String termsUrl;
    private String brandName;
    private String iconUrl;
    private String cardTermsType;

    private ActivityBrandTermsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_terms);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the model, so createViewModel must already have run by this point.
        getSupportActionBar().setTitle(viewModel.getTitle());

        binding.setViewModel(viewModel);

        // The adapter gets the brand name read in createViewModel and nulls for its other two
        // arguments.
        adapter = new BrandTermsAdapter(this, brandName, null, null);
        adapter.setHasStableIds(true);

        LinearLayoutManager layoutManager = new RRVLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        binding.termsList.setLayoutManager(layoutManager);
        binding.termsList.setHasFixedSize(true);
        binding.termsList.setNestedScrollingEnabled(true);
        binding.termsList.setAdapter(adapter);

        this.setupHelpLink();

        // Initialising last means any terms the model delivers find the adapter already attached
        // to the list.
        viewModel.init();
    }

    /**
     * Makes only the words "Help Center" in the help string clickable, opening HelpActivity. The
     * resource text has to contain that exact phrase for the span bounds to be valid.
     */
    private void setupHelpLink(){
        String link = getString(R.string.get_help_redeeming);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.get_help_redeeming));

        // 11 is the length of "Help Center". For "Get help in the Help Center", indexOf gives 16,
        // so the span covers positions 16 to 27.
        builder.setSpan(new ClickifyUtil$ClickSpan("Help Center", this::openHelpCenter), link.indexOf("Help Center"), link.indexOf("Help Center") +11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the tapped span from being tinted. LinkMovementMethod is
        // what makes the click spans react to touches.
        binding.helpText.setHighlightColor(Color.TRANSPARENT);
        binding.helpText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.helpText.setText(builder);
    }

    private void setupLinks() {
        binding.termsText.setHighlightColor(Color.TRANSPARENT);
        binding.termsText.setMovementMethod(new LinkMovementMethod());
    }

    private void openHelpCenter(View view){
        HelpActivity.start(this);
    }

    @Override
    protected IViewModel createViewModel() {
        // All extras are read here, before onCreate's body, because the model constructor needs
        // brandName and termsUrl.
        termsUrl = getIntent().getStringExtra("EXTRA_BRAND_TERMS_URL");
        brandName = getIntent().getStringExtra("EXTRA_BRAND_NAME");
        iconUrl = getIntent().getStringExtra("EXTRA_ICON_URL");
        cardTermsType = getIntent().getStringExtra("EXTRA_CARD_TERMS_TYPE");

        this.viewModel = new CardTermsViewModel(this,
                                            BrandTermsRepository.getInstance(),
                                            ConfigManager.getInstance(),
                                            brandName,
                                            termsUrl);

        return this.viewModel;
    }

    @Override
    public void showBrandCardTerms(List<BrandCardTerms> cardTerms) {
        adapter.setItems(cardTerms);
        if(!StringUtils.isEmpty(this.cardTermsType)){
            adapter.setCardTermsType(this.cardTermsType);
        }

        this.setupLinks();
    }
}
