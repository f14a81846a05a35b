/*
 * Access to the app's settings: auto-refresh settings read and written whole, notification
 * settings and theme read only, the next auto-refresh time, and an event bus.
 */
package app.data.repository;

import app.data.model.AutoRefreshSettings;
import app.data.model.NotificationSettings;
import app.data.model.ThemeMode;
import app.events.EventHolder;

public interface SettingRepository {
    AutoRefreshSettings getAutoRefreshSettings();

    void setAutoRefreshSettings(AutoRefreshSettings settings);

    NotificationSettings getNotificationSettings();

    ThemeMode getTheme();

    void setNextAutoRefreshTime(Long time);

    EventHolder getEventBus();
}
