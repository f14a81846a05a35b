/*
 * Holds a Context, GsonProvider and SettingRepository together as final fields. The constructor
 * rejects null for any of them through Kotlin parameter checks, and the class defines no other
 * behaviour.
 */
package app.alerts;

import android.content.Context;

import app.data.server.GsonProvider;
import app.data.repository.SettingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MailAlertHolder {
    public final Context context;
    public final GsonProvider gsonProvider;
    public final SettingRepository settingRepository;

    public MailAlertHolder(Context context, GsonProvider gsonProvider, SettingRepository settingRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gsonProvider, "gsonProvider");
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");
        this.context = context;
        this.gsonProvider = gsonProvider;
        this.settingRepository = settingRepository;
    }
}
