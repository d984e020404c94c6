package com.telbero.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.push.PushKeys;
import com.telbero.android.lib.controller.screen.ScreenController;

import org.json.JSONObject;

/**
 * The activity a push notification opens: it hands the tapped push (its id and payload) to the app,
 * which sends it to the server as openPushNotification, and brings the app to the front.
 */
public class SGStartupPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Only a push with a resolved id is reported; otherwise the app is just brought to the
        // front.
        if (extras != null && extras.getString(PushKeys.RESOLVED_ID) != null) {
            ScreenController.open(extras.getString(PushKeys.RESOLVED_ID), payloadOf(extras));
        }
        // CLEAR_TOP with SINGLE_TOP brings a running AppContainer back to the top instead of
        // stacking a second one.
        startActivity(new Intent(this, AppContainer.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finished at once so this activity does not stay in the back stack.
        finish();
    }

    /**
     * An app push's payload as it came; for a plain push its extras as a JSON object.
     */
    private static String payloadOf(Bundle extras) {
        String payload = extras.getString(PushKeys.PAYLOAD);
        if (payload != null) {
            return payload;
        }
        // For a plain push every extra is copied, the resolved id included.
        JSONObject object = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                object.put(key, extras.get(key));
            } catch (Exception e) {
                // a value JSON cannot hold is left out
            }
        }
        return object.toString();
    }
}
