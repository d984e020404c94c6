package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A cached page (table "PAGE"); its content is stored compressed in a file of the cache directory named by dataUrl.
 */
public class Page implements FileBackedEntry {

    public String cacheKey;
    public String baseUrl;
    public String dataUrl;
    public String bucket;
    /**
     * validUntil is a primitive and is 0 in an entity made with the empty constructor.
     */
    public long validUntil;
    /**
     * shadowed is boxed and may be null as well as true or false.
     */
    public Boolean shadowed;

    public Page() {
    }

    public Page(String cacheKey, String baseUrl, String dataUrl, String bucket, long validUntil, Boolean shadowed) {
        this.cacheKey = cacheKey;
        this.baseUrl = baseUrl;
        this.dataUrl = dataUrl;
        this.bucket = bucket;
        this.validUntil = validUntil;
        this.shadowed = shadowed;
    }

    @Override
    public String getDataUrl() {
        return dataUrl;
    }
}
