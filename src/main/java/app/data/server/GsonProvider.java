package app.data.server;

import com.google.gson.Gson;

public final class GsonProvider {
    public final Gson gson;

    public GsonProvider() {
        // A Gson with the default configuration: no type adapters or exclusion strategies added.
        this.gson = new Gson();
    }
}
