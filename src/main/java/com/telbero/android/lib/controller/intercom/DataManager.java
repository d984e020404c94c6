package com.telbero.android.lib.controller.intercom;

import android.app.Application;
import android.content.res.Resources;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.logger.Logger;

import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for Intercom.
 *
 */
public class DataManager {

    /**
     * Checks whether both Intercom resources hold real values and builds Intercom payloads.
     */
    private static final String tag = DataManager.class.getSimpleName();

    /**
     * Checks if Intercom api-key and api-id are not set by default value.
     *
     * @return If id and key are set.
     */
    public static boolean isIntercomConfigured() {
        // Stays false if either resource is missing or holds the default.
        boolean isConfigured = false;

        Application application = SGAbstractApplication.getApplication();
        try {
            String apiKey = application.getResources().getString(ResourceIds.string.intercom_api_key);
            String apiID = application.getResources().getString(ResourceIds.string.intercom_app_id);

            // Id and key that were not set keep the default value.
            if (!apiKey.equals("not_available") && !apiID.equals("not_available")) {
                Logger.info(tag, "Initialized Intercom. AppId: " + apiID);
                isConfigured = true;
            } else {
                Logger.info(tag, "Intercom not initialized. ApiKey and AppId are not available.");
            }

        } catch (Resources.NotFoundException e) {
            Logger.info(tag, "cannot find resources for initialising");
        }
            return isConfigured;
    }

    /**
     * Creates a {@link Registration} object with user data.
     *
     * @param email - Users mail to be used with Intercom.
     * @param userId - Mandatory unique user identifier.
     * @return A registration object to be given to Intercom on registering users.
     */
    public static Registration createRegistration(String email, String userId, Map<String, Object> attributes) {
        // Returns null when userId is null, so callers must handle a null registration.
        Registration registration = null;
        if (userId != null) {
            registration = Registration.create().withUserId(userId);

            // prepare user object
            if (email != null) {
                Logger.info(tag, "Email updated: " + email);
                registration.withEmail(email);
            }

            // A null or empty attribute map is skipped, so no empty attributes are sent.
            if (attributes != null && !attributes.isEmpty()) {
                Logger.info(tag, "Attributes added: " + attributes);
                registration.withUserAttributes(attributes);
            }
        }

        return registration;
    }

    /**
     * Creates a valid arguments object for callback in WebFrontends unreadConversationCount callback.
     * @param count The count of unread messages.
     * @return A JSON array holding one object with the count.
     */
    static JSONArray buildUnreadCountPayload(int count) {
        // Wraps one object in an array, e.g. count 3 gives [{"count":3}].
        JSONArray args = new JSONArray();
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("count", count);
        } catch (JSONException e) {
            Logger.error(tag, "Could not add unreadConversationCount " + count + " to Json-Object.");
        }
        args.put(returnObj);

        return args;
    }

}
