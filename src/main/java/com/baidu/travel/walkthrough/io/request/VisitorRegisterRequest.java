/*
 * Registers the device by posting an empty form to the device registration URL. When the answer
 * succeeds and carries data, the returned uid is stored in the default shared preferences under
 * HttpClient.KEY_VISITOR_UID, and HttpClient's common parameters are rebuilt. shouldRegister
 * returns true only while that key is absent, so callers can check it before executing.
 */
package com.baidu.travel.walkthrough.io.request;

import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.travel.walkthrough.ApiUrls;
import com.baidu.travel.walkthrough.WalkThroughApp;
import com.baidu.travel.walkthrough.io.model.Response;
import com.baidu.travel.walkthrough.util.net.HttpClient;

import java.util.Collections;

/**
 * Registers this device as a visitor once; the id that the server gives is kept and sent with
 * every later request.
 */
public class VisitorRegisterRequest extends ApiRequest<VisitorRegisterRequest.Answer> {

    static class Answer extends Response {
        Visitor data;
    }

    static class Visitor {
        String uid;
    }

    public VisitorRegisterRequest() {
        // An empty map rather than null makes ApiRequest send a POST instead of a GET.
        super(ApiUrls.deviceRegisterUrl, Collections.<String, String>emptyMap(), Answer.class);
    }

    public static boolean shouldRegister() {
        return !PreferenceManager.getDefaultSharedPreferences(WalkThroughApp.getAppContext())
                .contains(HttpClient.KEY_VISITOR_UID);
    }

    @Override
    protected void onPostExecute(Answer answer) {
        // A failed call arrives as null, and an answer without data stores nothing, so
        // shouldRegister stays true in both cases.
        if (answer != null && answer.isSuccessful() && answer.data != null) {
            Context context = WalkThroughApp.getAppContext();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(HttpClient.KEY_VISITOR_UID, answer.data.uid).commit();
            HttpClient.initCommonParams(context);
        }
    }
}
