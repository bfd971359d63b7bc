package com.baidu.travel.walkthrough.ui.events;

/**
 * Asks to open the feedback page.
 */
public class AddFeedbackEvent {
}
