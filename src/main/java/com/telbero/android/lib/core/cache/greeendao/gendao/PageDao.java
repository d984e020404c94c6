package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "PAGE".
*/
public class PageDao extends org.greenrobot.a.a_2 {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "PAGE";

    /**
     * Properties of entity Page, one per column.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the column order in createTable, the bind indexes 1 to 6 and the
         * cursor offsets 0 to 5.
         */
        public final static org.greenrobot.a.f cacheKey = new org.greenrobot.a.f(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.a.f baseUrl = new org.greenrobot.a.f(1, String.class, "baseUrl", false, "BASE_URL");
        public final static org.greenrobot.a.f dataUrl = new org.greenrobot.a.f(2, String.class, "dataUrl", false, "DATA_URL");
        public final static org.greenrobot.a.f bucket = new org.greenrobot.a.f(3, String.class, "bucket", false, "BUCKET");
        public final static org.greenrobot.a.f validUntil = new org.greenrobot.a.f(4, long.class, "validUntil", false, "VALID_UNTIL");
        /**
         * shadowed is a nullable Boolean kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static org.greenrobot.a.f shadowed = new org.greenrobot.a.f(5, Boolean.class, "shadowed", false, "SHADOWED");
    }


    public PageDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SHADOWED and BUCKET are the only columns that accept NULL besides the key.
        db.a("CREATE TABLE " + constraint + "\"PAGE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"BASE_URL\" TEXT NOT NULL ," + // 1: baseUrl
                "\"DATA_URL\" TEXT NOT NULL ," + // 2: dataUrl
                "\"BUCKET\" TEXT," + // 3: bucket
                "\"VALID_UNTIL\" INTEGER NOT NULL ," + // 4: validUntil
                "\"SHADOWED\" INTEGER);"); // 5: shadowed
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE\"";
        db.a(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        Page entity = (Page) object;
        // Clearing first keeps an earlier entity's bucket or shadowed value from carrying over
        // when this entity's field is null.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        // BASE_URL and DATA_URL are NOT NULL columns, so they are bound without null checks.
        stmt.bindString(2, entity.baseUrl);
        stmt.bindString(3, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(4, bucket);
        }
        stmt.bindLong(5, entity.validUntil);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            // true is stored as 1 and false as 0; the read side treats any nonzero value as true.
            stmt.bindLong(6, shadowed ? 1l: 0l);
        }
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void a(org.greenrobot.a.a.c_2 stmt, Object object) {
        Page entity = (Page) object;
        stmt.c();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.a(1, cacheKey);
        }
        stmt.a(2, entity.baseUrl);
        stmt.a(3, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.a(4, bucket);
        }
        stmt.a(5, entity.validUntil);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            stmt.a(6, shadowed ? 1l: 0l);
        }
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final Object a(Cursor cursor, int offset) {
        // A NULL key column reads back as null instead of as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final Object b(Cursor cursor, int offset) {
        Page entity = new Page(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cacheKey
            cursor.getString(offset + 1), // baseUrl
            cursor.getString(offset + 2), // dataUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bucket
            cursor.getLong(offset + 4), // validUntil
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // shadowed
        );
        return entity;
    }
    
    /** Keeps the entity's own key after an insert. */
    @Override
    protected final Object a(Object object, long rowId) {
        // The text cacheKey is the key, so the row id assigned by the insert is not used.
        return ((Page) object).cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final Object a(Object object) {
        Page entity = (Page) object;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

}
