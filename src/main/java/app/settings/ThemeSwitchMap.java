/*
 * Builds a lookup array, sized to ThemeMode's constant count, that a switch indexes by ordinal to
 * get case numbers 1, 2 and 3.
 */
package app.settings;

import app.data.model.ThemeMode;

// Switch table indexed by ThemeMode ordinal
public abstract class ThemeSwitchMap {
    public static final int[] $SwitchMap$app$theme$ThemeMode;

    static {
        // Slots left unassigned stay 0, which matches no case label.
        int[] is = new int[ThemeMode.values().length];
        try {
            ThemeMode themeMode = ThemeMode.LIGHT;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeMode themeMode = ThemeMode.LIGHT;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeMode themeMode = ThemeMode.LIGHT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$theme$ThemeMode = is;
    }
}
