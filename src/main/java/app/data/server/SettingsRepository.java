/*
 * Reads and writes auto-refresh, notification, theme and next-refresh-time settings in the
 * SharedPreferences held by a Preferences object, substituting fixed defaults for absent keys.
 * Enum settings are stored by constant name and read back only when the stored name matches a
 * constant; otherwise the ServerDefaults value is used. Saving auto-refresh settings also posts an
 * AppEvent on this repository's own EventHolder and logs each value at verbose level.
 */
package app.data.server;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

import app.data.model.AutoRefreshSettings;
import app.defaults.ServerDefaults;
import app.data.model.AutoRefreshUnit;
import app.data.model.NotificationSettings;
import app.data.model.ThemeMode;
import app.data.prefs.Preferences;
import app.data.repository.SettingRepository;
import app.events.AppEvent;
import app.events.EventHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepository implements SettingRepository {
  public static final String TAG = SettingsRepository.class.getSimpleName();
  /**
   * Created per repository and exposed through getEventBus so listeners can observe the events
   * posted by setAutoRefreshSettings.
   */
  public final EventHolder eventBus;
  public final Preferences prefs;

  public SettingsRepository(Preferences prefs) {
    // Throws at once on a null prefs instead of failing later on first access.
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    this.prefs = prefs;
    this.eventBus = new EventHolder(AppEvent.class.getName());
  }

  @Override
  public final EventHolder getEventBus() {
    return this.eventBus;
  }

  /**
   * Defaults when keys are absent: enabled true, value 15, unit from ServerDefaults, retry count
   * 3, retry delay 3000, next-time display true.
   */
  public final AutoRefreshSettings getAutoRefreshSettings() {
    Preferences preferences = this.prefs;
    boolean isEnabled =
        preferences.sharedPreferences.getBoolean("AUTO_REFRESH_ENABLED", true);

    SharedPreferences sharedPreferences = preferences.sharedPreferences;
    long value = sharedPreferences.getLong("AUTO_REFRESH_VALUE", 15L);
    String unitName = sharedPreferences.getString("AUTO_REFRESH_UNIT", null);
    AutoRefreshUnit unit = ServerDefaults.DEFAULT_AUTO_REFRESH_UNIT;
    // Each constant name is compared before valueOf, because valueOf throws on unknown names; a
    // stored "FOO", an empty string or null all keep the default unit.
    if (unitName != null && unitName.length() != 0) {
      for (AutoRefreshUnit candidate : AutoRefreshUnit.values()) {
        if (Intrinsics.areEqual(candidate.name(), unitName)) {
          unit = AutoRefreshUnit.valueOf(unitName);
          break;
        }
      }
    }
    int retryCount = sharedPreferences.getInt("AUTO_REFRESH_RETRY_COUNT", 3);
    long retryDelay = sharedPreferences.getLong("AUTO_REFRESH_RETRY_DELAY", 3000L);
    boolean displayNextTime = sharedPreferences.getBoolean("DISPLAY_NEXT_AUTO_REFRESH_TIME", true);
    return new AutoRefreshSettings(isEnabled, value, unit, retryCount, retryDelay, displayNextTime);
  }

  /**
   * Defaults: notifications enabled, status-change only, timeout, offline and error alerts on;
   * online and unknown alerts off; every mail flag off; recipient empty.
   */
  public final NotificationSettings getNotificationSettings() {
    NotificationSettings settings;
    Preferences preferences = this.prefs;
    boolean isEnabled =
        preferences.sharedPreferences.getBoolean("NOTIFICATION_ENABLED", true);
    boolean sendOnlyOnStatusChange =
        preferences.sharedPreferences.getBoolean("NOTIFICATION_STATUS_CHANGE", true);
    String recipient =
        preferences.sharedPreferences.getString("NOTIFICATION_EMAIL", "");
    // Keeps the recipient passed to NotificationSettings non-null even if the stored value comes
    // back null.
    if (recipient == null) {
      recipient = "";
    }
    settings = new NotificationSettings(isEnabled, sendOnlyOnStatusChange, recipient,
        preferences.sharedPreferences.getBoolean("NOTIFICATION_ONLINE", false),
        preferences.sharedPreferences.getBoolean("NOTIFICATION_TIMEOUT", true),
        preferences.sharedPreferences.getBoolean("NOTIFICATION_OFFLINE", true),
        preferences.sharedPreferences.getBoolean("NOTIFICATION_ERROR", true),
        preferences.sharedPreferences.getBoolean("NOTIFICATION_UNKNOWN", false),
        preferences.sharedPreferences.getBoolean("MAIL_NOTIFICATION_ONLINE", false),
        preferences.sharedPreferences.getBoolean("MAIL_NOTIFICATION_TIMEOUT", false),
        preferences.sharedPreferences.getBoolean("MAIL_NOTIFICATION_OFFLINE", false),
        preferences.sharedPreferences.getBoolean("MAIL_NOTIFICATION_ERROR", false),
        preferences.sharedPreferences.getBoolean("MAIL_NOTIFICATION_UNKNOWN", false));

    return settings;
  }

  /**
   * Same name check as the auto-refresh unit, but the matching constant is returned straight from
   * the loop.
   */
  public final ThemeMode getTheme() {
    Preferences preferences = this.prefs;
    String themeName =
        preferences.sharedPreferences.getString("THEME", null);
    ThemeMode theme = ServerDefaults.DEFAULT_THEME;
    if (themeName != null && themeName.length() != 0) {
      for (ThemeMode candidate : ThemeMode.values()) {
        if (Intrinsics.areEqual(candidate.name(), themeName)) {
          return ThemeMode.valueOf(themeName);
        }
      }
    }
    return theme;
  }

  public final void setAutoRefreshSettings(AutoRefreshSettings settings) {
    boolean isEnabled = settings.enabled;
    Preferences preferences = this.prefs;
    SharedPreferences.Editor enabledEditor =
        preferences.sharedPreferences.edit();
    // Each value is written through its own editor and apply(), so each key is committed
    // separately; apply updates the in-memory values at once and writes to disk in the background.
    enabledEditor.putBoolean("AUTO_REFRESH_ENABLED", isEnabled).apply();
    SharedPreferences sharedPreferences = preferences.sharedPreferences;
    sharedPreferences.edit().putLong("AUTO_REFRESH_VALUE", settings.value).apply();
    AutoRefreshUnit unit = settings.unit;
    sharedPreferences.edit()
        .putString("AUTO_REFRESH_UNIT", unit != null ? unit.name() : null).apply();
    sharedPreferences.edit().putInt("AUTO_REFRESH_RETRY_COUNT", settings.retryCount).apply();
    sharedPreferences.edit().putLong("AUTO_REFRESH_RETRY_DELAY", settings.retryDelay).apply();
    SharedPreferences.Editor displayTimeEditor =
        preferences.sharedPreferences.edit();
    displayTimeEditor.putBoolean("DISPLAY_NEXT_AUTO_REFRESH_TIME", settings.displayNextTime)
        .apply();
    // The event carries true only when both flags are set; for example enabled false with
    // displayNextTime true posts false.
    AppEvent event = new AppEvent(
        settings.enabled && settings.displayNextTime);
    EventHolder eventBus = this.eventBus;
    eventBus.post(event);
    String tag = TAG;
    Log.v(tag, "Auto refresh setting update to:");
    Log.v(tag, " - Enabled: " + settings.enabled);
    Log.v(tag, " - Value: " + settings.value);
    Log.v(tag, " - Unit: " + settings.unit);
    Log.v(tag, " - Retry count: " + settings.retryCount);
    Log.v(tag, " - Retry delay: " + settings.retryDelay);
    Log.v(tag, " - Display time: " + settings.displayNextTime);
  }

  public final void setNextAutoRefreshTime(Long time) {
    Preferences preferences = this.prefs;

    // A null time is stored as -1, so the key always holds a long after this call.
    long value = time != null ? time.longValue() : -1L;
    preferences.sharedPreferences.edit().putLong("NEXT_AUTO_REFRESH_TIME", value).apply();
    String tag = TAG;
    // The value is treated as epoch milliseconds when formatted through Date.
    String message = "Next auto-refresh time is " + (time != null ?
        new Date(time.longValue()).toString() : "not set");
    Log.v(tag, message);
  }
}
