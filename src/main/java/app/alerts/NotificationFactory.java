package app.alerts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.service.BillingClient;
import app.data.settings.SettingRepository;

import kotlin.jvm.internal.Intrinsics;

import q0.F_2;
import q0.x_2;

public final class NotificationFactory implements BillingClient {
    public static final Uri DEFAULT_SOUND;
    public static final long[] VIBRATION_PATTERN = {0, 200, 200, 200};
    public final Context context;
    public final SettingRepository settingRepository;

    static {
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        DEFAULT_SOUND = defaultUri;
    }

    public NotificationFactory(Context context, SettingRepository settingRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");
        this.context = context;
        this.settingRepository = settingRepository;
    }

    public static F.t_2 buildNotification(Context context, String str, String str2, PendingIntent pendingIntent) {
        F.t_2 notificationBuilder = new F.t_2(context, str);
        Notification notification = notificationBuilder.o;
        notification.flags |= 1;
        notificationBuilder.e = F.t_2.b(str2);
        notificationBuilder.h = 1;
        notificationBuilder.g = pendingIntent;
        Notification notification2 = notificationBuilder.o;
        notification2.flags |= 16;
        notification2.sound = DEFAULT_SOUND;
        notification2.audioStreamType = -1;
        notification2.audioAttributes = F.s_2.a(F.s_2.e(F.s_2.c(F.s_2.b(), 4), 5));
        notificationBuilder.o.vibrate = VIBRATION_PATTERN;
        notificationBuilder.o.defaults = -1;
        notificationBuilder.o.icon = 2131165378;
        return notificationBuilder;
    }

    public static PendingIntent createDeepLinkIntent(Context context, int i) {
        b1.h_2 deepLinkBuilder = new b1.h_2(context);
        deepLinkBuilder.r = new F_2(context, new x_2()).b(2131689472);
        deepLinkBuilder.N();
        b1.h_2.I(deepLinkBuilder, 2131231286);
        Bundle bundle = new Bundle();
        bundle.putInt("serverId", i);
        bundle.putString("serverName", null);
        ((Intent) deepLinkBuilder.q).putExtra("android-support-nav:controller:deepLinkExtras", bundle);
        int i2 = 67108864;
        if (Build.VERSION.SDK_INT < 23) {
            i2 = 0;
        }
        PendingIntent pendingIntent = deepLinkBuilder.k().e(i2 | 134217728);
        Intrinsics.checkNotNull(pendingIntent);
        return pendingIntent;
    }
}
