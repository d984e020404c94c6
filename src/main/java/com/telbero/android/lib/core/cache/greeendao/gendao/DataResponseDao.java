package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DATA_RESPONSE".
*/
public class DataResponseDao extends org.greenrobot.a.a_2 {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "DATA_RESPONSE";

    /**
     * Properties of entity DataResponse, one per column.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column order in createTable, the bind indexes 1 to 7 and the
         * cursor offsets 0 to 6.
         */
        public final static org.greenrobot.a.f cacheKey = new org.greenrobot.a.f(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.a.f serial = new org.greenrobot.a.f(1, String.class, "serial", false, "SERIAL");
        public final static org.greenrobot.a.f bodyContentType = new org.greenrobot.a.f(2, String.class, "bodyContentType", false, "BODY_CONTENT_TYPE");
        public final static org.greenrobot.a.f dataUrl = new org.greenrobot.a.f(3, String.class, "dataUrl", false, "DATA_URL");
        public final static org.greenrobot.a.f bucket = new org.greenrobot.a.f(4, String.class, "bucket", false, "BUCKET");
        public final static org.greenrobot.a.f status = new org.greenrobot.a.f(5, Integer.class, "status", false, "STATUS");
        /**
         * validUntil is a primitive long and VALID_UNTIL is NOT NULL, so it always has a value.
         */
        public final static org.greenrobot.a.f validUntil = new org.greenrobot.a.f(6, long.class, "validUntil", false, "VALID_UNTIL");
    }


    public DataResponseDao(org.greenrobot.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only BUCKET and STATUS accept NULL; the binders null-check exactly those two fields plus
        // the key.
        db.a("CREATE TABLE " + constraint + "\"DATA_RESPONSE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"SERIAL\" TEXT NOT NULL ," + // 1: serial
                "\"BODY_CONTENT_TYPE\" TEXT NOT NULL ," + // 2: bodyContentType
                "\"DATA_URL\" TEXT NOT NULL ," + // 3: dataUrl
                "\"BUCKET\" TEXT," + // 4: bucket
                "\"STATUS\" INTEGER," + // 5: status
                "\"VALID_UNTIL\" INTEGER NOT NULL );"); // 6: validUntil
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_RESPONSE\"";
        db.a(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        DataResponse entity = (DataResponse) object;
        // Clearing first keeps values from an earlier entity out of the nullable columns that may
        // be skipped below.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        // SERIAL, BODY_CONTENT_TYPE and DATA_URL are NOT NULL columns, so they are bound without
        // null checks.
        stmt.bindString(2, entity.serial);
        stmt.bindString(3, entity.bodyContentType);
        stmt.bindString(4, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(5, bucket);
        }
 
        Integer status = entity.status;
        if (status != null) {
            // The Integer status is unboxed and stored as a long; a null status leaves the column
            // NULL.
            stmt.bindLong(6, status);
        }
        stmt.bindLong(7, entity.validUntil);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void a(org.greenrobot.a.a.c_2 stmt, Object object) {
        DataResponse entity = (DataResponse) object;
        stmt.c();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.a(1, cacheKey);
        }
        stmt.a(2, entity.serial);
        stmt.a(3, entity.bodyContentType);
        stmt.a(4, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.a(5, bucket);
        }
 
        Integer status = entity.status;
        if (status != null) {
            // The same status value goes through intValue here, so both binders store the same
            // number.
            stmt.a(6, status.intValue());
        }
        stmt.a(7, entity.validUntil);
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
        DataResponse entity = new DataResponse(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cacheKey
            cursor.getString(offset + 1), // serial
            cursor.getString(offset + 2), // bodyContentType
            cursor.getString(offset + 3), // dataUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bucket
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.getLong(offset + 6) // validUntil
        );
        return entity;
    }
    
    /** Keeps the entity's own key after an insert. */
    @Override
    protected final Object a(Object object, long rowId) {
        // The text cacheKey is the key, so the row id assigned by the insert is not used.
        return ((DataResponse) object).cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final Object a(Object object) {
        DataResponse entity = (DataResponse) object;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

}
