package app.perf.http;

import app.perf.logging.Logger;
import app.perf.proto.NetworkMetricProto;
import app.perf.reporting.ErrorReporter;
import app.perf.util.Timer2;
import app.startup.NetworkRequestMetric;

import com.google.protobuf.n_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Wraps an HttpURLConnection and records the URL, start and response times, HTTP method, response
 * code, content type and payload size into the given metric. The URL is taken at construction, so
 * the connection must be non-null.
 */
public final class InstrumentedHttpConnection {
    public final HttpURLConnection connection;
    public final NetworkRequestMetric metric;
    public final Timer2 timer;
    // -1 means the time has not been recorded yet
    public long connectStartTime = -1;
    public long requestStartTime = -1;
    public static final Logger logger = Logger.getInstance();

    public InstrumentedHttpConnection(HttpURLConnection httpURLConnection, Timer2 timer, NetworkRequestMetric networkRequestMetric) {
        this.connection = httpURLConnection;
        this.metric = networkRequestMetric;
        this.timer = timer;
        networkRequestMetric.setUrl(httpURLConnection.getURL().toString());
    }

    /**
     * Only the first of connect() or any response call starts the clock. The timer is reset and
     * its start becomes the request start time, and later calls keep that value. A failure is
     * reported before the same exception is rethrown to the caller.
     */
    public void connect() throws IOException {
        if (this.connectStartTime == -1) {
            this.timer.reset();
            long startTime = this.timer.startMicros;
            this.connectStartTime = startTime;
            this.metric.setRequestStartTime(startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            ErrorReporter.recordError(this.timer, this.metric, this.metric);
            throw e;
        }
    }

    public boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    /**
     * A stream result is not finished here: it is wrapped in InstrumentedInputStream with the same
     * metric and timer. Any other result gets its size and completion time recorded, and the
     * metric is built at once.
     */
    public Object getContent() throws IOException {
        Timer2 timer = this.timer;
        recordRequestMethod();
        // The response code is stored before the content is read, so it stays in the metric even
        // if reading the content fails.
        int responseCode = this.connection.getResponseCode();
        NetworkRequestMetric networkRequestMetric = this.metric;
        networkRequestMetric.setResponseCode(responseCode);
        Object content;
        try {
            content = this.connection.getContent();
        } catch (IOException e) {
            ErrorReporter.recordError(timer, networkRequestMetric, networkRequestMetric);
            throw e;
        }
        if (content instanceof InputStream) {
            networkRequestMetric.setContentType(this.connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, networkRequestMetric, timer);
        }
        networkRequestMetric.setContentType(this.connection.getContentType());
        // getContentLength() gives -1 when the length is unknown, and that value is stored as is.
        networkRequestMetric.setPayloadSize(this.connection.getContentLength());
        networkRequestMetric.setResponseCompletedTime(timer.getElapsedMicros());
        networkRequestMetric.build();
        return content;
    }

    /**
     * Same steps as getContent(), but the content is requested as one of the given classes.
     */
    public Object getContentWithTypes(Class[] classes) throws IOException {
        Timer2 timer = this.timer;
        recordRequestMethod();
        int responseCode = this.connection.getResponseCode();
        NetworkRequestMetric networkRequestMetric = this.metric;
        networkRequestMetric.setResponseCode(responseCode);
        Object content;
        try {
            content = this.connection.getContent(classes);
        } catch (IOException e) {
            ErrorReporter.recordError(timer, networkRequestMetric, networkRequestMetric);
            throw e;
        }
        if (content instanceof InputStream) {
            networkRequestMetric.setContentType(this.connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, networkRequestMetric, timer);
        }
        networkRequestMetric.setContentType(this.connection.getContentType());
        networkRequestMetric.setPayloadSize(this.connection.getContentLength());
        networkRequestMetric.setResponseCompletedTime(timer.getElapsedMicros());
        networkRequestMetric.build();
        return content;
    }

    /**
     * This never throws. A failure to read the response code is only logged. The result is null
     * when the connection has no error body, and then nothing is wrapped.
     */
    public InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        NetworkRequestMetric networkRequestMetric = this.metric;
        recordRequestMethod();
        try {
            networkRequestMetric.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            logger.log("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        return errorStream != null ? new InstrumentedInputStream(errorStream, networkRequestMetric, this.timer) : errorStream;
    }

    public InputStream getInputStream() throws IOException {
        Timer2 timer = this.timer;
        recordRequestMethod();
        int responseCode = this.connection.getResponseCode();
        NetworkRequestMetric networkRequestMetric = this.metric;
        networkRequestMetric.setResponseCode(responseCode);
        // The content type is recorded before the body is opened, so it is kept even if
        // getInputStream() fails.
        networkRequestMetric.setContentType(this.connection.getContentType());
        try {
            InputStream inputStream = this.connection.getInputStream();
            return inputStream != null ? new InstrumentedInputStream(inputStream, networkRequestMetric, timer) : inputStream;
        } catch (IOException e) {
            ErrorReporter.recordError(timer, networkRequestMetric, networkRequestMetric);
            throw e;
        }
    }

    /**
     * Request bodies are wrapped with the same metric and timer. This does not set the start time
     * or the method.
     */
    public OutputStream getOutputStream() throws IOException {
        Timer2 timer = this.timer;
        NetworkRequestMetric networkRequestMetric = this.metric;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new InstrumentedOutputStream(outputStream, networkRequestMetric, timer) : outputStream;
        } catch (IOException e) {
            ErrorReporter.recordError(timer, networkRequestMetric, networkRequestMetric);
            throw e;
        }
    }

    /**
     * recordRequestMethod() must run first so the timer has been started before elapsed time is
     * read. The response-initiated time is set only once, by the first of getResponseCode() or
     * getResponseMessage().
     */
    public int getResponseCode() throws IOException {
        recordRequestMethod();
        if (this.requestStartTime == -1) {
            long responseStartTime = this.timer.getElapsedMicros();
            this.requestStartTime = responseStartTime;
            n_2 builder = this.metric.protoBuilder;
            builder.l();
            NetworkMetricProto.setResponseInitiatedTime((NetworkMetricProto) builder.q, responseStartTime);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            this.metric.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            ErrorReporter.recordError(this.timer, this.metric, this.metric);
            throw e;
        }
    }

    /**
     * Follows the same timing rule as getResponseCode(), and also stores the response code
     * alongside the message.
     */
    public String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        if (this.requestStartTime == -1) {
            long responseStartTime = this.timer.getElapsedMicros();
            this.requestStartTime = responseStartTime;
            n_2 builder = this.metric.protoBuilder;
            builder.l();
            NetworkMetricProto.setResponseInitiatedTime((NetworkMetricProto) builder.q, responseStartTime);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            this.metric.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            ErrorReporter.recordError(this.timer, this.metric, this.metric);
            throw e;
        }
    }

    public int hashCode() {
        return this.connection.hashCode();
    }

    /**
     * Starts the clock if no earlier call did. An explicit request method wins; otherwise the
     * method is POST when output is enabled and GET when it is not.
     */
    public void recordRequestMethod() {
        if (this.connectStartTime == -1) {
            Timer2 timer = this.timer;
            timer.reset();
            long startTime = timer.startMicros;
            this.connectStartTime = startTime;
            this.metric.setRequestStartTime(startTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            this.metric.setHttpMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            this.metric.setHttpMethod("POST");
        } else {
            this.metric.setHttpMethod("GET");
        }
    }

    public String toString() {
        return this.connection.toString();
    }
}
