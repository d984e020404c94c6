package com.telbero.android.lib.controller.action;

import java.util.Map;

/**
 * Sends the app's commands to the telbero app server.
 */
public interface ActionController {

    /** Starts the engine: bootstraps and sends the app start command. */
    void startEngine();

    void sendGetPage(String path, boolean force);

    /**
     * The serial is the job id. AdController later hands the answer or error back under it, and
     * DefaultAdController finds the asking web view from the part before the colon.
     */
    void sendDataRequest(String serial, String path, String method, String accessToken);

    void sendSetPushToken(String pushToken);

    void sendOpenPushNotification(String pushId, String payload);

    void sendSetLocation(boolean restricted, double latitude, double longitude, float horizontalAccuracy);

    void sendOpenDeepLink(String url, int mode, String type, boolean popToFirstPage);

    void sendRemotePluginProcedureCall(Map<String, Object> rpc);

    void sendRemoteWidgetProcedureCallResponse(Map<String, Object> rpc);

    void sendPipelineRequest(Map<String, Object> pipelineRequest);

    void sendAppPermissionsResponse(Map<String, String> appPermissions);
}
