package app.refresh;

import java.util.HashMap;

/** Data that goes with an event, by key. */
public final class AutoRefreshPayload {
    public final HashMap data;

    public AutoRefreshPayload(HashMap data) {
        this.data = data;
    }
}
