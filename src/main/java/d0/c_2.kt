package d0

// Runs the transform and marks the resulting preferences as frozen.
suspend fun b_2.c_2(getPreferences: suspend b_2.() -> b_2): b_2 {
    return getPreferences().apply {
        // The flag is set only after the transform returns, on whichever instance it returned.
        b.set(true)
    }
}
