package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "RESOURCE".
*/
public class ResourceDao extends org.greenrobot.a.a_2 {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "RESOURCE";

    /**
     * Properties of entity Resource, one per column.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match the column order in createTable, the bind indexes 1 to 9 and the
         * cursor offsets 0 to 8.
         */
        public final static org.greenrobot.a.f cacheKey = new org.greenrobot.a.f(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.a.f mimeType = new org.greenrobot.a.f(1, String.class, "mimeType", false, "MIME_TYPE");
        public final static org.greenrobot.a.f encoding = new org.greenrobot.a.f(2, String.class, "encoding", false, "ENCODING");
        public final static org.greenrobot.a.f responseHeaders = new org.greenrobot.a.f(3, String.class, "responseHeaders", false, "RESPONSE_HEADERS");
        /**
         * statusCode is a primitive int and STATUS_CODE is NOT NULL, so it always has a value.
         */
        public final static org.greenrobot.a.f statusCode = new org.greenrobot.a.f(4, int.class, "statusCode", false, "STATUS_CODE");
        public final static org.greenrobot.a.f reasonPhrase = new org.greenrobot.a.f(5, String.class, "reasonPhrase", false, "REASON_PHRASE");
        public final static org.greenrobot.a.f validUntil = new org.greenrobot.a.f(6, long.class, "validUntil", false, "VALID_UNTIL");
        public final static org.greenrobot.a.f dataUrl = new org.greenrobot.a.f(7, String.class, "dataUrl", false, "DATA_URL");
        public final static org.greenrobot.a.f shadowed = new org.greenrobot.a.f(8, Boolean.class, "shadowed", false, "SHADOWED");
    }


    public ResourceDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key and SHADOWED is NOT NULL, so each of those fields must be
        // set before an insert.
        db.a("CREATE TABLE " + constraint + "\"RESOURCE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"MIME_TYPE\" TEXT NOT NULL ," + // 1: mimeType
                "\"ENCODING\" TEXT NOT NULL ," + // 2: encoding
                "\"RESPONSE_HEADERS\" TEXT NOT NULL ," + // 3: responseHeaders
                "\"STATUS_CODE\" INTEGER NOT NULL ," + // 4: statusCode
                "\"REASON_PHRASE\" TEXT NOT NULL ," + // 5: reasonPhrase
                "\"VALID_UNTIL\" INTEGER NOT NULL ," + // 6: validUntil
                "\"DATA_URL\" TEXT NOT NULL ," + // 7: dataUrl
                "\"SHADOWED\" INTEGER);"); // 8: shadowed
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE\"";
        db.a(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        Resource entity = (Resource) object;
        // Clearing first keeps an earlier entity's shadowed value from carrying over when this
        // entity's field is null.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        // These columns are NOT NULL and are bound without null checks, so every one of these
        // fields must be set.
        stmt.bindString(2, entity.mimeType);
        stmt.bindString(3, entity.encoding);
        stmt.bindString(4, entity.responseHeaders);
        // The int statusCode is widened to a long for binding, with no loss of value.
        stmt.bindLong(5, entity.statusCode);
        stmt.bindString(6, entity.reasonPhrase);
        stmt.bindLong(7, entity.validUntil);
        stmt.bindString(8, entity.dataUrl);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            // true is stored as 1 and false as 0; the read side treats any nonzero value as true.
            stmt.bindLong(9, shadowed ? 1l: 0l);
        }
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void a(org.greenrobot.a.a.c_2 stmt, Object object) {
        Resource entity = (Resource) object;
        stmt.c();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.a(1, cacheKey);
        }
        stmt.a(2, entity.mimeType);
        stmt.a(3, entity.encoding);
        stmt.a(4, entity.responseHeaders);
        stmt.a(5, entity.statusCode);
        stmt.a(6, entity.reasonPhrase);
        stmt.a(7, entity.validUntil);
        stmt.a(8, entity.dataUrl);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            stmt.a(9, shadowed ? 1l: 0l);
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
        Resource entity = new Resource(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cacheKey
            cursor.getString(offset + 1), // mimeType
            cursor.getString(offset + 2), // encoding
            cursor.getString(offset + 3), // responseHeaders
            cursor.getInt(offset + 4), // statusCode
            cursor.getString(offset + 5), // reasonPhrase
            cursor.getLong(offset + 6), // validUntil
            cursor.getString(offset + 7), // dataUrl
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // shadowed
        );
        return entity;
    }
    
    /** Keeps the entity's own key after an insert. */
    @Override
    protected final Object a(Object object, long rowId) {
        // The text cacheKey is the key, so the row id assigned by the insert is not used.
        return ((Resource) object).cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final Object a(Object object) {
        Resource entity = (Resource) object;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

}
