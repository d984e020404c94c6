package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A cache row whose data lies in a file of the cache directory.
 */
public interface FileBackedEntry {

    /** @return the file name of the data in the cache directory */
    String getDataUrl();
}
