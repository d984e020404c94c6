package com.telbero.android.lib.controller.intro;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.ResourceIds;

/**
 * Wrapper class to use the Layout config in class type. Shows if the Telbero Layout intro pages is enabled.
 */
public final class IntroLayoutConfig {

    /**
     * Get value of intro Layout status from resource.
     *
     * @return If the Telbero Layout intro pages is enabled.
     */
    public static boolean isIntroLayoutEnabled() {
        // Reads the bool resource on every call. Android throws Resources.NotFoundException if it
        // is missing.
        return SGAbstractApplication.getInstance().getResources().getBoolean(ResourceIds.bool.introLayoutStatus);
    }
}
