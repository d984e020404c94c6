package com.telbero.android.lib.core.request.apiconnection.new_engine.startup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telbero.android.lib.R;
import com.telbero.android.lib.helper.NetworkHelper;

/**
 * Holds the required Context for ErrorDialogs
 */
public final class DialogContext {

    final NetworkHelper resources;
    final Activity activity;

    /**
     * Constructs the DialogContext
     *
     * @param resources The {@link NetworkHelper} to resolve string resource ids
     * @param activity  The {@link Activity} for the ErrorDialog to be added to
     */
    public DialogContext(NetworkHelper resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
    }

    /**
     * Builds and shows the non-cancelable error dialog
     *
     * @param listener The listener holding the engine
     */
    void showErrorDialog(final StartOnceListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String message = resources.getString(R.string.error_content);
        String title = resources.getString(R.string.error_general);
        builder.setMessage(message).setTitle(title);
        // Not cancelable, so the dialog can only be closed with OK, which resends the queued requests.
        builder.setCancelable(false);
        builder.setPositiveButton(resources.getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the engine that StartOnceListener stored before this dialog was shown.
                // OK hides the error view: stop() resends the queued requests (start() would keep
                // queueing them), and the next failure may show the dialog again.
                listener.started = false;
                listener.engine.stop();
            }
        });
        builder.create().show();
    }

}
