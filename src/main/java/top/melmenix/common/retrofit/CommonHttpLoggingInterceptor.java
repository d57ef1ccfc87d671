/*
 * An OkHttp interceptor that writes each call through ZLog before and after handing it on. The
 * levels build on one another by enum order, so a check such as at-least-HEADERS also holds at
 * BODY. The setters return the interceptor so they can be chained.
 */
package top.melmenix.common.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import top.melmenix.common.util.ZLog;

/**
 * Logs each request and its response through ZLog: the line at BASIC, the headers from HEADERS on,
 * and the bodies at BODY, each cut at its maximum. The response body is peeked, never consumed.
 */
public class CommonHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private Level level = Level.NONE;
    private long requestBodyLogMax = Long.MAX_VALUE;
    private long responseBodyLogMax = Long.MAX_VALUE;

    public CommonHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public CommonHttpLoggingInterceptor setRequestBodyLogMax(long max) {
        this.requestBodyLogMax = max;
        return this;
    }

    public CommonHttpLoggingInterceptor setResponseBodyLogMax(long max) {
        this.responseBodyLogMax = max;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            // At NONE the call passes straight through, with nothing read or logged.
            return chain.proceed(request);
        }
        ZLog.d(TAG, "--> " + request.method() + " " + request.url());
        if (level.compareTo(Level.HEADERS) >= 0) {
            ZLog.d(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            // The request body is written into a separate buffer to be read as text. readUtf8
            // takes at most the set maximum, so a 10000-byte body with a 2048 limit logs its first
            // 2048 bytes.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            ZLog.d(TAG, buffer.readUtf8(Math.min(buffer.size(), requestBodyLogMax)));
        }
        Response response = chain.proceed(request);
        ZLog.d(TAG, "<-- " + response.code() + " " + request.url());
        if (level.compareTo(Level.HEADERS) >= 0) {
            ZLog.d(TAG, response.headers().toString());
        }
        if (level == Level.BODY) {
            // peekBody copies up to the maximum into a new body and leaves the original for the
            // caller.
            ZLog.d(TAG, response.peekBody(responseBodyLogMax).string());
        }
        return response;
    }
}
