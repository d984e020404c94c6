package com.telbero.android.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives the GCM push messages and hands each to {@link GcmIntentService}, holding a wake lock
 * until the service calls {@link #completeWakefulIntent(Intent)} (what support-v4's
 * WakefulBroadcastReceiver does).
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "com.telbero.android.push.wakelockid";
    private static final long WAKE_LOCK_TIMEOUT_MS = 60 * 1000;
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    /**
     * Ids start at 1 because completeWakefulIntent reads a missing extra as 0, meaning "no wake
     * lock".
     */
    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent).setComponent(new ComponentName(context, GcmIntentService.class));
        // The lock is held across startService so a service finishing on another thread cannot
        // look up its id before the wake lock is stored under it.
        synchronized (wakeLocks) {
            int id = nextId++;
            service.putExtra(EXTRA_WAKE_LOCK_ID, id);
            // When the service cannot be started, the id is used up but no wake lock is taken or
            // stored.
            if (context.startService(service) != null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "telbero:push");
                // Not reference counted, so the one release frees it.
                wakeLock.setReferenceCounted(false);
                // The timeout bounds the hold at 60 s if the service never calls
                // completeWakefulIntent.
                wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
                wakeLocks.put(id, wakeLock);
            }
        }
    }

    /**
     * Releases the wake lock taken for the intent.
     *
     * @return false if the intent held none (or it was released already)
     */
    public static boolean completeWakefulIntent(Intent intent) {
        // An intent that did not come through onReceive has no id and yields 0.
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.get(id);
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            wakeLocks.remove(id);
            return true;
        }
    }
}
