package com.baidu.travel.walkthrough.ui.events;

import com.baidu.travel.walkthrough.io.model.VersionResponse;

/**
 * The newest version offered by the server; version is null when none is known.
 */
public class VersionEvent {
    /**
     * Null when no version is known, so subscribers check before reading its fields.
     */
    public final VersionResponse.Version version;

    public VersionEvent(VersionResponse.Version version) {
        this.version = version;
    }
}
