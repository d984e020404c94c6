package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "BOOT_APP".
*/
public class BootAppDao extends org.greenrobot.greendao.AbstractDao<BootApp, String> {

    /**
     * Table name used in the CREATE and DROP statements below; changing it here alone leaves those
     * statements on the old table.
     */
    public static final String TABLENAME = "BOOT_APP";

    /**
     * Properties of entity BootApp, one per column.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets read
         * in readEntity; cacheKey is the only primary key.
         */
        public final static org.greenrobot.greendao.Property cacheKey = new org.greenrobot.greendao.Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.greendao.Property identifier = new org.greenrobot.greendao.Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static org.greenrobot.greendao.Property commandCollectionString = new org.greenrobot.greendao.Property(2, String.class, "commandCollectionString", false, "COMMAND_COLLECTION_STRING");
    }


    public BootAppDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CACHE_KEY is a text primary key with no row id alias, so every row needs a
        // caller-supplied key.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOT_APP\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"IDENTIFIER\" TEXT," + // 1: identifier
                "\"COMMAND_COLLECTION_STRING\" TEXT NOT NULL );"); // 2: commandCollectionString
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOT_APP\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BootApp entity) {
        // Clearing first keeps a value from an earlier entity out of a column skipped below
        // because its field is null.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
 
        String identifier = entity.identifier;
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }
        // COMMAND_COLLECTION_STRING is NOT NULL in the table, so this is bound without a null
        // check, unlike identifier.
        stmt.bindString(3, entity.commandCollectionString);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, BootApp entity) {
        // Same clearing step as the SQLiteStatement variant; the two binders must stay in step,
        // index for index.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
 
        String identifier = entity.identifier;
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }
        stmt.bindString(3, entity.commandCollectionString);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Returns null when the key column holds SQL NULL, so a null key reads back as null rather
        // than as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final BootApp readEntity(Cursor cursor, int offset) {
        BootApp entity = new BootApp(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cacheKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.getString(offset + 2) // commandCollectionString
        );
        return entity;
    }
    
    /** Keeps the entity's own key after an insert. */
    @Override
    protected final String updateKeyAfterInsert(BootApp entity, long rowId) {
        // The key is the entity's own text cacheKey, so the row id from the insert is ignored and
        // nothing is written back.
        return entity.cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final String getKey(BootApp entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, BootApp entity, int offset) {
        entity.cacheKey = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.identifier = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.commandCollectionString = cursor.getString(offset + 2);
    }

    @Override
    protected final boolean hasKey(BootApp entity) {
        return entity.cacheKey != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
