/*
 * Loads and presents a brand's card terms. init shows a loading state, requests a string from
 * termsRepository for termsUrl and subscribes this object, with results delivered on the main
 * thread. onNext hides the loading state, patches bare www links, parses the string as a JSON list
 * of BrandCardTerms and passes the list to termsView. onError hides the loading state and hands
 * the Throwable to the view. getTermsSpanned and getTitle are separate reads of remote-config HTML
 * and of the localized title.
 */
package app.sdk;

import android.text.Spanned;

import com.google.gson.reflect.TypeToken;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandCardTerms;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CardTermsViewModel extends BaseViewModel implements Observer<String> {

    private BrandRepository2 termsRepository;
    private ConfigManager remoteConfig;
    private BrandCardTermsView termsView;
    private String brandName;
    private String termsUrl;

    public CardTermsViewModel(BrandCardTermsView termsView, BrandRepository2 termsRepository, ConfigManager remoteConfig, String brandName, String cardOffer) {
        this.termsRepository = termsRepository;
        this.remoteConfig = remoteConfig;
        this.termsView = termsView;
        this.brandName = brandName;
        this.termsUrl = cardOffer;
    }

    @Override
    public void init() {
        super.init();
        showLoading();
        termsRepository.fetchBrandName(termsUrl).observeOn(AppSchedulers.mainThread()).subscribe(this);
    }

    public Spanned getTermsSpanned(){
        String str = (String) remoteConfig.getStrings().get("raise_card_terms_of_use");
        Spanned spanned = HtmlUtil.fromHtml(str);
        return spanned;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(String data) {
        hideLoading();
        data = fixWwwLinks(data);
        // The anonymous TypeToken subclass keeps the generic List<BrandCardTerms> type, which a
        // plain class literal would erase to a bare List.
        Type type = new TypeToken<List<BrandCardTerms>>() {}.getType();
        List<BrandCardTerms> list = GsonProvider.getGson().fromJson(data, type);
        termsView.showBrandCardTerms(list);

    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        termsView.showHttpError(e);
    }

    @Override
    public void onComplete() {

    }

    private String fixWwwLinks(String brandInfoString) {
        return brandInfoString.replace("(www.", "(http://www.");
    }

    public String getTitle(){
        return brandName + " "+ RaisePlaces.getInstance().getString(R.string.card_terms_title);
    }
}
