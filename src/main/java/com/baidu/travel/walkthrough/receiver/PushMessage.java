package com.baidu.travel.walkthrough.receiver;

/**
 * A pushed message: the text to show, its type and the page it opens, if any.
 */
class PushMessage {
    String content;
    String type;
    /**
     * Null when the message opens no page.
     */
    String url;
}
