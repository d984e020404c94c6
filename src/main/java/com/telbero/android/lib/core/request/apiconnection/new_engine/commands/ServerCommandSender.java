package com.telbero.android.lib.core.request.apiconnection.new_engine.commands;

import android.content.Context;

import com.google.gson.Gson;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.callback.CommandCallback;
import com.telbero.android.lib.controller.callback.CommandCallbacks;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.resourcemonitor.BootRunnable;
import com.telbero.android.lib.controller.resourcemonitor.BootTypeToken;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants.EngineEvent;
import com.telbero.android.lib.core.request.apiconnection.new_engine.advertising.AdvertisingIdTask;
import com.telbero.android.lib.core.request.apiconnection.new_engine.advertising.AdIdCallback;
import com.telbero.android.lib.core.request.apiconnection.new_engine.advertising.CommandListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher;
import com.telbero.android.lib.model.commands.server.SGappStart;
import com.telbero.android.lib.model.commands.server.SGdataRequest;
import com.telbero.android.lib.model.commands.server.SGgetAppPermissionsResponse;
import com.telbero.android.lib.model.commands.server.SGgetPage;
import com.telbero.android.lib.model.commands.server.SGopenDeepLink;
import com.telbero.android.lib.model.commands.server.SGopenPushNotification;
import com.telbero.android.lib.model.commands.server.SGpipelineRequest;
import com.telbero.android.lib.model.commands.server.SGremotePluginProcedureCall;
import com.telbero.android.lib.model.commands.server.SGremoteWidgetProcedureCallResponse;
import com.telbero.android.lib.model.commands.server.SGsetLocation;
import com.telbero.android.lib.model.commands.server.SGsetPushToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Interface for the telbero command queue. Provides command invokation and receiving for components
 * that want to interact with the telbero app server.
 */
public final class ServerCommandSender implements ActionController, CommandListener {

	private String tag = getClass().getSimpleName();

	private Context context;

	/**
	 * Dispatcher for the outgoing requests.
	 */
	private RequestDispatcher dispatcher;

	/*
	 * Helper classes
	 */
	private Cache cache;
	private CacheSettings keyValueStore;
	private AdIdCallback bootstrapper;
	private CommandHandler commandHandler;
	private ResourceMonitor appLoader;

	/*
	 * ================ Constructor ====================
	 */

	public ServerCommandSender(
			 Context context
			, RequestDispatcher dispatcher
			, Cache cache
			, CacheSettings keyValueStore
			, AdIdCallback bootstrapper
			, CommandHandler commandHandler
			, ResourceMonitor appLoader
	) {
		this.context = context;
		this.dispatcher = dispatcher;
		this.cache = cache;
		this.keyValueStore = keyValueStore;
		this.bootstrapper = bootstrapper;
		this.commandHandler = commandHandler;
		this.appLoader = appLoader;
	}

	/**
	 * Runs the bootstrap task on a new thread.
	 */
	@Override
	public final void startEngine() {
		// Bootstrapping runs off the calling thread. A new thread is started on every call, with
		// no guard against starting it twice.
		final Thread bootThread = new Thread(new AdvertisingIdTask(bootstrapper, context, this));
		bootThread.start();
	}

	/**
	 * Sends the app start command to the server and executes the cached boot commands, if there are any.
	 */
	@Override
	public final void bootApp(String sessionId) {
		final String version = AppConfig.appVersion;

		// The last identifier is read before clearInvalidEntries(), in case the purge removes that entry.
		final CacheEntry lastEntry = cache.getBootApp();
		final String lastIdentifier = (lastEntry != null) ? lastEntry.identifier : null;
		cache.clearInvalidEntries();

		/*
		 * Fetch current DID and write it to app config.
		 */
		final CacheEntry deviceEntry = keyValueStore.getEntry("did", "null");
		if (deviceEntry != null) {
			AppConfig.deviceId = deviceEntry.value;
		}

		AppContainer.instance.eventRecorder.recordAppStart();

		final SGappStart appStart = new SGappStart(AppConfig.shopNumber, AppConfig.appId, version,
				AppConfig.codebase, sessionId, lastIdentifier);
		final JSONObject appStartJson = appStart.toJsonObject();

		// execute the boot commands from the app cache, if present
		// (queued on the UI thread before appStart is sent, so the server's boot can't run ahead of them)
		ResourceMonitor loader = appLoader;

		// The app's cache (AppContainer.instance.cache), the same one that is injected.
		final CacheEntry entry = AppContainer.instance.cache.getBootApp();
		if (null != entry) {
			final boolean shadowModeRecording = AppContainer.instance.storage.getBoolean("shadowModeRecording", false);
			// The flag is used once and reset, so only the next boot is affected.
			if (shadowModeRecording) {
				AppContainer.instance.storage.putBoolean("shadowModeRecording", false);
			}
			loader.resourcesPending = shadowModeRecording;
			// In recording mode the cached boot commands are cleared. The entry that was read
			// above is still executed.
			if (loader.resourcesPending) {
				AppContainer.instance.cache.clearCache(false);
			}
			Logger.warn(loader.tag, "shadowMode->" + loader.commandsExecuted + " shadowModeRecording->" + loader.resourcesPending);

			Logger.warn(loader.tag, "execute cached bootApp for identifier: " + entry.identifier, true);
			final CommandCallback callback = new CommandCallbacks().createCallback(loader);
			final String json = entry.commandCollectionString;
			final Type type = new BootTypeToken(loader).getType();
			// The raw Map cast is unchecked. Malformed JSON in the cache entry makes Gson throw an
			// exception inside bootApp.
			final Map commands = (Map) new Gson().fromJson(json, type);
			AppContainer.getInstance().runOnUiThread(new BootRunnable(loader, commands, callback));
		}
		sendCommand(EngineEvent.APP_START, appStartJson);
	}

	/**
	 * Sends getPage command to the server.
	 *
	 * @param path  page URL
	 * @param force indicate if reload of page should be done
	 */
	@Override
	public final void sendGetPage(String path, boolean force) {
		final SGgetPage getPage = new SGgetPage(path, force);
		final JSONObject json = getPage.toJsonObject();
		sendCommand(EngineEvent.GET_PAGE, json);
	}

	/**
	 * Sends dataRequest command to the server.
	 *
	 * @param serial      the serial string to identify correct response
	 * @param path        the requested resource path
	 * @param method      the requested method name
	 * @param accessToken if provided, set this as access token for the target resource
	 */
	@Override
	public final void sendDataRequest(String serial, String path, String method, String accessToken) {
		final SGdataRequest dataRequest = new SGdataRequest(serial, path, method, accessToken);
		final JSONObject json = dataRequest.toJsonObject();
		sendCommand(EngineEvent.DATA_REQUEST, json);
	}

	/**
	 * Sends setPushToken command to the server.
	 *
	 * @param pushToken the push token needed to send push notifications
	 */
	@Override
	public final void sendSetPushToken(String pushToken) {
		final SGsetPushToken setPushToken = new SGsetPushToken(pushToken);
		final JSONObject json = setPushToken.toJsonObject();
		sendCommand(EngineEvent.SET_PUSH_TOKEN, json);
	}

	/**
	 * Sends openPushNotification command to the server.
	 *
	 * @param pushId  The ID of push
	 * @param payload of the push notification
	 */
	@Override
	public final void sendOpenPushNotification(String pushId, String payload) {
		final SGopenPushNotification openPushNotification = new SGopenPushNotification(pushId, payload);
		final JSONObject json = openPushNotification.toJsonObject();
		sendCommand(EngineEvent.OPEN_PUSH_NOTIFICATION, json);
	}

	/**
	 * Sends setLocation command to the server.
	 */
	@Override
	public final void sendSetLocation(boolean restricted, double latitude, double longitude, float horizontalAccuracy) {
		final SGsetLocation setLocation = new SGsetLocation(restricted, latitude, longitude, horizontalAccuracy);
		final JSONObject json = setLocation.toJsonObject();
		sendCommand(EngineEvent.SET_LOCATION, json);
	}

	/**
	 * Sends a openDeeplinkCommand to the server
	 *
	 * @param url The url which is included in the deeplink
	 * @param mode Determines how to the url shall be opened
	 * @param type How to handle a link. Either intent, completion or push
	 * @param popToFirstPage Flag to pop current stack of webViews to the root webView, before
	 *   opening new one
	 */
	@Override
	public final void sendOpenDeepLink(final String url, int mode, String type, boolean popToFirstPage) {
		final SGopenDeepLink openDeepLink = new SGopenDeepLink(url, mode, type, popToFirstPage);
		final JSONObject json = openDeepLink.toJsonObject();
		sendCommand(EngineEvent.OPEN_DEEP_LINK, json);
	}

	/**
	 * Sends remotePluginProcedureCall to the server.
	 *
	 * @param rpc the map containing the RPC.
	 */
	@Override
	public final void sendRemotePluginProcedureCall(final Map<String, Object> rpc) {
		final SGremotePluginProcedureCall pluginProcedureCall = new SGremotePluginProcedureCall(rpc);
		final JSONObject json = pluginProcedureCall.toJsonObject();
		sendCommand(EngineEvent.REMOTE_PLUGIN_PROCEDURE_CALL, json);
	}

	/**
	 * Sends remoteWidgetProcedureCallResponse to the server.
	 *
	 * @param rpc you want to send to the server
	 */
	@Override
	public final void sendRemoteWidgetProcedureCallResponse(Map<String, Object> rpc) {
		final SGremoteWidgetProcedureCallResponse response = new SGremoteWidgetProcedureCallResponse(rpc);
		final JSONObject json = response.toJsonObject();
		sendCommand(EngineEvent.REMOTE_PLUGIN_PROCEDURE_CALL_RESPONSE, json);
	}

	/**
	 * Sends pipelineRequest command to the server
	 *
	 * @param pipelineRequest the pipeline request
	 */
	@Override
	public final void sendPipelineRequest(final Map<String, Object> pipelineRequest) {
		final SGpipelineRequest pipelineRequestBundle = new SGpipelineRequest(pipelineRequest);
		final JSONObject json = pipelineRequestBundle.toJsonObject();
		sendCommand(EngineEvent.PIPELINE_REQUEST, json);
	}

	@Override
	public final void sendAppPermissionsResponse(Map<String, String> appPermissions) {
		final SGgetAppPermissionsResponse permissionsResponseBundle = new SGgetAppPermissionsResponse(appPermissions);
		final JSONObject json = permissionsResponseBundle.toJsonObject();
		sendCommand(EngineEvent.GET_APP_PERMISSIONS_RESPONSE, json);
	}

	/*
	 * ================ Internal ====================
	 */

	private void sendCommand(final EngineEvent eventType, final JSONObject command) {
		Logger.debug(tag, "Request-> " + command.toString());
		// The stored headers are read on every command, so changes made between commands take
		// effect on the next request.
		final HashMap<String, String> headers = keyValueStore.cache.getVariables("null");
		final List<JSONObject> commands = new ArrayList<JSONObject>();
		commands.add(command);
		// Each request wraps exactly one command; getSerial relies on this by reading the command
		// at index 0.
		final CommandRequest request = new CommandRequest(commands, headers, "2.0");
		// The returned id is discarded, and it is null while the error view is shown.
		dispatcher.sendRequest(eventType, request);
	}

}
