package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A web storage entry (table "WEB_STORAGE"); validUntil 0 never expires.
 */
public class WebStorageEntry {

    /**
     * Only the default constructor; WebStorageDao fills every field from the cursor.
     */
    public String cacheKey;
    public String value;
    public long timestamp;
    public long validUntil;

    public WebStorageEntry() {
    }
}
