package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A cached data response (table "DATA_RESPONSE"); its body is stored in a file of the cache directory named by dataUrl.
 */
public class DataResponse implements FileBackedEntry {

    public String cacheKey;
    public String serial;
    public String bodyContentType;
    public String dataUrl;
    public String bucket;
    /**
     * status is boxed and may be null, unlike the int statusCode of Resource.
     */
    public Integer status;
    /**
     * validUntil is a primitive, so an entity made with the empty constructor holds 0.
     */
    public long validUntil;

    public DataResponse() {
    }

    public DataResponse(String cacheKey, String serial, String bodyContentType, String dataUrl, String bucket, Integer status, long validUntil) {
        this.cacheKey = cacheKey;
        this.serial = serial;
        this.bodyContentType = bodyContentType;
        this.dataUrl = dataUrl;
        this.bucket = bucket;
        this.status = status;
        this.validUntil = validUntil;
    }

    @Override
    public String getDataUrl() {
        return dataUrl;
    }
}
