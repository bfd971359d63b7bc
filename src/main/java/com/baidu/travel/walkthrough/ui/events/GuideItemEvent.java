package com.baidu.travel.walkthrough.ui.events;

import com.baidu.travel.walkthrough.io.model.TravelGuide;

/**
 * A section of the city guide was chosen.
 */
public class GuideItemEvent {
    public final TravelGuide.TravelEntry item;

    public GuideItemEvent(TravelGuide.TravelEntry item) {
        // Stored as passed: the event holds the entry itself, not a copy.
        this.item = item;
    }
}
