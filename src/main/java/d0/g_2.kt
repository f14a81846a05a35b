package d0

import java.util.Collections
import java.util.LinkedHashMap

// Copies the preferences into a new, unfrozen instance and applies the operation to the copy.
suspend fun b_2.g_2(
    operation: suspend b_2.() -> Unit
): b_2 {
    // The LinkedHashMap copy keeps entry order, so the operation's edits never touch the receiver.
    return b_2(LinkedHashMap(Collections.unmodifiableMap(a)), false).apply {
        operation()
    }
}
