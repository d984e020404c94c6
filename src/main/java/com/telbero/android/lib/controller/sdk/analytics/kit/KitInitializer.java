/*
 * Sets up Fabric with Crashlytics and Answers kits by filling a builder's fields by hand, giving
 * each empty field a default, and then installing the resulting instance as the global one. Only
 * the first call that finds Fabric uninitialized does this work; later calls return at once.
 */
package com.telbero.android.lib.controller.sdk.analytics.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.logger.Logger;

import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class KitInitializer {

    public static void initialize(Context context) {
        // Repeated calls return here, so the kits built by the first call stay in use.
        if (Fabric.isInitialized()) {
            return;
        }
        Crashlytics crashlytics = new Crashlytics();
        Answers answers = new Answers();
        Fabric.Builder builder = new Fabric.Builder(context);
        Kit[] kits = {crashlytics, answers};
        // A new builder is expected to start without kits or an identifier; either being present
        // is treated as a state error rather than overwritten.
        if (builder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        builder.kits = kits;
        if (builder.appIdentifier != null) {
            throw new IllegalStateException("appIdentifier already set.");
        }
        // IdManager below receives this fixed identifier rather than the package name.
        builder.appIdentifier = "com.example.android.main";
        builder.debuggable = AppConfig.debug;
        if (builder.threadPoolExecutor == null) {
            builder.threadPoolExecutor = PriorityThreadPoolExecutor.create();
        }
        if (builder.handler == null) {
            builder.handler = new Handler(Looper.getMainLooper());
        }
        if (builder.logger == null) {
            // Debug builds log at DEBUG level; other builds use the logger's own default level.
            if (builder.debuggable) {
                builder.logger = new DefaultLogger(Log.DEBUG);
            } else {
                builder.logger = new DefaultLogger();
            }
        }
        if (builder.appIdentifier == null) {
            builder.appIdentifier = builder.context.getPackageName();
        }
        if (builder.initializationCallback == null) {
            builder.initializationCallback = InitializationCallback.EMPTY;
        }
        // The kit map built from the two kits is shared by the Fabric instance and the IdManager.
        Map kitMap;
        if (builder.kits == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = Fabric.getKitMap(Arrays.asList(builder.kits));
        }
        IdManager idManager = new IdManager(builder.context, builder.appIdentifier,
                builder.appInstallIdentifier, kitMap.values());
        // Installs the singleton directly rather than through Fabric.with; like Fabric.with, only
        // the first initialize does (the kits stay the ones every caller got).
        Fabric.setFabric(new Fabric(builder.context, kitMap, builder.threadPoolExecutor,
                builder.handler, builder.logger, builder.debuggable,
                builder.initializationCallback, idManager));

        // Logged only after a new instance has been installed.
        Logger.log("SG", "SGC-1");
    }

}
