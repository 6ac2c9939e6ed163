/*
 * Keeps the app's login session in one shared object. It sends login, account creation, Facebook
 * token patch, verification, password reset and token refresh calls through the user API on the io
 * scheduler. The response handlers save the Content-Location header, the first response message
 * and the token into a string-keyed map and into SessionStore. Later calls depend on that saved
 * state: patching and verifying use the stored Content-Location as the request id, and
 * login-result tracking reads the auth method and Facebook message that the login handler left
 * behind.
 */
package app.sdk;

import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.google.gson.reflect.TypeToken;
import com.dorronor.andraise.apiv2.model.AuthMethod;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.CreateUser;
import com.dorronor.andraise.apiv2.model.Device;
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest;
import com.dorronor.andraise.apiv2.model.Message;
import com.dorronor.andraise.apiv2.model.ResetPassword;
import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.apiv2.model.Verification;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.joda.time.DateTime;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class AuthSession extends BaseManager {

    private static final Type mapType = new TypeToken<HashMap<String, Object>>() {
    }.getType();
    /**
     * Single shared instance, created on first use by getInstance; clearInstance drops it so the
     * next getInstance builds a fresh one.
     */
    private static volatile AuthSession instance;
    /**
     * Set by handleAuthResponse on each login. trackLoginResult switches on it, so a login must
     * have run before a patch or verification reaches a 201 response.
     */
    private AuthMethod authMethod;
    /**
     * Handlers below write Content-Location, MESSAGE_DATA, TOKEN_DATA, AUTH_TOKEN_DATA and
     * FB_MESSAGE_DATA here, and getData, putData and removeData expose the same map to outside
     * code.
     */
    private HashMap<String, Object> sessionData = new HashMap<>();
    private UserApi authApi;
    /**
     * Counts failed refresh responses since the last successful one. refreshToken starts another
     * refresh only while this is below 4.
     */
    private int refreshAttempts = 0;

    private AuthSession() {
        // The API client is taken from the service locator once, when the singleton is built.
        this.authApi = ServiceLocator.getInstance().create(UserApi.class);
    }

    public static AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    /**
     * The three password-style methods give "email" and FACEBOOK gives "facebook". Any other
     * method logs a warning and also falls back to "email".
     */
    private Bundle buildTrackingBundle(AuthMethod authMethod) {
        Bundle bundle = new Bundle();

        switch (authMethod) {
            case PASSWORD:
            case GOOGLE_SMART_LOCK_PASSWORD:
            case PASSWORD_SIGNUP:
                bundle.putString("method", "email");
                break;
            case FACEBOOK:
                bundle.putString("method", "facebook");
                break;
            default:
                Logger3.warn("Developer, you didn't handle " + authMethod + " for tracking, defaulting to email_method");
                bundle.putString("method", "email");
                break;

        }

        return bundle;
    }

    /**
     * Returns null when no AuthToken is stored. One is stored when a login response is
     * unsuccessful, and a 201 verification response removes it.
     */
    public AuthToken getAuthToken() {
        if (sessionData.containsKey("AUTH_TOKEN_DATA")) {
            return (AuthToken) sessionData.get("AUTH_TOKEN_DATA");
        }
        return null;
    }

    /**
     * Returns the stored message only while no token document is stored. Once a successful
     * response has saved TOKEN_DATA, this returns null even if a message exists.
     */
    public Message getMessageData() {
        if (sessionData.get("TOKEN_DATA") == null) {
            return (Message) sessionData.get("MESSAGE_DATA");
        }
        return null;
    }

    public Observable<Response<JSONAPIDocument<Token>>> login(final AuthToken authToken) {
        ScreenEvent.LOGIN_API.setLabel("Auth Type: " + authToken.getAuthMethod());
        // doOnNext runs the handler before the response reaches subscribers, so the session map
        // and token are already updated when they see it.
        return this.authApi.createAuthToken(authToken)
            .subscribeOn(SchedulerProvider.io())
            .doOnNext(b -> handleAuthResponse(authToken, b));
    }

    public Observable<Response<JSONAPIDocument<Token>>> patchFacebookToken(FBTokenPatchRequest request) {
        String contentLocation = (String) getData("Content-Location");
        // Without a Content-Location saved by an earlier response, an empty Observable completes
        // and no request is sent.
        if (contentLocation == null) {
            return Observable.empty();
        }
        request.setId(contentLocation);
        return this.authApi.updateToken(request.getId(false), request)
            .subscribeOn(SchedulerProvider.io())
            .doOnNext(b -> handlePatchResponse(b));
    }

    public Observable<Response<JSONAPIDocument<Token>>> verifyAccount(Verification verification) {
        // With no auth method, the verification carries the code of the stored message instead, so
        // MESSAGE_DATA must already hold a Message in that case.
        if (verification.getAuthMethod() == null) {
            verification.setErrorCode(((Message) getData("MESSAGE_DATA")).getCode());
        } else {
            ScreenEvent.LOGIN_API.setLabel("Auth Type: " + verification.getAuthMethod());
        }

        String contentLocation = (String) getData("Content-Location");

        if (contentLocation == null) {
            return Observable.empty();
        }
        verification.setId(contentLocation);

        return this.authApi.verifyUser(verification.getId(false), verification)
            .subscribeOn(SchedulerProvider.io())
            .doAfterNext(b -> handleVerificationResponse(b));
    }

    /**
     * Fire-and-forget refresh. Transport errors resubscribe up to 4 more times. A successful
     * response resets the failure count and stores location and token. An error response either
     * logs out when the server asks for it or starts another refresh. Every response adds its code
     * to the login label and is tracked.
     */
    public void refreshToken(final AuthToken authToken) {
        ScreenEvent.LOGIN_API.setLabel("Auth Type: " + authToken.getAuthMethod());
        ScreenEvent.LOGIN_API.setStartTime(DateTime.now());
        authApi.createGuestAuthToken(authToken)
            .subscribeOn(SchedulerProvider.io())
            .retry(4L)
            .subscribe(new DisposableObserver<Response<JSONAPIDocument<Token>>>() {
                @Override
                public void onNext(final Response<JSONAPIDocument<Token>> tokenApiResponse) {
                    if (tokenApiResponse.isSuccessful()) {
                        refreshAttempts = 0;
                        storeContentLocation(tokenApiResponse);
                        storeTokenData(tokenApiResponse);
                    } else {
                        try {
                            // Jackson parses the error body into RaiseErrors. Any exception from
                            // parsing or from the branches below is reported, and the failure
                            // count is then left unchanged.
                            RaiseErrors errors = RaiseErrorUtil.parseErrorResponse(new ObjectMapper(), tokenApiResponse.errorBody(), RaiseErrors.class);
                            if (errors.getError().shouldLogout()) {
                                LogoutHandler.logout(errors);
                            } else if (refreshAttempts < 4) {
                                refreshToken(authToken);
                                String msg = tokenApiResponse.raw().toString() + "\\n token refresh failed for user: " + SessionStore.INSTANCE.getUserId(false) + "\\n request Headers: " + tokenApiResponse.headers();
                                Logger3.reportError(new CloudException(msg), "token refresh failed");
                            }
                            refreshAttempts++;
                        } catch (Exception e) {
                            Logger3.report(new CloudException(e.getMessage()));
                        }
                    }
                    trackResponseCode(tokenApiResponse);
                }

                @Override
                public void onError(final Throwable e) {
                    // Reached only after the four retries are used up; the error is logged and the
                    // refresh ends.
                    Logger3.error(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    public boolean isPasscodeEnabled() {
        // Only a stored Boolean TRUE counts; a missing key or any other value reads as disabled.
        return Boolean.TRUE.equals(Prefs.get("KEY_USE_PASSCODE"));
    }

    public void setPasscodeEnabled(boolean use) {
        Prefs.putBoolean("KEY_USE_PASSCODE", use);
    }

    public Observable<Response<JSONAPIDocument<Token>>> createAccount(final CreateUser newAccount) {
        ScreenEvent.LOGIN_API.setLabel("Auth Type: new_account_password");
        return authApi.createUserSession(newAccount)
            .subscribeOn(SchedulerProvider.io())
            .doOnNext(b -> handleResponseData(b));
    }

    public Observable<Boolean> resetPassword(ResetPassword resetPassword) {
        return this.authApi.resetPassword(resetPassword)
            .subscribeOn(SchedulerProvider.io())
            .map(b -> isSuccessful(b));
    }

    private void handleResponseData(final Response<JSONAPIDocument<Token>> b) throws Exception {
        storeContentLocation(b);
        storeTokenData(b);
        // Only 201 Created counts as a new session; other successful codes just refresh the stored
        // data.
        if (b.code() == HttpURLConnection.HTTP_CREATED) {
            AppComponents.getInstance().getUserManager().onSessionCreated();
        }
    }

    /**
     * Records the login's auth method for later tracking. On failure it keeps the request's
     * AuthToken. For Facebook it copies the current message to FB_MESSAGE_DATA, and that copy is
     * null once TOKEN_DATA is set.
     */
    private void handleAuthResponse(final AuthToken authToken, final Response<JSONAPIDocument<Token>> b) throws Exception {
        authMethod = authToken.getAuthMethodEnum();

        if (b.isSuccessful()) {
            storeContentLocation(b);
            storeTokenData(b);
            if (b.code() == HttpURLConnection.HTTP_CREATED) {
                AppComponents.getInstance().getUserManager().onSessionCreated();
            }
        } else {
            putData("AUTH_TOKEN_DATA", authToken);
        }

        if (authMethod == AuthMethod.FACEBOOK) {
            putData("FB_MESSAGE_DATA", getMessageData());
        }
    }

    private void handlePatchResponse(Response<JSONAPIDocument<Token>> b) throws Exception {
        storeTokenData(b);
        storeContentLocation(b);

        // A 201 here means the session was created, so the user manager is told and the login is
        // tracked under the method saved at login.
        if (b.code() == HttpURLConnection.HTTP_CREATED) {
            AppComponents.getInstance().getUserManager().onSessionCreated();
            trackLoginResult();
        }
        trackResponseCode(b);
    }

    private void handleVerificationResponse(Response<JSONAPIDocument<Token>> b) throws Exception {
        storeTokenData(b);
        storeContentLocation(b);

        if (b.code() == HttpURLConnection.HTTP_CREATED) {
            trackLoginResult();
            AppComponents.getInstance().getUserManager().onSessionCreated();
            // Once verification has created the session, the AuthToken kept from a failed login is
            // discarded.
            sessionData.remove("AUTH_TOKEN_DATA");
        }
        trackResponseCode(b);
    }

    private static Boolean isSuccessful(Response b) throws Exception {
        return b.isSuccessful();
    }

    /**
     * Only responses with a Content-Location header change state. Whenever the header is present,
     * the body must carry meta with at least one message, because the first message becomes
     * MESSAGE_DATA.
     */
    private void storeContentLocation(Response<JSONAPIDocument<Token>> b) {
        String contentLoc = b.headers().get("Content-Location");

        if (contentLoc != null) {
            putData("Content-Location", contentLoc);
            Logger3.debug("CONTENT_LOCATION:" + contentLoc, false);
            Token.TokenResponseMeta meta = b.body().getMeta(Token.TokenResponseMeta.class);
            putData("MESSAGE_DATA", meta.getMessages().get(0));
        }
    }

    private void storeTokenData(Response<JSONAPIDocument<Token>> resp) {

        // The document and its Token are saved only when the response is successful and both body
        // and primary data are present; otherwise the previous token stays in place.
        if (resp.isSuccessful() && resp.body() != null && resp.body().get() != null) {
            putData("TOKEN_DATA", resp.body());
            JSONAPIDocument<Token> tdoc = resp.body();
            SessionStore.INSTANCE.setToken(tdoc.get());
        }
    }

    private void trackSignUp(AuthMethod authMethod) {
        Bundle registrationBundle = buildTrackingBundle(authMethod);
        Analytics.getInstance().logEvent("sign_up", registrationBundle);
    }

    /**
     * Picks analytics events from the auth method saved at login. For Facebook, the stored message
     * code decides: 12 or 13 log a login, 17 a sign-up, and 18 a login plus an id-linked event;
     * other codes only warn. The message is then removed so it is tracked once.
     */
    private void trackLoginResult() {
        GTMEvent gtmEvent;
        Message _msg;
        String error;
        switch (authMethod) {
            case PASSWORD:
                trackLogin(AuthMethod.PASSWORD);
                break;
            case GOOGLE_SMART_LOCK_PASSWORD:
                gtmEvent = new GTMEvent("google_smart_lock_login");
                trackLogin(AuthMethod.GOOGLE_SMART_LOCK_PASSWORD);
                Analytics.getInstance().trackEvent(gtmEvent);
                break;
            case PASSWORD_SIGNUP:
                trackSignUp(AuthMethod.PASSWORD_SIGNUP);
                break;
            case FACEBOOK:
                _msg = (Message) getData("FB_MESSAGE_DATA");

                if (_msg != null) {
                    error = _msg.getCode();

                    switch (error) {
                        case "12":
                        case "13":
                            trackLogin(AuthMethod.FACEBOOK);
                            gtmEvent = new GTMEvent("facebook_login");
                            Analytics.getInstance().trackEvent(gtmEvent);
                            break;
                        case "17":
                            trackSignUp(AuthMethod.FACEBOOK);
                            gtmEvent = new GTMEvent("facebook_sign_up");
                            Analytics.getInstance().trackEvent(gtmEvent);
                            break;
                        case "18":
                            trackLogin(AuthMethod.FACEBOOK);
                            gtmEvent = new GTMEvent("facebook_id_linked");
                            Analytics.getInstance().trackEvent(gtmEvent);
                            break;
                        default:
                            Logger3.warn("Developer: you did not handle fbtracking for code " + _msg.getCode());
                            break;
                    }

                    removeData("FB_MESSAGE_DATA");
                    break;
                } /* else { fall through } */
                // With no stored Facebook message, a plain Facebook login is tracked and control
                // runs on into the default branch's warning.
                trackLogin(AuthMethod.FACEBOOK);
            default:
                Logger3.warn("Developer: you did not handle tracking for authMethod " + authMethod.toString());
                break;
        }
    }

    private void trackResponseCode(Response<JSONAPIDocument<Token>> b) {
        ScreenEvent api = ScreenEvent.LOGIN_API;
        // Appends to the shared label until a request method sets a fresh one, e.g. "Auth Type:
        // new_account_password" becomes "Auth Type: new_account_password | Response: 201".
        api.setLabel(api.getLabel() + " | Response: " + b.code());
        Analytics.getInstance().trackScreen(api);
    }

    private void trackLogin(AuthMethod authMethod) {
        Bundle loginBundle = buildTrackingBundle(authMethod);
        GTMEvent gtmEvent = new GTMEvent("login", loginBundle);
        Analytics.getInstance().trackEvent(gtmEvent);
    }

    /**
     * Returns null for absent keys; callers cast the result to the type they expect.
     */
    public Object getData(String key) {
        return sessionData.get(key);
    }

    public void putData(String key, Object value) {
        sessionData.put(key, value);
    }

    public void removeData(String key) {
        sessionData.remove(key);
    }

    public void checkSession() {
        refreshIfExpired();
    }

    /**
     * Refreshes the stored token if it needs a refresh, otherwise keeps using it.
     */
    private void refreshIfExpired() {
        SessionStore ss = SessionStore.INSTANCE;
        Token wstok = ss.getToken();
        // With no stored token, nothing is refreshed or reused.
        if (wstok != null) {
            if (wstok.requiresRefresh()) {
                Device _device = Device.getActualDeviceData();
                // The refresh request is built from the stored token's refresh token and the
                // current device data.
                AuthToken authToken = new AuthToken(wstok.getRefreshToken(), _device);
                refreshToken(authToken);
            } else {
                ss.useCurrentToken();
            }
        }

    }

    /**
     * The next getInstance builds a session with an empty map, a zero failure count and a new API
     * client.
     */
    public void clearInstance() {
        instance = null;
    }
}
