package com.baidu.travel.walkthrough.io.request;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.ApiUrls;
import com.baidu.travel.walkthrough.io.JsonDataParser;
import com.baidu.travel.walkthrough.io.model.WeatherModel;
import com.baidu.travel.walkthrough.util.net.HttpClient;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Fetches a weather forecast on the calling thread. A URL that is not http(s) is a path on the
 * app's server.
 */
public class WeatherRequest {
    private final String url;

    public WeatherRequest(String url) {
        this.url = url;
    }

    /**
     * The forecast, or null when there is no URL or it cannot be fetched or read.
     */
    public WeatherModel execute() {
        // This blocks on the network, so never call execute on the main thread.
        if (url == null) {
            return null;
        }
        // For example, a relative path becomes ApiUrls.baseUrl followed by that path. Full http or
        // https URLs are used as given.
        String full = NetworkUtils.isHttpUrl(url) || NetworkUtils.isHttpsUrl(url) ? url
                : ApiUrls.baseUrl + url;
        try {
            return JsonDataParser.parseString(HttpClient.get(full), WeatherModel.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
