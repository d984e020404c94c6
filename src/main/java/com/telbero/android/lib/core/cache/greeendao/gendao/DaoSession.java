/*
 * Builds the cache's greenDAO session. For each of the seven entity tables it takes that DAO's
 * config from the shared map, gives it the requested identity scope, creates the DAO bound to this
 * session and registers it under its entity class. The base session then finds the right DAO by
 * the entity's class.
 */
package com.telbero.android.lib.core.cache.greeendao.gendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The cache's greenDAO session: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    public final ResourceDao resourceDao;
    public final PageDao pageDao;
    public final DataResponseDao dataResponseDao;
    public final WebStorageDao webStorageDao;
    public final VariableDao variableDao;
    public final StringResourceDao stringResourceDao;
    public final BootAppDao bootAppDao;

    /**
     * Every one of the seven DAO classes must have an entry in daoConfigMap. A missing one makes
     * config() throw a NullPointerException, and the session is never built.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        resourceDao = new ResourceDao(config(daoConfigMap, ResourceDao.class, type), this);
        pageDao = new PageDao(config(daoConfigMap, PageDao.class, type), this);
        dataResponseDao = new DataResponseDao(config(daoConfigMap, DataResponseDao.class, type), this);
        webStorageDao = new WebStorageDao(config(daoConfigMap, WebStorageDao.class, type), this);
        variableDao = new VariableDao(config(daoConfigMap, VariableDao.class, type), this);
        stringResourceDao = new StringResourceDao(config(daoConfigMap, StringResourceDao.class, type), this);
        bootAppDao = new BootAppDao(config(daoConfigMap, BootAppDao.class, type), this);
        registerDao(Resource.class, resourceDao);
        registerDao(Page.class, pageDao);
        registerDao(DataResponse.class, dataResponseDao);
        registerDao(WebStorageEntry.class, webStorageDao);
        registerDao(Variable.class, variableDao);
        registerDao(StringResource.class, stringResourceDao);
        registerDao(BootApp.class, bootAppDao);
    }

    /**
     * Clones the shared config, so this session's identity scope is not set on the map's instance
     * that other sessions clone from.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }
}
