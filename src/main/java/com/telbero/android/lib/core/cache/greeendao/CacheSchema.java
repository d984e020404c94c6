/*
 * Defines the greenDAO schema for the cache database at version 26: seven DAO classes, and the
 * helpers that create, drop and open their tables. The variable table is handled apart from the
 * other six. It is created only on first start or when it is missing, and it is never dropped, so
 * stored variables outlive a schema change while cached content does not. GreenDaoCache opens the
 * database through CacheUpgradeHelper and then wraps it in a CacheSchema to get its DaoSession.
 */
package com.telbero.android.lib.core.cache.greeendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telbero.android.lib.core.cache.greeendao.gendao.BootAppDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.DaoSession;
import com.telbero.android.lib.core.cache.greeendao.gendao.DataResponseDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.PageDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.ResourceDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.StringResourceDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.VariableDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.WebStorageDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Creates the database schema on first start and, when the schema version changes, drops and
 * recreates the cache tables. The upgrade is handled by the CacheUpgradeHelper class.
 */
public final class CacheSchema extends AbstractDaoMaster {
    private static String logTag = "SGDaoMaster";

    public CacheSchema(SQLiteDatabase sqLiteDatabase) {
        this(new StandardDatabase(sqLiteDatabase));
    }

    private CacheSchema(Database db) {
        // 26 is the schema version the sessions are built for. CacheOpenHelper passes the same
        // number to the open helper, whose stored version decides when onUpgrade runs, so both
        // must change together.
        super(db, 26);
        // Each registered class adds a DAO configuration to daoConfigMap, which newSession hands
        // to every DaoSession it creates.
        registerDaoClass(ResourceDao.class);
        registerDaoClass(PageDao.class);
        registerDaoClass(DataResponseDao.class);
        registerDaoClass(WebStorageDao.class);
        registerDaoClass(VariableDao.class);
        registerDaoClass(StringResourceDao.class);
        registerDaoClass(BootAppDao.class);
    }

    public static final class CacheUpgradeHelper extends CacheOpenHelper {
        public CacheUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Runs when the database file is first created, so the plain CREATE statements cannot
         * clash with existing tables.
         */
        @Override
        public final void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.w("SG", "db2");
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Cached rows are discarded rather than migrated, so raising the version needs no
            // migration code for these six tables.
            dropAllTables(db, true);
            createTables(db, false);
            // The variable table is kept on upgrade; a database from before it existed gets it here.
            VariableDao.createTable(db, true);
        }
    }

    public static abstract class CacheOpenHelper extends DatabaseOpenHelper {

        public CacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version given here is stored in the database file; a file with a lower version
            // makes the open call run onUpgrade.
            super(context, name, factory, 26);
        }

    }

    /**
     * Creating the tables with the current version, including the variable table
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The variable table is created first, then the six cache tables through createTables.
        VariableDao.createTable(db, false);
        Log.w("SG", "db1");
        createTables(db, false);
    }

    /**
     * Creates all greenDAO tables except the variable table
     */
    public static void createTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement is skipped for a table that already exists; with
        // false it fails on one.
        ResourceDao.createTable(db, ifNotExists);
        PageDao.createTable(db, ifNotExists);
        DataResponseDao.createTable(db, ifNotExists);
        WebStorageDao.createTable(db, ifNotExists);
        StringResourceDao.createTable(db, ifNotExists);
        BootAppDao.createTable(db, ifNotExists);
    }

    /**
     * (Called on database upgrade)
     * Drops all greenDAO tables except the variable table
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Every drop uses IF EXISTS, so an upgrade from a database that lacks one of these tables
        // still succeeds.
        ResourceDao.dropTable(db, true);
        PageDao.dropTable(db, true);
        DataResponseDao.dropTable(db, true);
        WebStorageDao.dropTable(db, true);
        StringResourceDao.dropTable(db, true);
        BootAppDao.dropTable(db, true);
    }

    public final DaoSession newSession() {
        // A Session identity scope makes a DAO return the same Java object for the same row within
        // this session, so changes to a loaded entity are seen by later reads of it.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
