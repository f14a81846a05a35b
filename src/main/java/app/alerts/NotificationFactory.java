/*
 * Builds the parts of user notifications: a preset NotificationCompat builder with a title, high
 * priority, sound, vibration and auto-cancel, and a PendingIntent that deep-links into the server
 * screen through the navigation graph. Both helpers are static and use only their arguments plus
 * the shared sound and vibration constants. The stored context and settings are kept on each
 * instance.
 */
package app.alerts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.data.repository.SettingRepository;

import androidx.core.app.NotificationCompat;
import androidx.navigation.NavDeepLinkBuilder;

import com.zenretia.ismyserveronline.R;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFactory implements NotificationService {
    public static final Uri DEFAULT_SOUND;
    /**
     * Android reads this as alternating wait and buzz durations in milliseconds: no delay, a 200
     * ms buzz, a 200 ms pause, then another 200 ms buzz.
     */
    public static final long[] VIBRATION_PATTERN = {0, 200, 200, 200};
    public final Context context;
    public final SettingRepository settingRepository;

    static {
        // The URI is resolved once when the class loads, so every builder shares the same default
        // notification sound.
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        DEFAULT_SOUND = defaultUri;
    }

    public NotificationFactory(Context context, SettingRepository settingRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");
        this.context = context;
        this.settingRepository = settingRepository;
    }

    public static NotificationCompat.Builder buildNotification(Context context, String channelId, String title, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        // Auto-cancel dismisses the notification once the user taps it and its content intent
        // fires.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(DEFAULT_SOUND);
        notificationBuilder.setVibrate(VIBRATION_PATTERN);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        return notificationBuilder;
    }

    public static PendingIntent createDeepLinkIntent(Context context, int serverId) {
        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(context);
        deepLinkBuilder.setGraph(2131689472);
        deepLinkBuilder.setDestination(R.id.serverFragment);
        Bundle bundle = new Bundle();
        bundle.putInt("serverId", serverId);
        bundle.putString("serverName", null);
        deepLinkBuilder.setArguments(bundle);
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            flags = 0;
        }
        // serverId doubles as the request code, so each server gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes that one's extras. For example, servers 3 and 7 never
        // overwrite each other.
        PendingIntent pendingIntent = deepLinkBuilder.createTaskStackBuilder().getPendingIntent(serverId, flags | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNull(pendingIntent);
        return pendingIntent;
    }
}
