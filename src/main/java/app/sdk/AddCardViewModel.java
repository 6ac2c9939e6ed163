/*
 * init must run before a card can be added. It shows loading, fetches the brand for brandId, and
 * on the main thread stores the brand, hides loading and hands it to the view; on error it hides
 * loading and shows the error. canAddCard allows a send only once brand is set and submitting is
 * false. addCard sets submitting, shows loading and creates the card; on success it tells the view
 * whether a balance can be moved. An error or completion clears submitting and hides loading. Both
 * subscriptions are passed to addDisposable.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardRequest;

import io.reactivex.observers.DisposableObserver;

/**
 * Adds a personal card of one brand to the wallet: loads the brand (its card fields), then creates
 * the card from the form (CardManager.createCard).
 */
public class AddCardViewModel extends BaseViewModel {

    private final AddCardView view;
    private final BrandRepository brandRepository;
    private final CardManager cardManager;
    private final String brandId;
    private Brand brand;
    /**
     * True from addCard until createCard errors or completes. addCard does not test it itself;
     * canAddCard is the check.
     */
    private boolean submitting;

    public AddCardViewModel(AddCardView view, BrandRepository brandRepository, CardManager cardManager, String brandId) {
        this.view = view;
        this.brandRepository = brandRepository;
        this.cardManager = cardManager;
        this.brandId = brandId;
    }

    @Override
    public void init() {
        showLoading();
        // observeOn moves the callbacks to the main thread, where brand is set and the view is
        // called.
        addDisposable(brandRepository.fetchBrand(brandId).observeOn(AppSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Brand>() {
                    @Override
                    public void onNext(Brand loaded) {
                        brand = loaded;
                        hideLoading();
                        view.onBrandLoaded(loaded);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        view.showHttpError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** A card can be sent once the brand is loaded and while no card is being created. */
    public boolean canAddCard() {
        return brand != null && !submitting;
    }

    public void addCard(CardRequest request) {
        // Set before the request starts, so canAddCard returns false for a second tap while the
        // card is being created.
        submitting = true;
        showLoading();
        addDisposable(cardManager.createCard(request).observeOn(AppSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<JSONAPIDocument<Card>>() {
                    @Override
                    public void onNext(JSONAPIDocument<Card> document) {
                        Card card = document.get();
                        // Counts the wallet's cards of the new card's brand. For example, two
                        // matching cards give true, while one or none give false.
                        boolean addBalance = cardManager.filterByBrand(card.getBrand().getId(), true).size() > 1;
                        // Loading is still shown at this point; onComplete hides it.
                        view.onCardCreated(card, addBalance);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reset so the form can be sent again after a failure.
                        submitting = false;
                        hideLoading();
                        view.showHttpError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Cleared only here on success, so canAddCard stays false until the stream
                        // ends.
                        submitting = false;
                        hideLoading();
                    }
                }));
    }
}
