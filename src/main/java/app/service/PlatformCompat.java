/*
 * Static helpers that each forward to one Android platform call, covering notification channels,
 * job scheduling constraints, configuration color mode, StrictMode thread policy and broadcast
 * receiver registration. The methods share no state and can be called in any order.
 */
package app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.StrictMode;

import app.alerts.NotificationFactory;

public abstract class PlatformCompat {
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Looks up a channel by a fixed ID; the platform returns null if no channel with that ID
        // exists.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setChannelSound(NotificationChannel channel, AudioAttributes attributes) {
        // The caller's attributes are used, but the sound is always
        // NotificationFactory.DEFAULT_SOUND.
        channel.setSound(NotificationFactory.DEFAULT_SOUND, attributes);
    }

    public static void setColorMode(Configuration configuration, int mode) {
        // Mutates the given Configuration in place and returns nothing.
        configuration.colorMode = mode;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createSslExpiredChannel(String name) {
        // Builds the channel with high importance; it takes effect only after being passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel(
                "SSL_EXPIRED_CHANNEL_ID",
                name,
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static NotificationChannel createDomainExpiredChannel(String name) {
        return new NotificationChannel(
                "DOMAIN_EXPIRED_CHANNEL_ID",
                name,
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static NotificationChannel createServerUpdatedChannel(String name) {
        return new NotificationChannel(
                "SERVER_UPDATED_CHANNEL_ID",
                name,
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // With a null permission any app may send to this receiver, and a null handler runs
        // onReceive on the main thread.
        context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_EXPORTED);
    }

    public static void registerExportedReceiverLegacy(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Uses the flags-only overload, which takes no permission or handler.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
