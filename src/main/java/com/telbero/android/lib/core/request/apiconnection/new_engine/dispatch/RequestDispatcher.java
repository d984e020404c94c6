package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants.EngineEvent;
import com.telbero.android.lib.core.request.apiconnection.new_engine.commands.CommandRequest;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.ApiResponse;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.PendingRequest;
import com.telbero.android.lib.core.request.apiconnection.new_engine.startup.Engine;
import com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback;
import com.telbero.android.lib.view.SGActivityAbstract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Provides dispatching to the server with persistent requests
 */
public final class RequestDispatcher implements Engine, ErrorViewListener {

	private final String tag = getClass().getSimpleName();

	/**
	 * Engine interface to use to send requests through
	 */
	private final EngineCallback engine;

	/**
	 * Used to run the received commands on the UI thread
	 */
	private final ActivityLauncher activityLauncher;

	private final CacheSettings storage;

	private final RequestHelper responseHandler;
	private final ReadyListener readyListener;
	private final EventLogger errorReporter;

	/**
	 * Map of all requests that are still waiting for a response
	 */
	private Map<String, PendingRequest> pendingRequests;

	/**
	 * Queue of requests that will be transmitted when the error view is dismissed
	 */
	private final ConcurrentLinkedQueue<PendingRequest> queuedRequests;

	/**
	 * An error view state flag. While the error view is visible no internal commands shall be
	 * transmitted to the server.
	 */
	private boolean errorViewShown = false;

	/**
	 * @param engine             the engine instance to be used for communicating with the server
	 * @param activityLauncher   runs the received commands on the UI thread
	 */
	public RequestDispatcher(
			 final EngineCallback engine
			, final ActivityLauncher activityLauncher
			, final CacheSettings storage
			, final RequestHelper responseHandler
			, final ReadyListener readyListener
			, final EventLogger errorReporter
	) {
		pendingRequests = new HashMap<String, PendingRequest>();
		queuedRequests = new ConcurrentLinkedQueue<PendingRequest>();

		this.engine = engine;
		this.activityLauncher = activityLauncher;
		this.storage = storage;
		this.responseHandler = responseHandler;
		this.readyListener = readyListener;
		this.errorReporter = errorReporter;

		this.engine.setListener(this);
	}

	/**
	 * Sends an asynchronous command (invoked by component registering commands) and returns the
	 * generated requestId. If the error view is visible the request is queued and null is returned.
	 */
	public final String sendRequest(
			  final EngineEvent eventType
			, final CommandRequest request
	) {
		// create a new pendingRequest
		final PendingRequest pendingRequest = RequestHelper.createPendingRequest(eventType, request);
		final String requestId;

		// err view visible - prevent sending  request
		if (errorViewShown) {
			// put request into queue
			queuedRequests.add(pendingRequest);
			// A queued request has no id yet; stop() later resends it through this method, which
			// creates a new PendingRequest with a fresh id.
			requestId = null;
		} else {
			requestId = pendingRequest.requestId;
			// get JSON string representation of request
			final String requestString = pendingRequest.request.toString();
			// get raw command type
			final EngineEvent commandType = pendingRequest.commandType;
			// flag indicates that priority is normal.
			// priority is high for data and pipeline requests
			final boolean priorityIsNormal = RequestHelper.isOtherRequestType(commandType);

			// The timestamp is set only when the request is actually sent, so the timing logged by
			// logRequestTiming leaves out the time spent waiting in the queue.
			pendingRequest.timestamp = System.currentTimeMillis();
			// The request must be registered before engine.send, so that a callback that arrives
			// right away can still find it by its id.
			pendingRequests.put(requestId, pendingRequest);

			Logger.debug(tag, "perform request for commandType: " + commandType
					+ " with requestId: " + requestId + " requestString: " + requestString);

			// create header
			final String deviceType = AppConfig.getDeviceType();
			final String codebase = AppConfig.codebase;
			final String appId = AppConfig.appId;
			final String deviceId = AppConfig.deviceId;
			final String userAgent = AppConfig.userAgent;
			final String deviceModel = AppConfig.deviceModel;
			final String appVersion = AppConfig.appVersion;
			final Map<String, String> headers = new HashMap<>();
			headers.put(ApiConstants.CODEBASE_HEADER, codebase);
			headers.put(ApiConstants.APP_ID_HEADER, appId);
			// The header map is built fresh for each send, so a device id saved between a failed
			// attempt and its retry is picked up on the retry.
			headers.put("accept-version", "~1");
			// The device id header is left out until a value is known, for example on the first
			// start before the server has sent one.
			if (deviceId != null) {
				headers.put(ApiConstants.DEVICE_ID_HEADER, deviceId);
			}
			headers.put("sg-device-type", "android-" + deviceType);
			final String fullUserAgent = RequestHelper.buildUserAgent(userAgent, "2.0", deviceModel,
					appVersion, codebase);
			// buildUserAgent returns null when AppConfig.userAgent is null, and in that case no
			// user agent header is set.
			if (fullUserAgent != null) {
				headers.put(ApiConstants.USER_AGENT_HEADER, fullUserAgent);
			}

			engine.send(requestId, requestString, priorityIsNormal, headers);
		}
		return requestId;
	}

	/*
	 * ============ Engine callback ============
	 */

	/**
	 * Invoked when the server responds successfully to a request.
	 */
	@Override
	public final void onResponse(
			  final String requestId
			, final ApiResponse rawResponse
	) {
		// if there is no request for this requestId available, only a message is logged
		final PendingRequest pendingRequest = pendingRequests.remove(requestId);
		if (pendingRequest != null) {
			Logger.info(tag, "server request for requestId: " + requestId + " responded with success.");

			// store the device id sent by the server
			final String deviceId = rawResponse.headers.get(ApiConstants.DEVICE_ID_HEADER);
			// Only the device id from the response is stored here; AppConfig.deviceId is refreshed
			// from this setting in bootApp.
			if (deviceId != null) {
				storage.saveSetting("did", deviceId);
				Logger.info(tag, "deviceId: " + deviceId);
			}

			// an answer that set cookies: the web views get them too
			if (rawResponse.headers.containsKey("set-cookie")) {
				activityLauncher.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final SGActivityAbstract host = AppContainer.getActivity();
						if (host != null && host.controllerSet != null) {
							host.controllerSet.requestClient.onCookiesSet();
						}
					}
				});
			}

			final Map<String, Object> commandMap = responseHandler.parseCommandMap(rawResponse.body);
			// The commands run on the UI thread. If parsing fails, an empty map is passed on.
			activityLauncher.runOnUiThread(new CommandPerformer(responseHandler, commandMap));
			responseHandler.logRequestTiming(pendingRequest, true);
		} else {
			Logger.info(tag, "No server request found for requestId: " + requestId, true);
		}
	}

	/**
	 * Invoked by the engine when an error occured whilst processing a request.
	 */
	@Override
	public final void onError(
			  final String requestId
			, final String errorMessage
			, final int errorCode
	) {
		// The entry is removed before the retry, so the retry gets a new id and a late reply for
		// the old id is dropped.
		final PendingRequest pendingRequest = pendingRequests.remove(requestId);
		if (pendingRequest != null) {
			final EngineEvent commandType = pendingRequest.commandType;
			final String message = "error for request with id: " + requestId +
								"\nrequestType: " + commandType +
								"\nerrorMessage: " + errorMessage +
								"\nerrorCode: " + errorCode;
			Logger.error(tag, message);
			errorReporter.log(message);

			// Requests of normal priority are queued and resent once the ready listener calls
			// back. Data and pipeline requests are never retried; the error goes back to their
			// caller, matched by serial.
			if (RequestHelper.isOtherRequestType(commandType)) {
				queuedRequests.add(pendingRequest);
				readyListener.onReady(this);
				responseHandler.logRequestTiming(pendingRequest, false);
			} else {
				// data and pipeline requests report the error back to their caller
				final String serial = RequestHelper.getSerial(pendingRequest.request);
				switch (commandType) {
					case DATA_REQUEST:
						// Without a serial the caller cannot be told which request failed, so the
						// error is dropped.
						if (serial != null) {
							responseHandler.adManager.onDataRequestError(serial, errorCode, null, null);
						}
						break;
					case PIPELINE_REQUEST:
						if (serial != null) {
							final Map<String, Object> error = new HashMap<>();
							error.put("code", errorCode);
							error.put("message", errorMessage);

							responseHandler.pipelineController.get().sendPipelineResponse(serial, null, error);
						}
						break;
					default:
						Logger.warn(RequestHelper.TAG, "Invalid request type" + commandType +
								" to prepare error response");
						break;
				}
			}
		}
	}

	/**
	 * Invoked when the error view has been shown.
	 */
	@Override
	public final void start() {
		// Checked by sendRequest. From here on new requests are queued instead of sent.
		errorViewShown = true;
		Logger.debug(tag, "error view is shown");
	}

	/**
	 * Invoked when the error view is hidden again
	 */
	@Override
	public final void stop() {
		// The flag must be cleared before the queue is drained; otherwise each resent request
		// would be queued again.
		errorViewShown = false;
		Logger.debug(tag, "error view is dismissed.");

		if (!queuedRequests.isEmpty()) {
			// Only the requests queued before this loop are taken out and resent; one queued while
			// it runs (an error's retry) stays queued.
			for (final PendingRequest pendingRequest : queuedRequests.toArray(new PendingRequest[0])) {
				queuedRequests.remove(pendingRequest);
				sendRequest(pendingRequest.commandType, pendingRequest.request);
			}
		}
	}

}
