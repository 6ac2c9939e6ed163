package app.sdk;

import com.dorronor.andraise.tracking.model.Event;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends app events (e.g. an order receipt rendered) to the API's event log, fire and forget. */
public final class EventTracker {

    interface EventApi {
        @POST("/events")
        Observable<Response<Void>> postEvent(@Body Event event);
    }

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** Failures are only logged. */
    public void track(Event event) {
        ServiceLocator.getInstance().create(EventApi.class).postEvent(event)
                .subscribeOn(AppSchedulers.io())
                .subscribe(response -> { }, error -> Logger3.logError(error, "EventTracker"));
    }
}
