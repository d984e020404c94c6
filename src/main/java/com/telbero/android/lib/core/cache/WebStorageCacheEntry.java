package com.telbero.android.lib.core.cache;

/**
 * A web storage entry: its value with a time to live in seconds (0 = never expires) when it is
 * stored; when it is read, the tag it was asked with and its age in seconds.
 */
public class WebStorageCacheEntry {

    public String value;
    public String tag;
    /**
     * Set only on entries read back; their ttl stays 0, which for a stored entry means it never
     * expires.
     */
    public String age;
    public long ttl;

    /** An entry to store. */
    public WebStorageCacheEntry(String value, long ttl) {
        this.value = value;
        this.ttl = ttl;
    }

    /** An entry read back. */
    public WebStorageCacheEntry(String value, String tag, String ageSeconds) {
        this.value = value;
        this.tag = tag;
        this.age = ageSeconds;
    }
}
