package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Fabric's {@code io.fabric.sdk.android.Fabric} (crash-report service, not served as a
 * jar): the one instance holds the kits by class. Builder fields as the app sets them.
 */
public class Fabric {

    /** What a Fabric is built from. */
    public static class Builder {
        public final Context context;
        public Kit[] kits;
        public PriorityThreadPoolExecutor threadPoolExecutor;
        public Handler handler;
        public Logger logger;
        public boolean debuggable;
        public String appIdentifier;
        public String appInstallIdentifier;
        public InitializationCallback<Fabric> initializationCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private static Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits;

    public Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, PriorityThreadPoolExecutor executor,
                  Handler handler, Logger logger, boolean debuggable, InitializationCallback callback,
                  IdManager idManager) {
        this.kits = kits;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }

    public static synchronized void setFabric(Fabric fabric) {
        singleton = fabric;
    }

    public static Map<Class<? extends Kit>, Kit> getKitMap(Collection<? extends Kit> kits) {
        Map<Class<? extends Kit>, Kit> map = new HashMap<>();
        for (Kit kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /** The kit of the class, or null when Fabric is not set up. */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        return singleton == null ? null : kitClass.cast(singleton.kits.get(kitClass));
    }
}
