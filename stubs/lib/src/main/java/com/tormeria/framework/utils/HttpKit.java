/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.utils;

import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body and answers the response body.
 */
public final class HttpKit {

    private HttpKit() {
    }

    public static String jsonPost(String url, String json) {
        return HttpUtils.doPost(url, json, StandardCharsets.UTF_8.name(), "application/json");
    }
}
