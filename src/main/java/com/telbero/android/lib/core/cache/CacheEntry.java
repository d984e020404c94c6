package com.telbero.android.lib.core.cache;

/**
 * One cache entry: either the boot app (identifier and command collection) or a variable
 * (value, context, name).
 */
public class CacheEntry {

    /**
     * Only one group of fields is set per entry; the other group stays null.
     */
    public String identifier;
    public String commandCollectionString;

    public String value;
    public String context;
    public String name;

    /**
     * A boot app entry.
     */
    public CacheEntry(String identifier, String commandCollectionString) {
        this.identifier = identifier;
        this.commandCollectionString = commandCollectionString;
    }

    /**
     * A variable entry.
     */
    public CacheEntry(String value, String context, String name) {
        this.value = value;
        this.context = context;
        this.name = name;
    }
}
