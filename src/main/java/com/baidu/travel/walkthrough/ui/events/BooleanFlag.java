/*
 * Immutable holder of one boolean, exposed as the enabled field.
 */
package com.baidu.travel.walkthrough.ui.events;

public class BooleanFlag {

    public final boolean enabled;

    public BooleanFlag(boolean action) {
        this.enabled = action;
    }

}
