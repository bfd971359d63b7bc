/*
 * Maps each PageType ordinal to a case number from 1 to 4 so a switch on PageType can run on plain
 * ints.
 */
package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.PageType;

// Maps PageType ordinals to switch case numbers
class WalkthroughPageTypeSwitchMap {
    /**
     * Slots of types not listed, such as ROUTE_DETAIL, stay 0 and match no case; a constant
     * missing at runtime raises NoSuchFieldError, which is caught and leaves its slot at 0.
     */
    static final int[] $SwitchMap$com$baidu$travel$walkthrough$PageType = new int[PageType.values().length];

    static {
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.SCENE_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.HOTEL_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.RESTAURANT_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$travel$walkthrough$PageType[PageType.SHOPPING_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
