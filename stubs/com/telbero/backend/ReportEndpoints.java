/*
 * Stand-in for the backend's report endpoint (part of the app server stand-in, BackendStandIn):
 * takes the app's error reports, log reports and debug-log uploads, multipart POSTs to
 * <apiUrl>report/error and <apiUrl>report/log (ReportClient), answers 200 and keeps what it received
 * so a run can read it back.
 */
package com.telbero.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class ReportEndpoints implements HttpHandler {

    /** One received report: its type (last path segment), form fields and the uploaded file, if any. */
    public static final class Report {
        public final String type;
        public final Map<String, String> fields;
        public final String fileName;
        public final byte[] file;

        Report(String type, Map<String, String> fields, String fileName, byte[] file) {
            this.type = type;
            this.fields = fields;
            this.fileName = fileName;
            this.file = file;
        }

        /** The uploaded file as text, gunzipped. */
        public String fileText() throws IOException {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(file))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        @Override
        public String toString() {
            return type + " " + fields + (fileName == null ? "" : " file " + fileName);
        }
    }

    private final List<Report> reports = new ArrayList<>();
    private int failStatus;
    private int failCount;

    private ReportEndpoints() {
    }

    /** Adds the report endpoint ("/report/") to the backend stand-in. */
    public static ReportEndpoints install(BackendStandIn backend) {
        ReportEndpoints endpoints = new ReportEndpoints();
        backend.addContext("/report/", endpoints);
        return endpoints;
    }

    /** The next {@code times} reports are refused with this HTTP status (and not kept). */
    public synchronized void failNext(int status, int times) {
        failStatus = status;
        failCount = times;
    }

    /** The reports of one type ("error" or "log") received so far. */
    public synchronized List<Report> reports(String type) {
        List<Report> result = new ArrayList<>();
        for (Report report : reports) {
            if (report.type.equals(type)) {
                result.add(report);
            }
        }
        return result;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        synchronized (this) {
            if (failCount > 0) {
                failCount--;
                status = failStatus;
            } else {
                String path = exchange.getRequestURI().getPath();
                reports.add(parse(path.substring(path.lastIndexOf('/') + 1), exchange.getRequestHeaders().getFirst("Content-Type"), body));
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** Splits a multipart/form-data body into fields and the file part. */
    private static Report parse(String type, String contentType, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        byte[] file = null;
        String boundary = contentType == null || !contentType.contains("boundary=") ? null
                : contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        if (boundary != null) {
            // ISO-8859-1 maps bytes 1:1 to chars, so the file part's bytes survive the split.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(headers, "name");
                String partFile = attribute(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (partFile != null) {
                    fileName = partFile;
                    file = bytes;
                } else if (name != null) {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
        return new Report(type, fields, fileName, file);
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) {
            marker = ";" + key + "=\"";
            start = headers.indexOf(marker);
        }
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

}
