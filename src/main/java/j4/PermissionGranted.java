package j4;

/** The permission request the sanity screen last sent, and when. */
public final class PermissionGranted {
    public final request.EventType eventType;
    public final long timestamp = System.currentTimeMillis();

    public PermissionGranted(request.EventType eventType) {
        this.eventType = eventType;
    }
}
