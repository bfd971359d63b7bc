package com.baidu.travel.walkthrough.ui.events;

/**
 * The number that the user chose to call.
 */
public class PhoneCallConfirmedEvent {
    /**
     * A single number, unlike the array a PhoneCallEvent carries.
     */
    public final String number;

    public PhoneCallConfirmedEvent(String number) {
        this.number = number;
    }
}
