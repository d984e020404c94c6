package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Branch's {@code io.branch.referral.Branch} (attribution service, not served as a
 * jar), with the SDK's names. There is no Branch server: a session's referring parameters are read
 * from the link itself (its query parameters, "~referring_link" and "+clicked_branch_link", true for
 * a link with Branch's click id "link_click_id"); like the SDK, the listeners are answered later on
 * the main thread.
 */
public class Branch {

    /** Gets a session's (or an identity's) referring parameters. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Gets the outcome of a logout. */
    public interface LogoutStatusListener {
        void onLogoutFinished(boolean loggedOut, BranchError error);
    }

    private static Branch instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri sessionData;
    private String identity;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Takes the link the next session starts with. */
    public boolean initSessionWithData(Uri data, Activity activity) {
        sessionData = data;
        return true;
    }

    public boolean initSession(final BranchReferralInitListener callback, Activity activity) {
        final Uri link = sessionData;
        sessionData = null;
        handler.post(() -> {
            if (link == null) {
                callback.onInitFinished(new JSONObject(), null);
                return;
            }
            try {
                JSONObject params = new JSONObject();
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
                params.put("~referring_link", link.toString());
                params.put("+clicked_branch_link", link.getQueryParameter("link_click_id") != null);
                callback.onInitFinished(params, null);
            } catch (JSONException | UnsupportedOperationException e) {
                callback.onInitFinished(null, new BranchError("Cannot read the link: " + link, -113));
            }
        });
        return true;
    }

    public void setIdentity(final String userId, final BranchReferralInitListener callback) {
        identity = userId;
        handler.post(() -> {
            try {
                callback.onInitFinished(new JSONObject().put("identity", userId), null);
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage(), -113));
            }
        });
    }

    public void logout(final LogoutStatusListener callback) {
        final boolean loggedOut = identity != null;
        identity = null;
        handler.post(() -> callback.onLogoutFinished(loggedOut, null));
    }
}
