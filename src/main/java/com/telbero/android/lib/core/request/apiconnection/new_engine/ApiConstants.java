/*
 * Holds the shared constants for the API engine: the media type for JSON bodies, the engine base
 * URL, the names of the request headers, and the kinds of engine events.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine;

import okhttp3.MediaType;

public final class ApiConstants {

    /**
     * OkHttp's MediaType.parse returns null for a malformed string, so this value is only non-null
     * while the literal stays well-formed.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Base Url for ApiEngine
     */
    public static String BASE_URL = "https://engine.example/";

    /**
     * API Headers for Request
     */
    public static String APP_ID_HEADER = "sg-application-id";
    public static String DEVICE_ID_HEADER = "sg-device-id";
    public static String CODEBASE_HEADER = "sg-api-codebase";
    public static String USER_AGENT_HEADER = "user-agent";

    /**
     * The declaration order sets each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    public enum EngineEvent {
        APP_START,
        DATA_REQUEST,
        GET_APP_PERMISSIONS_RESPONSE,
        GET_PAGE,
        LOCATION_SERVICE_STATUS_DID_CHANGE,
        OPEN_DEEP_LINK,
        OPEN_PUSH_NOTIFICATION,
        OPEN_SCAN_RESULT,
        PIPELINE_REQUEST,
        REMOTE_PLUGIN_PROCEDURE_CALL,
        REMOTE_PLUGIN_PROCEDURE_CALL_RESPONSE,
        SET_LOCATION,
        SET_PUSH_TOKEN
    }
}
