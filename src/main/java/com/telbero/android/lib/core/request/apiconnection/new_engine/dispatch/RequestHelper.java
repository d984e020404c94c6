package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch;

import dagger.Lazy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbero.android.lib.common.Clock;
import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.metrics.LifecycleEvents;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants.EngineEvent;
import com.telbero.android.lib.core.request.apiconnection.new_engine.commands.CommandRequest;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model.PendingRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Helper class to communicate with server.
 */
public class RequestHelper {

	static final String TAG = RequestHelper.class.getSimpleName();

	final Lazy<PipelineController> pipelineController;
	final AdController adManager;

	/**
	 * List containing the request types for data requests and pipeline requests,
	 * that are handled with highest priority
	 */
	private final static List<EngineEvent> dataRequestTypes = new ArrayList<EngineEvent>() {{
		add(EngineEvent.DATA_REQUEST);
		add(EngineEvent.PIPELINE_REQUEST);
	}};

	private final Clock clock;

	private final AppEventRecorder performanceLogger;

	private final EventLogger logger;

	/**
	 * The counter is static, so ids are unique across all helper instances. It is not
	 * synchronised, and it can overflow and turn negative after Integer.MAX_VALUE requests.
	 */
	private static int requestCounter;

	public RequestHelper(
			  final Clock clock
			, final Lazy<PipelineController> pipelineController
			, final AdController adManager
			, final AppEventRecorder performanceLogger
			, final EventLogger logger
	) {
		this.clock = clock;
		this.pipelineController = pipelineController;
		this.adManager = adManager;
		this.performanceLogger = performanceLogger;
		this.logger = logger;
	}

	static String getSerial(final CommandRequest request) {
		String serial = null;
		try {
			// This expects commands[0].p.serial. If any part is missing, a JSONException is caught
			// and null is returned.
			serial = request.commands.get(0).getJSONObject("p").getString("serial");
		} catch (JSONException e) {
			Logger.error(TAG, "Could not get serial from bundle");
		}
		return serial;
	}

	static PendingRequest createPendingRequest(
			final EngineEvent eventType,
			final CommandRequest request
	) {
		// Post-increment: the first request gets id "0", the next "1", and so on.
		final String requestId = String.valueOf(requestCounter++);
		return new PendingRequest(requestId, request, eventType);
	}

	public static boolean isOtherRequestType(final EngineEvent commandType) {
		return !dataRequestTypes.contains(commandType);
	}

	/**
	 * Records the duration of a request as a successful or failed API request.
	 *
	 * @param request The pending request containing start time knowledge.
	 * @param success Flag on whether to log success or failure.
	 */
	void logRequestTiming(PendingRequest request, boolean success) {
		long startTime = request.timestamp;
		// If the request was never sent, the timestamp stays at its default, and the duration is
		// then the whole clock value.
		long duration = clock.now() - startTime;

		if (success) {
			performanceLogger.recordEvent(LifecycleEvents.LifecycleType.SUCCESSFUL_API_REQUEST, duration);
		} else {
			performanceLogger.recordEvent(LifecycleEvents.LifecycleType.FAILED_API_REQUEST, duration);
		}

		// Requests that take more than 10 seconds are also reported remotely, together with their
		// full body. For example, 12000 ms is reported and 10000 ms is not.
		if (duration > 10000L) {
			String requestString = request.request.toString();
			logger.log("Request [" + requestString + "] took " + duration + " milliseconds.");
		}
	}

	/**
	 * Parses engine response data into a command map
	 *
	 * @param data the raw response data
	 * @return the converted data
	 */
	final Map<String, Object> parseCommandMap(final byte[] data) {
		Map<String, Object> commandMap = new HashMap<String, Object>();
		// This uses the platform default charset, not an explicit one.
		String jsonStr = new String(data);
		try {
			// If this fails, the empty map created above is returned instead. A body of "null"
			// makes Gson return null, and null is what then gets returned.
			commandMap = new Gson().fromJson(jsonStr, new TypeToken<Map<String, Object>>() {}.getType());
		} catch (Exception e) {
			// catches JSON parse and cast exception
			final String message = "Parsing request data to command map failed. Data: " + jsonStr;
			Logger.error(TAG, message, e);
			// log exception
			logger.log(message);
		}
		return commandMap;
	}

	static String buildUserAgent(String userAgent, String libraryVersion, String deviceModel,
			String appVersion, String codebaseId) {

		String fullUserAgent = null;
		if (userAgent != null) {
			// remove incompatible chars
			deviceModel = deviceModel.replaceAll("[^\\x00-\\x7F]", "");
			// Example: "UA libshopgate/2.0 (Pixel 1.4 Codebase:abc)" for app version 1.4.
			fullUserAgent = userAgent
					+ " libshopgate/"
					+ libraryVersion
					+ " (" + deviceModel + " "
					+ appVersion + " "
					+ "Codebase:" + codebaseId
					+ ")";
		}
		return fullUserAgent;
	}
}
