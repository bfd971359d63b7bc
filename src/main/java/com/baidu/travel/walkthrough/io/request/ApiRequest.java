package com.baidu.travel.walkthrough.io.request;

import android.os.AsyncTask;

import com.baidu.travel.walkthrough.io.JsonDataParser;
import com.baidu.travel.walkthrough.io.model.Response;
import com.baidu.travel.walkthrough.util.Logger;
import com.baidu.travel.walkthrough.util.net.HttpClient;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;

/**
 * A call to the app's server off the main thread: a GET, or a POST of the form when there is one.
 * The answer, or null when it fails, arrives in onPostExecute on the main thread.
 */
abstract class ApiRequest<R extends Response> extends AsyncTask<Void, Void, R> {
    private final String url;
    private final Map<String, String> form;
    private final Class<R> answerType;

    ApiRequest(String url, Map<String, String> form, Class<R> answerType) {
        this.url = url;
        this.form = form;
        this.answerType = answerType;
    }

    @Override
    protected R doInBackground(Void... params) {
        try {
            // A null form means GET. An empty form still means POST, which VisitorRegisterRequest
            // depends on.
            String body = form == null ? HttpClient.get(url) : HttpClient.post(url, form);
            return JsonDataParser.parseString(body, answerType);
        } catch (IOException | JsonParseException e) {
            Logger.logWarning(Logger.tagFor(getClass()), url + " failed: " + e);
            return null;
        }
    }
}
