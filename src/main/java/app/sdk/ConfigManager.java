/*
 * Holds app configuration as a lazily created singleton. getConfig returns the config last saved
 * to preference storage, and falls back to a bundled raw resource when none is stored or the
 * local-config preference is set. fetchConfig loads the remote config on the io scheduler and
 * retries failed requests with growing delays. On success it saves the config and posts a
 * SettingsEvent on the main thread, so later getConfig calls see the fetched values. The
 * state-label and string lookups read through getConfig, and reset drops the singleton so the next
 * getInstance builds a fresh one.
 */
package app.sdk;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.apiv2.model.JSONConverterString;
import com.dorronor.andraise.app.RaisePlaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.BiFunction;

public class ConfigManager extends BaseManager{

    /**
     * Parsed bundled config, filled on the first local load and reused for the life of this
     * instance.
     */
    private ConfigMeta cachedConfig = null;
    private int maxRetries = 5;
    private int retryAttempt = 0;
    private static volatile ConfigManager instance;
    private PreferenceStorage<ConfigMeta> configStore = new PreferenceStorage<>("KEY_CONFIG");
    private ConfigService configService;

    /**
     * Read once in the constructor, so a changed preference only takes effect after reset and a
     * new getInstance.
     */
    private boolean useLocalConfig = false;

    private ConfigManager() {
        configService = ServiceLocator.getApiClient().create(ConfigService.class);
        useLocalConfig = PreferenceStore3.getInstance(RaisePlaces.getAppContext()).getBoolean(RaisePlaces.getAppContext().getString(R.string.KEY_USE_LOCAL_CONFIG));
    }

    /**
     * Parses the raw resource named config as a JSON:API document and keeps its meta object, so
     * the file is read at most once per instance.
     */
    private ConfigMeta loadLocalConfig() {
        if (cachedConfig == null) {
            String fileText = DeviceUtils.readRawResource(RaisePlaces.getAppContext(), "config");
            JSONAPIDocument object = ServiceLocator.getConverter().readDocument(fileText.getBytes(), JSONConverterString.class);
            cachedConfig = (ConfigMeta) object.getMeta(ConfigMeta.class);

        }
        return cachedConfig;
    }


    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }


    public ConfigMeta getConfig() {
        ConfigMeta returnObject = configStore.get();
        // While the local flag is on, a stored remote config is ignored.
        if (returnObject == null || useLocalConfig) {
            returnObject = loadLocalConfig();
        }
        return returnObject;
    }

    /**
     * Returns each US state label's value, in the order of the checkout settings list.
     */
    public List<String> getStateLabels() {
        List<String> stateLabels = new ArrayList<String>();
        ConfigMeta configMeta = getConfig();
        List<ConfigMeta.USStateLabel> usStateLabels = configMeta.getSettings().getCheckoutSettings().getUSStateLabels();
        Iterator<ConfigMeta.USStateLabel> iterator1 = usStateLabels.iterator();
        while (iterator1.hasNext()){
            stateLabels.add(iterator1.next().getValue());
        }
        return stateLabels;
    }

    public void fetchConfig() {
        configService.getConfig().subscribeOn(SchedulerProvider.io()).retryWhen(errors -> fetchWithRetry(errors)).doOnError(throwable -> logConfigError(throwable)).observeOn(AppSchedulers.mainThread()).subscribe(new DisposableObserver<JSONAPIDocument<JSONConverterString>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("Config service error: " +e.getMessage());
            }

            @Override
            public void onNext(JSONAPIDocument<JSONConverterString> config) {
                // Saving before posting lets event handlers that call getConfig read the new
                // values.
                ConfigMeta configMeta = (ConfigMeta) config.getMeta(ConfigMeta.class);
                configStore.save(configMeta);
                EventBus.getInstance().post(new SettingsEvent(configMeta));
            }
        });
    }

    // Retries up to maxRetries times, waiting 0.75 s per attempt number before each retry.
    private Observable fetchWithRetry(Observable errorFlowable) throws Exception {
        // Pairs each error with a count from 1 to maxRetries + 1, so at most five retries are
        // scheduled and the error after the last one is passed on.
        return errorFlowable.zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, Integer>() {
            @Override
            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                // Once the count exceeds maxRetries, rethrowing the original error ends retryWhen
                // with that error instead of scheduling another retry.
                if (integer > maxRetries) {
                    if (throwable instanceof Error) {
                        throw (Error) throwable;
                    }
                    throw (Exception) throwable;
                }
                return retryWithCount(throwable, integer);
            }
        }).flatMap(retryCount -> retryDelay((Integer) retryCount));
    }

    private static Integer retryWithCount(Throwable error, Integer retryCount) throws Exception {
        return retryCount;
    }

    private static Observable retryDelay(Integer retryCount) throws Exception {
        // The product is truncated to whole seconds, so attempts 1 to 5 wait 0, 1, 2, 3 and 3
        // seconds.
        return Observable.timer( (long) (retryCount * 0.75), TimeUnit.SECONDS);
    }

    private static void logConfigError(Throwable throwable) throws Exception {
        ToastUtils.show("Config service error: " +throwable.getMessage());
    }

    public Map<String, String> getStrings2() {
        return getConfig().getStrings();
    }

    public Map<String, String> getStrings() {
        return getStrings2();
    }

    /**
     * Only clears the shared reference; any caller still holding the old instance keeps using it.
     */
    public void reset() {
        instance = null;
    }
}
