/*
 * Turns incoming cloud messages into system notifications. Only regular messages with non-empty
 * extras are handled, along one of three paths: app pushes parsed from the payload, Intercom
 * pushes handed to that client, or plain pushes whose title, text and ids are read directly. A
 * notification is posted only when a title, an id and a bundle were all found. Both the early
 * return and the normal end release the wake lock the broadcast receiver took for this intent.
 */
package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app20993.R;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.push.PushKeys;
import com.telbero.android.lib.controller.push.PushPayloadUtils;
import com.telbero.android.lib.controller.push.model.PushPayload;
import com.telbero.android.view.SGStartupPage;

import io.intercom.android.sdk.push.IntercomPushClient;

public class GcmIntentService extends IntentService {
  /**
   * Logging tag.
   */
  protected String TAG = this.getClass().getSimpleName();

  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Logger.debug(TAG, "GCMIntentService - onHandleIntent");
    // Extras may be null, which the check below tolerates by skipping straight to releasing the
    // wake lock.
    Bundle extras = intent.getExtras();

    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    String messageType = gcm.getMessageType(intent);


    if (extras != null && !extras.isEmpty()) {
      // Error and deleted message types are only logged, and unknown types get no action at all.
      if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
        Logger.error(TAG, "PushMessageType : Error");
      } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        Logger.debug(TAG, "PushMessageType : Deleted");
      } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
        Logger.debug(TAG, "It is regular message type. Send notification...");

        String resolvedId = null;
        String text = null;
        String title = null;
        Bundle bundle = null;

        IntercomPushClient intercomClient = new IntercomPushClient();

        if (PushPayloadUtils.isAppPush(extras)) {
          // The raw extras become the bundle, so every incoming key reaches the launched activity;
          // if parsing returns null, title stays null and the notification is dropped below.
          bundle = extras;
          PushPayload payload = PushPayloadUtils.parsePayload(extras);
          if (payload != null) {
            title = payload.title;
            text = payload.text;
          }
        } else if (intercomClient.isIntercomPush(extras)) {
          // Intercom presents its own push, so title, id and bundle stay null here and the check
          // below returns without posting a second notification.
          intercomClient.handlePush(this.getApplication(), extras);
        } else {
          // Unpack GCM push data
          String notificationId = extras.getString(PushKeys.NOTIFICATION_ID);
          title = extras.getString(PushKeys.TITLE);
          text = extras.getString(PushKeys.TEXT);

          String altId = extras.getString(PushKeys.ALT_ID);

          // The notification id takes precedence over the alternate id; if both are missing, the
          // fallback id key is tried below.
          if (notificationId != null) {
            resolvedId = notificationId;
          } else if (altId != null) {
            resolvedId = altId;
          }

          if (text == null) {
            text = extras.getString(PushKeys.FALLBACK_TEXT);
          }

          // This new bundle carries only the two ids, either of which may be null, instead of
          // every extra.
          bundle = new Bundle();
          bundle.putString(PushKeys.NOTIFICATION_ID, notificationId);
          bundle.putString(PushKeys.ALT_ID_BUNDLE_KEY, altId);

          Logger.debug(TAG, "building notification with notificationId: " + notificationId);
        }

        // App pushes always reach this point without an id, so they rely on the fallback id key.
        if (resolvedId == null) {
          resolvedId = extras.getString(PushKeys.FALLBACK_ID);
        }

        // Verify if push payload contains title, id and bundle.
        if (title == null || resolvedId == null || bundle == null) {
          Logger.warn(TAG, "Notification cannot be presented. missing parameter");
          // Returning early without this call would leave the wake lock held.
          GcmBroadcastReceiver.completeWakefulIntent(intent);
          return;
        }

        // Add resolved id to bundle
        bundle.putString(PushKeys.RESOLVED_ID, resolvedId);
        // Add text to bundle
        bundle.putString(PushKeys.TEXT, text);

        // Compose notification object
        NotificationManager notificationManager =
            (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(this, SGStartupPage.class);
        notifyIntent.putExtras(bundle);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is the id's hash, so with FLAG_UPDATE_CURRENT a later push with the
        // same id updates the extras of the earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, resolvedId.hashCode(), notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder mBuilder =
            new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.telbero_icon));

        // API 19 and lower get the app icon as the small icon, while newer versions get the white
        // cart icon.
        boolean usePreLlollipopIcon = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
        if (usePreLlollipopIcon) {
          mBuilder.setSmallIcon(R.drawable.telbero_icon);
        } else {
          mBuilder.setSmallIcon(R.drawable.ic_shopping_cart_white_48dp);
        }

        mBuilder.setContentIntent(pendingIntent);
        // From API 26 a notification must name a channel; recreating an existing channel with the
        // same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          notificationManager.createNotificationChannel(new NotificationChannel(PushKeys.CHANNEL_ID,
              getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
          mBuilder.setChannelId(PushKeys.CHANNEL_ID);
        }
        // Because the tag and id both come from the resolved id, a later push with the same id
        // replaces the shown notification rather than adding another.
        notificationManager.notify(resolvedId, resolvedId.hashCode(), mBuilder.build());
      }
    }
    // Release the wake lock held for this intent.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }
}
