/*
 * Bundles a reply's data with its message; both fields are set once by the constructor and never
 * change.
 */
package api;

/** A reply: its data, or null when there is none, and its message. */
public final class ServerResponse {
    public final Object data;
    public final String message;

    public ServerResponse(Object data, String message) {
        this.data = data;
        this.message = message;
    }
}
