package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A string resource (table "STRING_RESOURCE"): a value under a string id and a localization.
 */
public class StringResource {

    /**
     * id is boxed, so an entity can exist with no id (null).
     */
    public Long id;
    public String value;
    public String stringId;
    public String localization;

    public StringResource() {
    }

    public StringResource(Long id, String value, String stringId, String localization) {
        this.id = id;
        this.value = value;
        this.stringId = stringId;
        this.localization = localization;
    }
}
