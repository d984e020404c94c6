package com.telbero.android.lib.controller.report;

import android.os.Build;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends error reports, log reports and debug-log archives to the backend's report endpoint as
 * multipart POSTs to {@code <AppConfig.apiUrl>report/<event type>}: one form field per parameter,
 * plus the body ({@code send}) or the file ({@code upload}). The client is HttpClientFactory's,
 * given by the start in {@link #httpClient}.
 */
public final class ReportClient {
    private static final String TAG = ReportClient.class.getSimpleName();

    /** Media type of an uploaded debug-log archive. */
    public static final MediaType LOG_CONTENT_TYPE = MediaType.parse("application/gzip");

    /** The app's OkHttp client (HttpClientFactory's); a plain one is built if the start gave none. */
    public static volatile OkHttpClient httpClient;

    private ReportClient() {
    }

    /** The parameters every report carries, in a new map the caller may change. */
    public static Map<String, String> baseParams() {
        // A HashMap, so the form fields go out in no fixed order.
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns an unset AppConfig value into the text "null" rather than failing.
        params.put("appId", String.valueOf(AppConfig.appId));
        params.put("appIdentifier", String.valueOf(AppConfig.appIdentifier));
        params.put("appVersion", String.valueOf(AppConfig.appVersion));
        params.put("codebase", String.valueOf(AppConfig.codebase));
        params.put("deviceId", String.valueOf(AppConfig.deviceId));
        params.put("deviceType", AppConfig.getDeviceType());
        params.put("deviceModel", String.valueOf(AppConfig.deviceModel));
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        return params;
    }

    /** Sends a report in the background; failures are logged. */
    public static void send(String eventType, Map<String, String> params, String body) {
        MultipartBody.Builder form = form(params);
        // A null or empty body adds no field at all, so the backend sees no "body" part rather
        // than an empty one.
        if (body != null && !body.isEmpty()) {
            form.addFormDataPart("body", body);
        }
        // enqueue returns at once, and the callbacks run on OkHttp's threads. A refused or failed
        // report is only logged, never retried.
        client().newCall(request(eventType, form)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.warn(TAG, "Sending the " + eventType + " report failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Logger.warn(TAG, "The " + eventType + " report was refused: " + response.code());
                }
                // Closing the response releases its connection; it is closed on both the accepted
                // and the refused path.
                response.close();
            }
        });
    }

    /** Uploads a file and waits for the answer; true when the backend accepted it. */
    public static boolean upload(String eventType, Map<String, String> params, File file, MediaType type) {
        MultipartBody.Builder form = form(params);
        // The file is read when the request is written, so it must stay in place until upload
        // returns.
        form.addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        // execute() blocks until the answer arrives, so upload must run off the main thread.
        // try-with-resources closes the response on every path.
        try (Response response = client().newCall(request(eventType, form)).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            Logger.warn(TAG, "Uploading " + file.getName() + " failed: " + e);
            return false;
        }
    }

    private static MultipartBody.Builder form(Map<String, String> params) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null parameter value is sent as an empty field rather than dropped.
            form.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return form;
    }

    private static Request request(String eventType, MultipartBody.Builder form) {
        // apiUrl is expected to end with a slash: an apiUrl of "X/" with event "error" gives
        // "X/report/error".
        return new Request.Builder().url(AppConfig.apiUrl + "report/" + eventType).post(form.build()).build();
    }

    /**
     * Double-checked: the volatile read skips the lock once a client exists, and the lock keeps
     * two threads from each building one. A client set by the start always wins over a plain one.
     */
    private static OkHttpClient client() {
        OkHttpClient client = httpClient;
        if (client == null) {
            synchronized (ReportClient.class) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient();
                }
                client = httpClient;
            }
        }
        return client;
    }
}
