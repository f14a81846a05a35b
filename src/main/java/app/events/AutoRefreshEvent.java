package app.events;

import app.refresh.AutoRefreshPayload;
import request.EventType;

import java.util.HashMap;
import java.util.Map;

/** An event of one type with its payload. */
public final class AutoRefreshEvent {
    public final EventType type;
    public final AutoRefreshPayload payload;

    public AutoRefreshEvent(EventType type, AutoRefreshPayload payload) {
        this.type = type;
        this.payload = payload;
    }

    /** Whether the next auto-refresh time is to be shown. */
    public AutoRefreshEvent(boolean displayTime) {
        this(EventType.AUTO_REFRESH_SETTINGS_UPDATED, new AutoRefreshPayload(new HashMap(Map.of("DISPLAY_AUTO_REFRESH_TIME", displayTime))));
    }
}
