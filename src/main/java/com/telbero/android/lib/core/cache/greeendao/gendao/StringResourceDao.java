package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "STRING_RESOURCE".
*/
public class StringResourceDao extends org.greenrobot.greendao.AbstractDao<StringResource, Long> {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "STRING_RESOURCE";

    /**
     * Properties of entity StringResource, one per column.
    */
    public static class Properties {
        /**
         * The field is named rowId, but it describes the entity property id stored in the _id
         * column.
         */
        public final static org.greenrobot.greendao.Property rowId = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property value = new org.greenrobot.greendao.Property(1, String.class, "value", false, "VALUE");
        public final static org.greenrobot.greendao.Property stringId = new org.greenrobot.greendao.Property(2, String.class, "stringId", false, "STRING_ID");
        public final static org.greenrobot.greendao.Property localization = new org.greenrobot.greendao.Property(3, String.class, "localization", false, "LOCALIZATION");
    }


    public StringResourceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns a row id when it is left NULL. The
        // unique index allows only one row per pair of STRING_ID and LOCALIZATION, so a duplicate
        // pair makes the insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"STRING_RESOURCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALUE\" TEXT NOT NULL ," + // 1: value
                "\"STRING_ID\" TEXT NOT NULL ," + // 2: stringId
                "\"LOCALIZATION\" TEXT NOT NULL );"); // 3: localization
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STRING_RESOURCE_STRING_ID_LOCALIZATION ON STRING_RESOURCE" +
                " (\"STRING_ID\",\"LOCALIZATION\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STRING_RESOURCE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StringResource entity) {
        // Clearing first leaves _id NULL when this entity has no id, so SQLite assigns a new one
        // instead of reusing an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            // A set id is bound as the key, so the insert uses that row instead of a new one.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.value);
        stmt.bindString(3, entity.stringId);
        stmt.bindString(4, entity.localization);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StringResource entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.value);
        stmt.bindString(3, entity.stringId);
        stmt.bindString(4, entity.localization);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is a nullable Long; a NULL _id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final StringResource readEntity(Cursor cursor, int offset) {
        StringResource entity = new StringResource(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // value
            cursor.getString(offset + 2), // stringId
            cursor.getString(offset + 3) // localization
        );
        return entity;
    }
    
    /** Stores the row id assigned by the insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(StringResource entity, long rowId) {
        entity.id = rowId;
        // The id is written back onto the entity so later updates and deletes find the new row.
        // For example, an insert that returns row id 42 sets id to 42.
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final Long getKey(StringResource entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, StringResource entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.value = cursor.getString(offset + 1);
        entity.stringId = cursor.getString(offset + 2);
        entity.localization = cursor.getString(offset + 3);
    }

    @Override
    protected final boolean hasKey(StringResource entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
