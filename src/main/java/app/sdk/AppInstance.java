package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.apiv2.model.Settings;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.cart.model.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The signed-in user: kept in SessionStore, loaded and changed through UserApi, and published to
 * observeUser() on every change. Requests run on the io scheduler and deliver on the main thread.
 */
public class AppInstance extends BaseManager implements UserServiceManager {

    private static volatile AppInstance instance;

    private final UserApi userApi;
    private final PublishSubject<User> userChanges = PublishSubject.create();

    private AppInstance() {
        userApi = ServiceLocator.getInstance().create(UserApi.class);
    }

    public static AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance();
        }
        return instance;
    }

    public static AppInstance get() {
        return getInstance();
    }

    private <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread());
    }

    /** The stored user, or null when none has been loaded since the last logout. */
    public User getUser() {
        return SessionStore.getUser();
    }

    public User getProfile() {
        return getUser();
    }

    public User getAccount() {
        return getUser();
    }

    @Override
    public User getCurrentUser() {
        return getUser();
    }

    private void setUser(User user) {
        SessionStore.setUser(user);
        userChanges.onNext(user);
    }

    /** The stored user, if any, then each later change. */
    public Observable<User> observeUser() {
        return Observable.defer(() -> {
            User user = getUser();
            return user == null ? userChanges : userChanges.startWith(user);
        });
    }

    public Observable<User> getUserService() {
        return observeUser();
    }

    /** Emits whenever the user is (re)loaded, after which the cash balance is to be read again. */
    public Observable<Boolean> observeCashChanges() {
        return observeUser().map(user -> Boolean.TRUE);
    }

    /** GET /users/{uuid}; without force a stored user is returned as it is. */
    public Observable<User> fetchUser(boolean force) {
        User user = getUser();
        if (!force && user != null) {
            return Observable.just(user);
        }
        if (getUserId() == null) {
            // A guest has no user to fetch.
            return Observable.empty();
        }
        return request(userApi.getUser(getUserId())).map(JSONAPIDocument::get).doOnNext(this::setUser);
    }

    /** GET /marketplace_homepages: the storefront and brand lists of a guest, as a user without an account. */
    public Observable<User> fetchMarketplaceHomepage() {
        return request(userApi.getMarketplaceHomepage()).map(document -> {
            User guest = new User();
            guest.setStorefront(document.get().getStorefront());
            guest.setBrowseBrandLists(document.get().getBrowseBrandLists());
            return guest;
        });
    }

    /** Loads the user of a session that has just been created. */
    public void onSessionCreated() {
        fetchUser(true).subscribe(user -> { }, e -> Logger3.logError(e, "fetching the user"));
    }

    /**
     * Sends patch as PATCH /users/{uuid of user}; the user returned becomes the stored one. A default
     * address set on user and not saved yet (no id) is posted first and rides on the patch.
     */
    public Observable<User> patchUser(User user, User patch) {
        Address address = user.getDefaultAddress();
        if (patch.getDefaultAddress() == null && address != null && address.getId() == null) {
            return postAddress(address, false).flatMap(saved -> {
                patch.setDefaultAddress(saved);
                return patchUser(user, patch);
            });
        }
        return request(userApi.updateUser(user.getId(false), patch)).doOnNext(this::setUser);
    }

    /** The user's settings; a guest, or a user without settings, has the defaults. */
    public Settings getSettings() {
        User user = getUser();
        return user != null && user.getSettings() != null ? user.getSettings() : new Settings();
    }

    public Observable<User> updateSettings(Settings settings) {
        User user = getUser();
        User patch = new User();
        patch.setId(user.getId());
        patch.setSettings(settings);
        return patchUser(user, patch);
    }

    public int getCardSortOrder() {
        return getSettings().getCardSettings().getSortByParam();
    }

    /**
     * POST /users/{uuid}/addresses. With makeDefault the address returned becomes the stored
     * user's default address.
     */
    public Observable<Address> postAddress(Address address, boolean makeDefault) {
        return request(userApi.addAddress(getUserId(), address)).doOnNext(saved -> {
            if (makeDefault) {
                User user = getUser();
                user.setDefaultAddress(saved);
                setUser(user);
            }
        });
    }

    public Observable<Address> saveAddress(Address address) {
        return postAddress(address, true);
    }

    public Observable<BrowseBrandList> getBrowseBrandList(String listId) {
        return request(userApi.getList(listId)).map(JSONAPIDocument::get);
    }

    public Observable<BrowseBrandList> addBrandsToList(String listId, List<Brand> brands) {
        return request(userApi.addItemsToList(getUserId(), listId, brands));
    }

    public Observable<BrowseBrandList> addFavoriteBrands(String listId, List<Brand> brands) {
        return addBrandsToList(listId, brands);
    }

    public Observable<BrowseBrandList> removeFavoriteBrands(String listId, List<Brand> brands) {
        return request(userApi.removeItemsFromList(getUserId(), listId, brands));
    }

    public void setFavoriteBrands(BrowseBrandList list) {
        User user = getUser();
        user.setFavoritesList(list);
        setUser(user);
    }

    /** Puts list in place of the stored user's list with the same id (favorites or browse list). */
    public void updateBrandList(BrowseBrandList list) {
        User user = getUser();
        if (user.getFavoritesList() != null && Objects.equals(user.getFavoritesList().getId(), list.getId())) {
            user.setFavoritesList(list);
        }
        if (user.getBrowseBrandLists() != null) {
            List<BrowseBrandList> lists = new ArrayList<>();
            for (BrowseBrandList item : user.getBrowseBrandLists()) {
                lists.add(Objects.equals(item.getId(), list.getId()) ? list : item);
            }
            user.setBrowseBrandLists(lists);
        }
        setUser(user);
    }

    /** True when the stored user carries the attribute "tos_approved": true. */
    public boolean hasAcceptedTerms() {
        User user = getUser();
        return user != null && Boolean.TRUE.equals(user.getAdditionalProperties().get("tos_approved"));
    }

    /**
     * Told when BaseActivity has opened a deep link. Nothing in the app reads a state for it, so it
     * changes nothing; the link kept for after a login (RaisePlaces' pending intent) must stay.
     */
    public void onDeepLinkHandled() {
    }
}
