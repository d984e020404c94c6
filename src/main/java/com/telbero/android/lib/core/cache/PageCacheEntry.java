package com.telbero.android.lib.core.cache;

/**
 * A cached page: its content, base URL and bucket, and its time to live in seconds when it is
 * stored (the cache hands back the time it is valid until, in milliseconds, when it is read).
 */
public class PageCacheEntry {

    public String content;
    public String baseUrl;
    public String bucket;
    /**
     * Seconds when stored and an absolute time in milliseconds when read, so check which one it is
     * before doing any arithmetic.
     */
    public long ttl;

    public PageCacheEntry(String content, String baseUrl, String bucket, long ttl) {
        this.content = content;
        this.baseUrl = baseUrl;
        this.bucket = bucket;
        this.ttl = ttl;
    }
}
