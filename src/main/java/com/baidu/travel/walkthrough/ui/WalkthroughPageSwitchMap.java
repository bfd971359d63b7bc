package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.PageType;

// Maps PageType ordinals to switch case numbers
class WalkthroughPageSwitchMap {
    /**
     * The index is a PageType ordinal and the value is a case number from 1 to 5. A slot left at
     * 0 matches no case.
     */
    static final int[] $SwitchMap$com$baidu$travel$walkthrough$PageType = new int[PageType.values().length];

    static {
        // Each constant is set in its own try, so a missing enum constant skips only its own
        // entry.
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.SCENE_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.ROUTE_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.SHOPPING_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.RESTAURANT_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.HOTEL_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
