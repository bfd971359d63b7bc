package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.DetailType;

// Maps DetailType ordinals to switch case numbers
class WalkthroughPageSwitchMap {
    /**
     * The index is a DetailType ordinal and the value is a case number from 1 to 5. A slot left at
     * 0 matches no case.
     */
    static final int[] $SwitchMap$com$baidu$travel$walkthrough$DetailType = new int[DetailType.values().length];

    static {
        // Each constant is set in its own try, so a missing enum constant skips only its own
        // entry.
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.SCENE_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.ROUTE_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.SHOPPING_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.RESTAURANT_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.HOTEL_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
