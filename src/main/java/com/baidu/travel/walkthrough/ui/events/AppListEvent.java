package com.baidu.travel.walkthrough.ui.events;

import com.baidu.travel.walkthrough.io.model.AppListResponse;

/**
 * The recommended apps; response is null when no list is known.
 */
public class AppListEvent {
    public final AppListResponse.AppListData response;

    /**
     * Null is stored as given and reaches subscribers unchanged, so they must check it.
     */
    public AppListEvent(AppListResponse.AppListData response) {
        this.response = response;
    }
}
