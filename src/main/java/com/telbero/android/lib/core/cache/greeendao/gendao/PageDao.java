/*
 * Maps Page objects to rows of the PAGE table, keyed by a string cacheKey that the caller
 * supplies. The bindValues overloads write fields into statement slots 1 to 6 and the readEntity
 * overloads read cursor columns offset to offset+5, both in the order of the Properties ordinals
 * and the createTable column list, so these must change together. The shadowed flag is kept in a
 * nullable INTEGER column holding 1 or 0.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "PAGE".
*/
public class PageDao extends org.greenrobot.greendao.AbstractDao<Page, String> {

    /**
     * Repeated as a literal in createTable and dropTable; a rename must touch all three.
     */
    public static final String TABLENAME = "PAGE";

    /**
     * Properties of entity Page, one per column.
    */
    public static class Properties {
        /**
         * cacheKey is the sole primary key (flag true); ordinal N is read at cursor column
         * offset+N and bound at slot N+1.
         */
        public final static org.greenrobot.greendao.Property cacheKey = new org.greenrobot.greendao.Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.greendao.Property baseUrl = new org.greenrobot.greendao.Property(1, String.class, "baseUrl", false, "BASE_URL");
        public final static org.greenrobot.greendao.Property dataUrl = new org.greenrobot.greendao.Property(2, String.class, "dataUrl", false, "DATA_URL");
        public final static org.greenrobot.greendao.Property bucket = new org.greenrobot.greendao.Property(3, String.class, "bucket", false, "BUCKET");
        public final static org.greenrobot.greendao.Property validUntil = new org.greenrobot.greendao.Property(4, long.class, "validUntil", false, "VALID_UNTIL");
        /**
         * Boolean.class rather than boolean allows a third, null state for shadowed alongside true
         * and false.
         */
        public final static org.greenrobot.greendao.Property shadowed = new org.greenrobot.greendao.Property(5, Boolean.class, "shadowed", false, "SHADOWED");
    }


    public PageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: true gives CREATE TABLE IF NOT EXISTS
        // "PAGE" (, false gives CREATE TABLE "PAGE" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, BUCKET and SHADOWED are the only fields bindValues skips when null,
        // matching the only two columns here that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"BASE_URL\" TEXT NOT NULL ," + // 1: baseUrl
                "\"DATA_URL\" TEXT NOT NULL ," + // 2: dataUrl
                "\"BUCKET\" TEXT," + // 3: bucket
                "\"VALID_UNTIL\" INTEGER NOT NULL ," + // 4: validUntil
                "\"SHADOWED\" INTEGER);"); // 5: shadowed
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Page entity) {
        // Without this, a reused statement would keep the previous entity's bucket or shadowed
        // value in a slot skipped below.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        // baseUrl and dataUrl feed NOT NULL columns and get no null check, so they must be set
        // before an insert or update.
        stmt.bindString(2, entity.baseUrl);
        stmt.bindString(3, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(4, bucket);
        }
        // validUntil is a primitive long, so slot 5 is always bound.
        stmt.bindLong(5, entity.validUntil);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            // true is stored as 1 and false as 0; a null shadowed leaves slot 6 NULL.
            stmt.bindLong(6, shadowed ? 1l: 0l);
        }
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Page entity) {
        // Same slot layout as the SQLiteStatement overload above; keep the two in step.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        stmt.bindString(2, entity.baseUrl);
        stmt.bindString(3, entity.dataUrl);
 
        String bucket = entity.bucket;
        if (bucket != null) {
            stmt.bindString(4, bucket);
        }
        stmt.bindLong(5, entity.validUntil);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            stmt.bindLong(6, shadowed ? 1l: 0l);
        }
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, and the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final Page readEntity(Cursor cursor, int offset) {
        // With offset 0, shadowed is read from column 5: NULL gives null, and any nonzero value
        // gives true, not only 1.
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
    protected final String updateKeyAfterInsert(Page entity, long rowId) {
        // The string key stays as the caller set it; the row id argument plays no part.
        return entity.cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final String getKey(Page entity) {
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, Page entity, int offset) {
        // Refreshes an existing instance field by field, with the same offsets and null handling
        // as the constructor-based readEntity.
        entity.cacheKey = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.baseUrl = cursor.getString(offset + 1);
        entity.dataUrl = cursor.getString(offset + 2);
        entity.bucket = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.validUntil = cursor.getLong(offset + 4);
        // The isNull check must come before getShort so that NULL stays null instead of reading as
        // false.
        entity.shadowed = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
    }

    @Override
    protected final boolean hasKey(Page entity) {
        // A key is present exactly when cacheKey is non-null.
        return entity.cacheKey != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; instances are mutable, as the three-argument readEntity requires when it
        // assigns their fields.
        return true;
    }
}
