/*
 * Maps DataResponse objects to rows of the DATA_RESPONSE table, keyed by a string cacheKey that
 * the caller supplies rather than a generated row id. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity's fields into statement slots 1 to 7, and readKey
 * and the two readEntity overloads read them back from cursor columns offset to offset+6. All of
 * these share one column order, the Properties ordinals 0 to 6, so adding or moving a column means
 * changing each of them together.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DATA_RESPONSE".
*/
public class DataResponseDao extends org.greenrobot.greendao.AbstractDao<DataResponse, String> {

    /**
     * The same table name is written out again as a literal in createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "DATA_RESPONSE";

    /**
     * Properties of entity DataResponse, one per column.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make cacheKey the primary key; each ordinal here is also the
         * cursor column relative to offset and one less than the statement bind slot.
         */
        public final static org.greenrobot.greendao.Property cacheKey = new org.greenrobot.greendao.Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.greendao.Property serial = new org.greenrobot.greendao.Property(1, String.class, "serial", false, "SERIAL");
        public final static org.greenrobot.greendao.Property bodyContentType = new org.greenrobot.greendao.Property(2, String.class, "bodyContentType", false, "BODY_CONTENT_TYPE");
        public final static org.greenrobot.greendao.Property dataUrl = new org.greenrobot.greendao.Property(3, String.class, "dataUrl", false, "DATA_URL");
        public final static org.greenrobot.greendao.Property bucket = new org.greenrobot.greendao.Property(4, String.class, "bucket", false, "BUCKET");
        /**
         * Integer.class rather than int lets status be null, matching the nullable STATUS column.
         */
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(5, Integer.class, "status", false, "STATUS");
        /**
         * The primitive long type means validUntil always has a value, which is why bindValues
         * binds it without a null check.
         */
        public final static org.greenrobot.greendao.Property validUntil = new org.greenrobot.greendao.Property(6, long.class, "validUntil", false, "VALID_UNTIL");
    }


    public DataResponseDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid: with ifNotExists true the statement
        // begins CREATE TABLE IF NOT EXISTS "DATA_RESPONSE" (, and with false it begins CREATE
        // TABLE "DATA_RESPONSE" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERIAL, BODY_CONTENT_TYPE, DATA_URL and VALID_UNTIL are NOT NULL while BUCKET and STATUS
        // accept NULL; the bind and read methods below follow this split.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_RESPONSE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"SERIAL\" TEXT NOT NULL ," + // 1: serial
                "\"BODY_CONTENT_TYPE\" TEXT NOT NULL ," + // 2: bodyContentType
                "\"DATA_URL\" TEXT NOT NULL ," + // 3: dataUrl
                "\"BUCKET\" TEXT," + // 4: bucket
                "\"STATUS\" INTEGER," + // 5: status
                "\"VALID_UNTIL\" INTEGER NOT NULL );"); // 6: validUntil
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_RESPONSE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataResponse entity) {
        // Clearing first matters when a statement is reused: a slot skipped below for a null
        // field, such as bucket, would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        // A null cacheKey leaves slot 1 unbound, and so NULL, which the NOT NULL primary key
        // column rejects on insert.
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        // These NOT NULL columns are bound without a null check, so serial, bodyContentType and
        // dataUrl must already be set on the entity.
        stmt.bindString(2, entity.serial);
        stmt.bindString(3, entity.bodyContentType);
        stmt.bindString(4, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(5, bucket);
        }
 
        Integer status = entity.status;
        // Bind slots are ordinal plus one, so status (ordinal 5) goes to slot 6; its int value is
        // widened to long for binding.
        if (status != null) {
            stmt.bindLong(6, status);
        }
        stmt.bindLong(7, entity.validUntil);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DataResponse entity) {
        // Mirrors the SQLiteStatement overload slot for slot; a change to one must be made to the
        // other.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        stmt.bindString(2, entity.serial);
        stmt.bindString(3, entity.bodyContentType);
        stmt.bindString(4, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(5, bucket);
        }
 
        Integer status = entity.status;
        if (status != null) {
            stmt.bindLong(6, status.intValue());
        }
        stmt.bindLong(7, entity.validUntil);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; offset lets this DAO read its columns from a row that
        // carries other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final DataResponse readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so SQL NULL becomes Java null, while NOT NULL columns
        // are read directly; with offset 2, for example, validUntil comes from cursor column 8.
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
    protected final String updateKeyAfterInsert(DataResponse entity, long rowId) {
        // The key is the string the caller set, so the row id passed in is not used and the entity
        // is left unchanged.
        return entity.cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final String getKey(DataResponse entity) {
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, DataResponse entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column order and
        // null handling as the constructor-based readEntity.
        entity.cacheKey = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.serial = cursor.getString(offset + 1);
        entity.bodyContentType = cursor.getString(offset + 2);
        entity.dataUrl = cursor.getString(offset + 3);
        entity.bucket = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // A NULL STATUS becomes null rather than 0, so a stored 0 and a missing status stay
        // distinguishable.
        entity.status = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.validUntil = cursor.getLong(offset + 6);
    }

    @Override
    protected final boolean hasKey(DataResponse entity) {
        // Only a null cacheKey counts as having no key.
        return entity.cacheKey != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true; instances are mutable, which the three-argument readEntity depends on
        // since it assigns their fields directly.
        return true;
    }
}
