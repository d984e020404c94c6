package com.telbero.android.lib.core.cache.greeendao.gendao;

/**
 * A variable (table "VARIABLE"): a value under a name and a context.
 */
public class Variable {

    /**
     * id is boxed and may be null, as in StringResource.
     */
    public Long id;
    public String value;
    public String name;
    public String context;

    public Variable() {
    }

    public Variable(Long id, String value, String name, String context) {
        this.id = id;
        this.value = value;
        this.name = name;
        this.context = context;
    }
}
