package com.zenretia.ismyserveronline.ui.sanity;

/** The permission request the sanity screen last sent, and when. */
public final class PermissionRequest {
    public final request.EventType eventType;
    public final long timestamp = System.currentTimeMillis();

    public PermissionRequest(request.EventType eventType) {
        this.eventType = eventType;
    }
}
