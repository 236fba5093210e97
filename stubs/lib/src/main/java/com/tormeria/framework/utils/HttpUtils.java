/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.utils;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Sends HTTP requests and answers the response body as text.
 */
public final class HttpUtils {

    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
    private static final Duration TIMEOUT = Duration.ofSeconds(30);

    private HttpUtils() {
    }

    public static String get(String url) {
        return send(HttpRequest.newBuilder(URI.create(url)).GET(), StandardCharsets.UTF_8);
    }

    public static String post(String url, String body) {
        return post(url, Collections.emptyMap(), body);
    }

    public static String post(String url, Map<String, String> headers, String body) {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body == null ? "" : body, StandardCharsets.UTF_8));
        if (headers != null) {
            headers.forEach(builder::setHeader);
        }
        return send(builder, StandardCharsets.UTF_8);
    }

    public static String doPost(String url, String body, String charset, String contentType) {
        Charset cs = Charset.forName(charset);
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", contentType + ";charset=" + cs.name())
                .POST(HttpRequest.BodyPublishers.ofString(body == null ? "" : body, cs));
        return send(builder, cs);
    }

    private static String send(HttpRequest.Builder builder, Charset charset) {
        try {
            HttpResponse<byte[]> response = CLIENT.send(builder.timeout(TIMEOUT).build(), HttpResponse.BodyHandlers.ofByteArray());
            return new String(response.body(), charset);
        } catch (IOException e) {
            throw new IllegalStateException("HTTP request failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("HTTP request interrupted", e);
        }
    }
}
