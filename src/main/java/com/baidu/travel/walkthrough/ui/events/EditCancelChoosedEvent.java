package com.baidu.travel.walkthrough.ui.events;

/**
 * The answer to whether to drop what was typed.
 */
public class EditCancelChoosedEvent {
    /**
     * True when the user agreed to drop the typed text.
     */
    public final boolean confirmed;

    public EditCancelChoosedEvent(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
