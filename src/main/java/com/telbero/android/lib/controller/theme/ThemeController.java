package com.telbero.android.lib.controller.theme;

/**
 * The app graph's theme binding (AppComponent.getThemeController); the session manager's
 * provider takes it.
 */
public final class ThemeController {
}
