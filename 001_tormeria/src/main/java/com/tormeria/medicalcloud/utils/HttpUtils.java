/*
 * Sends synchronous HTTP requests with Apache HttpClient and returns the response body as a
 * string. Each public method builds an HttpGet or HttpPost carrying a JSON, form or custom body
 * and optional headers, then hands it to send. The overloads differ in error handling: those
 * calling send directly declare IOException, while those going through execute rethrow it as
 * UncheckedIOException. The body is returned whatever the status code.
 */
package com.tormeria.medicalcloud.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP 请求工具类
 */
public class HttpUtils {

    /**
     * POST 一个 JSON 报文, 返回响应报文
     */
    public static String post(String url, String json) throws IOException, ExecutionException, InterruptedException {
        HttpPost post = new HttpPost(url);
        // ContentType.APPLICATION_JSON carries a UTF-8 charset, so the JSON is encoded as UTF-8.
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return send(post);
    }

    /**
     * POST 一个 JSON 报文(带请求头), 返回响应报文
     */
    public static String post(String url, Map<String, String> headers, String json) {
        HttpPost post = new HttpPost(url);
        if (headers != null) {
            // setHeader replaces any earlier header with the same name; a null map adds no
            // headers.
            headers.forEach(post::setHeader);
        }
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return execute(post);
    }

    /**
     * 以表单方式 POST 参数, 返回响应报文
     */
    public static String post(String url, Map<String, String> params) {
        HttpPost post = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>();
        if (params != null) {
            // A null map sends an empty form body; pairs are URL-form-encoded in UTF-8.
            params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v)));
        }
        post.setEntity(new UrlEncodedFormEntity(pairs, java.nio.charset.StandardCharsets.UTF_8));
        return execute(post);
    }

    /**
     * POST 一个 JSON 报文(UTF-8), 返回响应报文
     */
    public static String postNew(String url, String json) throws IOException {
        HttpPost post = new HttpPost(url);
        // The Accept header asks for JSON; the body is sent as application/json with charset
        // UTF-8.
        post.setHeader("Accept", "application/json");
        post.setEntity(new StringEntity(json, ContentType.create("application/json", java.nio.charset.StandardCharsets.UTF_8)));
        return send(post);
    }

    /**
     * 按给定字符集和内容类型 POST 报文
     */
    public static String doPost(String url, String body, String charset, String contentType) throws IOException {
        HttpPost post = new HttpPost(url);
        // The charset is given by name, and an unknown name makes ContentType.create throw
        // UnsupportedCharsetException before any request is sent.
        post.setEntity(new StringEntity(body, ContentType.create(contentType, charset)));
        return send(post);
    }

    /**
     * 按给定内容类型和请求头 POST 报文
     */
    public static String doPost(String url, String body, String contentType, Map<String, Object> headers) {
        HttpPost post = new HttpPost(url);
        if (headers != null) {
            // Values are turned into text with String.valueOf, so a null value is sent as "null".
            headers.forEach((k, v) -> post.setHeader(k, String.valueOf(v)));
        }
        post.setEntity(new StringEntity(body, ContentType.create(contentType, java.nio.charset.StandardCharsets.UTF_8)));
        return execute(post);
    }

    /**
     * GET 请求
     */
    public static String get(String url) throws IOException {
        return send(new HttpGet(url));
    }

    /**
     * GET 请求, 参数拼在查询串上
     */
    public static String get(String url, Map<String, String> params) {
        try {
            URIBuilder builder = new URIBuilder(url);
            if (params != null) {
                // Parameters are appended after any query already in url and are encoded by
                // URIBuilder.
                params.forEach(builder::addParameter);
            }
            return execute(new HttpGet(builder.build()));
        } catch (URISyntaxException e) {
            // A malformed URL surfaces as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private static String execute(HttpUriRequest request) {
        try {
            return send(request);
        } catch (IOException e) {
            // Wraps the checked exception so the JSON, form and header overloads can omit throws
            // clauses.
            throw new UncheckedIOException(e);
        }
    }

    private static String send(HttpUriRequest request) throws IOException {
        // A new default client is created per call, so connections are not reused between calls;
        // try-with-resources closes the response and then the client.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request)) {
            // UTF-8 is used only when the response's Content-Type declares no charset; a declared
            // charset takes precedence.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
    }
}
