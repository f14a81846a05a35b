/*
 * Keeps the caller's HashMap itself, so later changes to it show in the payload.
 */
package app.events;

import java.util.HashMap;

/** Data that goes with an event, by key. */
public final class EventPayload {
    public final HashMap data;

    public EventPayload(HashMap data) {
        this.data = data;
    }
}
