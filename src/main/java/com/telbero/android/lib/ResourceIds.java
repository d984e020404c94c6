/*
 * Gives code-side names to the generated R ids, grouped by resource kind in nested holder classes.
 * Each field is a static final int copied from the matching R field when its holder class is first
 * used, and nothing here is ever instantiated.
 */
package com.telbero.android.lib;

/**
 * The code's names for the app's resources, over aapt's R (the library package carries the same
 * ids as the app's). Each area adds its entries in the nested class of the resource kind.
 */
public final class ResourceIds {

    /**
     * Private, so the class serves only as a namespace for its nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Holder names are mixed: style, bool and string are lowercase like R's own classes, while
     * Animations, Layouts and ViewIds are capitalized. Callers therefore write
     * ResourceIds.string.app_name but ResourceIds.Layouts.sg_main_activity.
     */
    public static final class style {
        public static final int sgNoActionBar = R.style.sgNoActionBar;
    }

    public static final class Animations {
        public static final int sg_slide_in_left = R.anim.sg_slide_in_left;
        public static final int sg_slide_out_right = R.anim.sg_slide_out_right;
        public static final int sg_slide_in_right = R.anim.sg_slide_in_right;
        public static final int sg_slide_out_left = R.anim.sg_slide_out_left;
        public static final int sg_scanner_pull_up_in = R.anim.sg_scanner_pull_up_in;
        public static final int sg_scanner_pull_up_out = R.anim.sg_scanner_pull_up_out;
        public static final int sg_scanner_pull_down_in = R.anim.sg_scanner_pull_down_in;
        public static final int sg_scanner_pull_down_out = R.anim.sg_scanner_pull_down_out;
    }

    /**
     * Layout ids from R.layout, for inflating or setting content views.
     */
    public static final class Layouts {
        public static final int sg_main_activity = R.layout.sg_main_activity;
        public static final int sg_scanner_fragment_layout = R.layout.sg_scanner_fragment_layout;
        public static final int sg_failover_error_view = R.layout.sg_failover_error_view;
    }

    /**
     * View ids from R.id; they are only valid for views inside a layout that declares them.
     */
    public static final class ViewIds {
        public static final int sg_root_view = R.id.sg_root_view;
        public static final int sg_content_frame = R.id.sg_content_frame;
        public static final int sg_content_container = R.id.sg_content_container;
        public static final int sg_header_container = R.id.sg_header_container;
        public static final int sg_main_container = R.id.sg_main_container;
        public static final int sg_scanner_container = R.id.sg_scanner_container;
        public static final int camera_preview = R.id.camera_preview;
        public static final int button_confirm_error = R.id.button_confirm_error;
    }

    public static final class bool {
        public static final int introLayoutStatus = R.bool.introLayoutStatus;
    }

    /**
     * These are string resource ids, not the strings themselves. The intercom and gcm entries give
     * the id of a resource whose text is read through Resources at runtime.
     */
    public static final class string {
        public static final int app_name = R.string.app_name;
        public static final int bootAppDataIsLoading = R.string.bootAppDataIsLoading;
        public static final int deepLinkIsLoading = R.string.deepLinkIsLoading;
        public static final int intercom_api_key = R.string.intercom_api_key;
        public static final int intercom_app_id = R.string.intercom_app_id;
        public static final int gcm_sender_id = R.string.gcm_sender_id;
    }
}
