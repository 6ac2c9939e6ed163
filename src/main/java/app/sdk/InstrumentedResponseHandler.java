/*
 * Wraps an Apache HTTP response handler so each response fills a network metric before the wrapped
 * handler sees it. The timer and metric builder come from the caller and are shared with it; this
 * class only writes response-side fields. Because build runs before delegation, the metric is
 * recorded even if the delegate then throws.
 */
package app.sdk;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class InstrumentedResponseHandler<T extends Object> implements ResponseHandler<T> {
    private final ResponseHandler<? extends T> delegate;
    private final Timer timer;
    private final NetworkMetricBuilder metrics;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> handler, Timer timer, NetworkMetricBuilder metrics) {
        this.delegate = handler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        this.metrics.setResponseCompletedTime(this.timer.c());
        this.metrics.setResponseCode(response.getStatusLine().getStatusCode());
        Long responseContentLength = HttpResponseUtils.getContentLength(response);
        // Payload size and content type are optional; when a response lacks them, those metric
        // fields are left unset.
        if (responseContentLength != null) {
            this.metrics.setResponsePayloadSize(responseContentLength);
        }

        String contentType = HttpResponseUtils.getContentType(response);
        if (contentType != null) {
            this.metrics.setResponseContentType(contentType);
        }

        // Built before delegating, so the delegate's own processing time is not part of the
        // metric.
        this.metrics.build();
        return this.delegate.handleResponse(response);
    }
}
