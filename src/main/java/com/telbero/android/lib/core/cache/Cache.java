package com.telbero.android.lib.core.cache;

import java.util.HashMap;
import java.util.List;

/**
 * The app's cache of pages, web storage entries, variables and the boot app.
 * {@link com.telbero.android.lib.core.cache.greeendao.GreenDaoCache} implements it on SQLite.
 */
public interface Cache {

    void enableMarking();

    void disableMarking();

    void enableShadowMode();

    void disableShadowMode();

    /** Stores the boot app (identifier and command collection), replacing the one stored before. */
    void putBootApp(CacheEntry entry);

    /** @return the stored boot app, or null */
    CacheEntry getBootApp();

    /**
     * The ttl goes in as seconds; the entry read back holds its expiry time in milliseconds.
     */
    void putPage(String cacheKey, PageCacheEntry entry);

    PageCacheEntry getPage(String cacheKey);

    void putWebStorage(String cacheKey, WebStorageCacheEntry entry);

    /**
     * The tag given here comes back in the returned entry.
     */
    WebStorageCacheEntry getWebStorage(String cacheKey, String tag);

    /** Stores a variable (value, context, name); a null context is stored as "null". */
    void putVariable(CacheEntry entry);

    /**
     * Each entry is a variable entry with value, context and name, as for putVariable.
     */
    void putVariables(List<CacheEntry> entries);

    CacheEntry getVariable(String name, String context);

    /** @return name to value of all variables of the context (all contexts for null) */
    HashMap<String, String> getVariables(String context);

    void removePage(String cacheKey);

    void removeWebStorage(String cacheKey);

    /** Removes the variable of that name in all contexts. */
    void removeVariable(String name);

    /** Clears all entries and the files in the cache directory; variables only if asked. */
    void clearCache(boolean clearVariables);

    /** Removes the entries of the given page names and of the given buckets. */
    void removeEntries(List<String> pageNames, List<String> bucketNames);

    /** Removes expired entries. */
    void clearInvalidEntries();

    /** Removes the temporary entries (string resources). */
    void clearTempEntries();
}
