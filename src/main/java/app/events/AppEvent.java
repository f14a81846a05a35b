/*
 * Pairs an EventType with its payload; the boolean constructor builds an auto-refresh settings
 * event.
 */
package app.events;

import request.EventType;

import java.util.HashMap;
import java.util.Map;

/** An event of one type with its payload. */
public final class AppEvent {
    public final EventType type;
    public final EventPayload payload;

    public AppEvent(EventType type, EventPayload payload) {
        this.type = type;
        this.payload = payload;
    }

    /** Whether the next auto-refresh time is to be shown. */
    public AppEvent(boolean displayTime) {
        // Map.of is immutable, so its one entry is copied into the HashMap that EventPayload
        // takes.
        this(EventType.AUTO_REFRESH_SETTINGS_UPDATED, new EventPayload(new HashMap(Map.of("DISPLAY_AUTO_REFRESH_TIME", displayTime))));
    }
}
