/*
 * Maps Resource objects to rows of the RESOURCE table, keyed by a string cacheKey that the caller
 * supplies. bindValues writes the nine fields into statement slots 1 to 9 and readEntity reads
 * them from cursor columns offset to offset+8, all in the order of the Properties ordinals and the
 * createTable columns, so these must change together. Every column except SHADOWED is NOT NULL, so
 * shadowed is the only field besides the key that bindValues may leave unbound; it is stored as an
 * INTEGER 1 or 0.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "RESOURCE".
*/
public class ResourceDao extends org.greenrobot.greendao.AbstractDao<Resource, String> {

    /**
     * Repeated as a literal in createTable and dropTable, so renaming the table means changing all
     * three.
     */
    public static final String TABLENAME = "RESOURCE";

    /**
     * Properties of entity Resource, one per column.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes cacheKey the primary key; ordinal N maps to cursor
         * column offset+N and bind slot N+1.
         */
        public final static org.greenrobot.greendao.Property cacheKey = new org.greenrobot.greendao.Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static org.greenrobot.greendao.Property mimeType = new org.greenrobot.greendao.Property(1, String.class, "mimeType", false, "MIME_TYPE");
        public final static org.greenrobot.greendao.Property encoding = new org.greenrobot.greendao.Property(2, String.class, "encoding", false, "ENCODING");
        public final static org.greenrobot.greendao.Property responseHeaders = new org.greenrobot.greendao.Property(3, String.class, "responseHeaders", false, "RESPONSE_HEADERS");
        /**
         * int.class makes statusCode a primitive that always has a value; it is stored in an
         * INTEGER column and read back with getInt.
         */
        public final static org.greenrobot.greendao.Property statusCode = new org.greenrobot.greendao.Property(4, int.class, "statusCode", false, "STATUS_CODE");
        public final static org.greenrobot.greendao.Property reasonPhrase = new org.greenrobot.greendao.Property(5, String.class, "reasonPhrase", false, "REASON_PHRASE");
        public final static org.greenrobot.greendao.Property validUntil = new org.greenrobot.greendao.Property(6, long.class, "validUntil", false, "VALID_UNTIL");
        public final static org.greenrobot.greendao.Property dataUrl = new org.greenrobot.greendao.Property(7, String.class, "dataUrl", false, "DATA_URL");
        /**
         * Boolean.class lets shadowed be null as well as true or false.
         */
        public final static org.greenrobot.greendao.Property shadowed = new org.greenrobot.greendao.Property(8, Boolean.class, "shadowed", false, "SHADOWED");
    }


    public ResourceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid: true gives CREATE TABLE IF NOT EXISTS "RESOURCE"
        // (, false gives CREATE TABLE "RESOURCE" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE\" (" +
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to an SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Resource entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's shadowed
        // value into a slot left unbound below.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            // A null cacheKey leaves slot 1 NULL, which the NOT NULL primary key column rejects on
            // insert.
            stmt.bindString(1, cacheKey);
        }
        // Slots 2 to 8 are bound without null checks: mimeType, encoding, responseHeaders,
        // reasonPhrase and dataUrl must be set, while statusCode and validUntil are primitives.
        stmt.bindString(2, entity.mimeType);
        stmt.bindString(3, entity.encoding);
        stmt.bindString(4, entity.responseHeaders);
        // statusCode has ordinal 4 and so goes to slot 5; its int value is widened to long.
        stmt.bindLong(5, entity.statusCode);
        stmt.bindString(6, entity.reasonPhrase);
        stmt.bindLong(7, entity.validUntil);
        stmt.bindString(8, entity.dataUrl);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            // true is stored as 1 and false as 0; a null shadowed leaves slot 9 NULL.
            stmt.bindLong(9, shadowed ? 1l: 0l);
        }
    }

    /** Binds the entity's column values to a database statement. */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Resource entity) {
        // Mirrors the SQLiteStatement overload slot for slot; a change to one must be made to the
        // other.
        stmt.clearBindings();
 
        String cacheKey = entity.cacheKey;
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }
        stmt.bindString(2, entity.mimeType);
        stmt.bindString(3, entity.encoding);
        stmt.bindString(4, entity.responseHeaders);
        stmt.bindLong(5, entity.statusCode);
        stmt.bindString(6, entity.reasonPhrase);
        stmt.bindLong(7, entity.validUntil);
        stmt.bindString(8, entity.dataUrl);
 
        Boolean shadowed = entity.shadowed;
        if (shadowed != null) {
            stmt.bindLong(9, shadowed ? 1l: 0l);
        }
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, which start at offset within the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads a whole entity starting at the given cursor offset. */
    @Override
    public final Resource readEntity(Cursor cursor, int offset) {
        // With offset 0, shadowed is read from column 8: NULL gives null and any nonzero value
        // gives true; the other eight columns are read directly because they are NOT NULL.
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
    protected final String updateKeyAfterInsert(Resource entity, long rowId) {
        // The string key stays as the caller set it, so the row id passed in is not used.
        return entity.cacheKey;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public final String getKey(Resource entity) {
        // A null entity yields a null key instead of a field access on null.
        if(entity != null) {
            return entity.cacheKey;
        } else {
            return null;
        }
    }

    /** Reads the columns starting at the given cursor offset into an existing entity. */
    @Override
    protected final void readEntity(Cursor cursor, Resource entity, int offset) {
        // Refreshes an existing instance in place, with the same offsets and null handling as the
        // constructor-based readEntity.
        entity.cacheKey = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.mimeType = cursor.getString(offset + 1);
        entity.encoding = cursor.getString(offset + 2);
        entity.responseHeaders = cursor.getString(offset + 3);
        entity.statusCode = cursor.getInt(offset + 4);
        entity.reasonPhrase = cursor.getString(offset + 5);
        entity.validUntil = cursor.getLong(offset + 6);
        entity.dataUrl = cursor.getString(offset + 7);
        // The isNull check must come before getShort so that NULL stays null instead of reading as
        // false.
        entity.shadowed = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
    }

    @Override
    protected final boolean hasKey(Resource entity) {
        // Only a null cacheKey counts as having no key.
        return entity.cacheKey != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true; instances are mutable, which the three-argument readEntity relies on when
        // it assigns their fields.
        return true;
    }
}
