package com.baidu.travel.walkthrough.io.request;

import com.baidu.travel.walkthrough.ApiUrls;
import com.baidu.travel.walkthrough.io.model.Response;

import java.util.Collections;

/**
 * Sends the user's feedback text; nothing waits for the answer.
 */
public class FeedbackRequest extends ApiRequest<Response> {

    public FeedbackRequest(String content) {
        super(ApiUrls.sendMailUrl, Collections.singletonMap("content", content), Response.class);
    }

    public void send() {
        // AsyncTask runs only once per instance, so a second send on the same request throws
        // IllegalStateException.
        execute();
    }
}
