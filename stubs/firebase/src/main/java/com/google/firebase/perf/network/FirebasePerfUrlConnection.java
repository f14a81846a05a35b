package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URL connection instrumentation, which the registry does not
 * serve: it hands the connection back unchanged, so the real request runs untraced.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
