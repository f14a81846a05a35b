/*
 * Defers turning a message into text until a Context is available. resolve formats the string
 * resource with the arguments and first resolves any nested ErrorMessage, recursively.
 */
package messages;

import android.content.Context;

import java.util.List;

/** A message by string id with its format arguments; an argument that is itself an ErrorMessage is resolved first. */
public final class ErrorMessage {
    public final int resId;
    public final List args;

    public ErrorMessage(int resId, List args) {
        this.resId = resId;
        this.args = args;
    }

    public String resolve(Context context) {
        // With null or empty args, the plain resource string is returned without formatting.
        if (args == null || args.isEmpty()) return context.getString(resId);
        // toArray gives a new array, so replacing nested messages below leaves args unchanged.
        Object[] values = args.toArray();
        for (int i = 0; i < values.length; i++) {
            // Nested messages resolve depth first: args [ErrorMessage(b), 3] become [text of b, 3]
            // before the outer string is formatted.
            if (values[i] instanceof ErrorMessage) values[i] = ((ErrorMessage) values[i]).resolve(context);
        }
        return context.getString(resId, values);
    }
}
