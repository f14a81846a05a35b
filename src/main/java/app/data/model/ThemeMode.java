/*
 * Theme choice SettingRepository.getTheme returns: light, dark, or follow the system.
 */
package app.data.model;

public enum ThemeMode {
    LIGHT,
    DARK,
    SYSTEM
}
