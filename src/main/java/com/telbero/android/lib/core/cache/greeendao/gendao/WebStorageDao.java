/*
 * Maps WebStorageEntry objects to rows of WEB_STORAGE for greenDAO. The Properties ordinals, the
 * CREATE statement, both bindValues and readEntity must all keep the column order cacheKey, value,
 * timestamp, validUntil. The key is the text cacheKey, not a SQLite row id, so inserted entities
 * keep their own key and lookups, updates and deletes go by it.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEB_STORAGE".
 */
public class WebStorageDao extends AbstractDao<WebStorageEntry, String> {

    public static final String TABLENAME = "WEB_STORAGE";

    /**
     * Properties of entity WebStorageEntry, one per column.
     */
    public static class Properties {
        /**
         * Each ordinal is that column's offset in a cursor row, as readEntity uses it. Reordering
         * a property means changing createTable, bindValues and readEntity to match.
         */
        public final static Property cacheKey = new Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static Property value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        /** 0 marks an entry that never expires. */
        public final static Property validUntil = new Property(3, long.class, "validUntil", false, "VALID_UNTIL");
    }

    public WebStorageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running setup against an existing database leaves the table alone
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_STORAGE\" (" +
                "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                "\"VALUE\" TEXT NOT NULL ," + // 1: value
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"VALID_UNTIL\" INTEGER NOT NULL );"); // 3: validUntil
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_STORAGE\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebStorageEntry entity) {
        // Bind indexes start at 1, cursor offsets at 0. clearBindings runs first because a
        // statement is reused across entities. Without it, a null cacheKey would keep the previous
        // entity's key; with it, index 1 stays NULL and the NOT NULL primary key refuses the row.
        stmt.clearBindings();
        if (entity.cacheKey != null) {
            stmt.bindString(1, entity.cacheKey);
        }
        // value is bound with no null check, so entity.value must be non-null: Android's
        // bindString throws on null, and the column is NOT NULL.
        stmt.bindString(2, entity.value);
        stmt.bindLong(3, entity.timestamp);
        stmt.bindLong(4, entity.validUntil);
    }

    /**
     * The same binding through greenDAO's Database abstraction; it must match the SQLiteStatement
     * version above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebStorageEntry entity) {
        stmt.clearBindings();
        if (entity.cacheKey != null) {
            stmt.bindString(1, entity.cacheKey);
        }
        stmt.bindString(2, entity.value);
        stmt.bindLong(3, entity.timestamp);
        stmt.bindLong(4, entity.validUntil);
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected final WebStorageEntry readEntity(Cursor cursor, int offset) {
        WebStorageEntry entity = new WebStorageEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, WebStorageEntry entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 3 is
        // validUntil. Only the key is null-checked; the other columns are NOT NULL.
        entity.cacheKey = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.value = cursor.getString(offset + 1);
        entity.timestamp = cursor.getLong(offset + 2);
        entity.validUntil = cursor.getLong(offset + 3);
    }

    /**
     * The text key is what identifies the row, so SQLite's rowId is ignored and the entity's own
     * key is kept.
     */
    @Override
    protected final String updateKeyAfterInsert(WebStorageEntry entity, long rowId) {
        return entity.cacheKey;
    }

    @Override
    protected final String getKey(WebStorageEntry entity) {
        // Returns null for a null entity, while hasKey below expects a non-null entity and is
        // false only when its cacheKey is null.
        return entity != null ? entity.cacheKey : null;
    }

    @Override
    protected final boolean hasKey(WebStorageEntry entity) {
        return entity.cacheKey != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
