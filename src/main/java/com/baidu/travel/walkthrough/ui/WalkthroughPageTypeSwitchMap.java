package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.DetailType;

// Maps DetailType ordinals to switch case numbers
class WalkthroughPageTypeSwitchMap {
    /**
     * The order differs from WalkthroughPageSwitchMap; here HOTEL_DETAIL is case 2, and
     * ROUTE_DETAIL is unmapped and stays 0.
     */
    static final int[] $SwitchMap$com$baidu$travel$walkthrough$DetailType = new int[DetailType.values().length];

    static {
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.SCENE_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.HOTEL_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.RESTAURANT_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$DetailType[DetailType.SHOPPING_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
