package com.baidu.travel.walkthrough.ui.events;

/**
 * Phone numbers that the user tapped; the screen offers them to call.
 */
public class PhoneCallEvent {
    public final String[] phoneNumbers;

    public PhoneCallEvent(String[] phoneNumbers) {
        // The array is stored as given, not copied.
        this.phoneNumbers = phoneNumbers;
    }
}
