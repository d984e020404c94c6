/*
 * Builds an alert as a dimmed, touch-absorbing layer over the activity, with a white box holding a
 * title, a message and a right-aligned row of buttons, the cancel button first. press and the
 * timeout runnable both check isDismissed first and dismiss before running a command, so they skip
 * once the alert is closed. onShown arms the timeout and onDismiss removes it.
 */
package com.telbero.android.lib.view.custom.layer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbero.android.lib.model.AlertButton;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An alert over the pages ({@code showAlert}): title, message and buttons, each running its
 * command; the cancel button (and the back key) runs its command and closes the alert; with a
 * timeout (seconds, 0 = none) the alert closes itself and runs {@code sgcmdOnTimeout}.
 */
public class AlertLayer extends Layer {

    private final List<AlertButton> buttons;
    private final AlertButton cancelButton;
    private final Map<String, Object> commandOnTimeout;
    private final SGWebView fromWebView;
    private final int timeoutSeconds;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread builds the
     * alert.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A button or the back key may have closed the alert first; then the timeout does
            // nothing.
            if (!isDismissed()) {
                dismiss();
                if (commandOnTimeout != null) {
                    AlertButton.perform(commandOnTimeout, fromWebView);
                }
            }
        }
    };
    final TextView titleView;
    final TextView messageView;
    final LinearLayout buttonRow;

    public AlertLayer(Activity activity, String title, String message, List<AlertButton> buttons, AlertButton cancelButton,
                      int timeoutSeconds, Map<String, Object> commandOnTimeout, SGWebView fromWebView) {
        super(activity);
        // A null list becomes empty, so the button loop below needs no null check.
        this.buttons = buttons != null ? buttons : new ArrayList<AlertButton>();
        this.cancelButton = cancelButton;
        this.timeoutSeconds = timeoutSeconds;
        this.commandOnTimeout = commandOnTimeout;
        this.fromWebView = fromWebView;
        // Alpha 0x80 of 0xFF gives a roughly half-opaque black dim over the pages.
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        // A clickable view consumes touches, so taps on the dim area do not reach the pages
        // beneath.
        setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // 16 density pixels converted to pixels, e.g. density 2.0 gives 32 px of padding.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        this.titleView = new TextView(activity);
        this.titleView.setText(title != null ? title : "");
        // A null title hides the title view; the message view is always shown, empty when null.
        this.titleView.setVisibility(title != null ? VISIBLE : GONE);
        box.addView(this.titleView);
        this.messageView = new TextView(activity);
        this.messageView.setText(message != null ? message : "");
        box.addView(this.messageView);
        this.buttonRow = new LinearLayout(activity);
        this.buttonRow.setGravity(Gravity.END);
        // Added before the other buttons, so the cancel button sits leftmost in the row.
        if (cancelButton != null) {
            addButton(cancelButton, true);
        }
        for (AlertButton button : this.buttons) {
            addButton(button, false);
        }
        box.addView(this.buttonRow);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void addButton(final AlertButton alertButton, boolean cancel) {
        Button button = new Button(getContext());
        button.setText(alertButton.title);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                press(alertButton);
            }
        });
        this.buttonRow.addView(button);
    }

    /** closes the alert and runs the button's command */
    void press(AlertButton button) {
        if (isDismissed()) {
            return;
        }
        // Dismissing before the command means a second tap reaches the isDismissed check above and
        // is ignored.
        dismiss();
        button.perform(this.fromWebView);
    }

    @Override
    protected void onShown() {
        if (this.timeoutSeconds > 0) {
            // Seconds to milliseconds as a long, e.g. 5 gives 5000; zero or negative means no
            // timeout.
            this.handler.postDelayed(this.timeoutRunnable, this.timeoutSeconds * 1000L);
        }
    }

    @Override
    public void onBackPressed() {
        // With a cancel button, back acts exactly like tapping it; without one, the alert just
        // closes with no command.
        if (this.cancelButton != null) {
            press(this.cancelButton);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onDismiss() {
        // Removing the pending runnable keeps an alert closed early from running the timeout
        // command later.
        this.handler.removeCallbacks(this.timeoutRunnable);
    }
}
