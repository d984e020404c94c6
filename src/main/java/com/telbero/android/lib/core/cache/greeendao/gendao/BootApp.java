package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * The cached boot app (table "BOOT_APP"): one row under the key "bootAppCacheEntry".
 */
public class BootApp {

    /**
     * Public fields with no accessors; the DAO registered for BootApp in the session reads and
     * writes them directly.
     */
    public String cacheKey;
    public String identifier;
    public String commandCollectionString;

    public BootApp() {
    }

    public BootApp(String cacheKey, String identifier, String commandCollectionString) {
        this.cacheKey = cacheKey;
        this.identifier = identifier;
        this.commandCollectionString = commandCollectionString;
    }
}
