/*
 * One cached HTTP resource row: MIME type, encoding, the response headers as one string, status
 * code and reason phrase, expiry and the shadowed flag. The body is not in the row but in the
 * cache-directory file named by dataUrl.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A cached resource (table "RESOURCE"); its data is stored in a file of the cache directory named by dataUrl.
 */
public class Resource implements FileBackedEntry {

    public String cacheKey;
    public String mimeType;
    public String encoding;
    public String responseHeaders;
    public int statusCode;
    public String reasonPhrase;
    public long validUntil;
    public String dataUrl;
    public Boolean shadowed;

    public Resource() {
    }

    public Resource(String cacheKey, String mimeType, String encoding, String responseHeaders, int statusCode, String reasonPhrase, long validUntil, String dataUrl, Boolean shadowed) {
        this.cacheKey = cacheKey;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.responseHeaders = responseHeaders;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.validUntil = validUntil;
        this.dataUrl = dataUrl;
        this.shadowed = shadowed;
    }

    /**
     * Gives dataUrl to code that works on FileBackedEntry, so it can find the body file.
     */
    @Override
    public String getDataUrl() {
        return dataUrl;
    }
}
