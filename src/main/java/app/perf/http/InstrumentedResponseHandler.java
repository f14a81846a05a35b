package app.perf.http;

import app.perf.util.Timer2;
import app.startup.NetworkRequestMetric;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Completion time is taken before the delegate runs, so the delegate's own processing is not
 * counted. The metric is built before handing over the response.
 */
public final class InstrumentedResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final Timer2 timer;
    public final NetworkRequestMetric metric;

    public InstrumentedResponseHandler(ResponseHandler responseHandler, Timer2 timer, NetworkRequestMetric networkRequestMetric) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metric = networkRequestMetric;
    }

    @Override // org.apache.http.client.ResponseHandler
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        this.metric.setResponseCompletedTime(this.timer.getElapsedMicros());
        this.metric.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ResponseMetadataReader.getContentLength(httpResponse);
        // A missing length or content type leaves that field unset rather than storing a
        // placeholder.
        if (contentLength != null) {
            this.metric.setPayloadSize(contentLength.longValue());
        }
        String contentType = ResponseMetadataReader.getContentType(httpResponse);
        if (contentType != null) {
            this.metric.setContentType(contentType);
        }
        this.metric.build();
        return this.delegate.handleResponse(httpResponse);
    }
}
