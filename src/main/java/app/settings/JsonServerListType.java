/*
 * Captures the ArrayList<JsonServer> generic type at runtime as a Gson TypeToken.
 */
package app.settings;

import com.google.gson.reflect.TypeToken;
import com.zenretia.ismyserveronline.models.server.JsonServer;

import java.util.ArrayList;

public final class JsonServerListType extends TypeToken<ArrayList<JsonServer>> {
}
