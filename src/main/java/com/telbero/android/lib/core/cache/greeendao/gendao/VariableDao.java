package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "VARIABLE".
*/
public class VariableDao extends org.greenrobot.greendao.AbstractDao<Variable, Long> {

    /**
     * Table name used in the CREATE statement below.
     */
    public static final String TABLENAME = "VARIABLE";

    /**
     * Properties of entity Variable, one per column.
    */
    public static class Properties {
        /**
         * The field is named rowId, but it describes the entity property id stored in the _id
         * column.
         */
        public final static org.greenrobot.greendao.Property rowId = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property value = new org.greenrobot.greendao.Property(1, String.class, "value", false, "VALUE");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property context = new org.greenrobot.greendao.Property(3, String.class, "context", false, "CONTEXT");
    }


    public VariableDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id gets a row id from SQLite when it is left NULL. The unique index allows only one row
        // per pair of NAME and CONTEXT, so a duplicate pair makes the insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"VARIABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VALUE\" TEXT NOT NULL ," + // 1: value
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"CONTEXT\" TEXT NOT NULL );"); // 3: context
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VARIABLE_NAME_CONTEXT ON VARIABLE" +
                " (\"NAME\",\"CONTEXT\");");
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Variable entity) {
        // Clearing first leaves _id NULL when this entity has no id, so SQLite assigns a new one.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // VALUE, NAME and CONTEXT are NOT NULL columns, so they are bound without null checks.
        stmt.bindString(2, entity.value);
        stmt.bindString(3, entity.name);
        stmt.bindString(4, entity.context);
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Variable entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.value);
        stmt.bindString(3, entity.name);
        stmt.bindString(4, entity.context);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is a nullable Long; a NULL _id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final Variable readEntity(Cursor cursor, int offset) {
        Variable entity = new Variable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // value
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3) // context
        );
        return entity;
    }
    
    /** Stores the row id assigned by the insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Variable entity, long rowId) {
        entity.id = rowId;
        // The id is written back onto the entity so it tracks the inserted row. For example, row
        // id 7 sets id to 7.
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final Long getKey(Variable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, Variable entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.value = cursor.getString(offset + 1);
        entity.name = cursor.getString(offset + 2);
        entity.context = cursor.getString(offset + 3);
    }

    @Override
    protected final boolean hasKey(Variable entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
