/*
 * Implements the Cache interface on a SQLite database through greenDAO, storing pages, web
 * storage, the boot app entry, variables and file-backed resources and data responses. The
 * constructor opens or upgrades the database and puts its session in a static field that every
 * method, and every other instance, uses. Page reads and writes do nothing while the session
 * manager reports an established session. Two flags change behaviour: with marking on, getPage
 * flags the looked-up page as shadowed, which keeps clearInvalidEntries from deleting it. With
 * shadow mode on, findPage returns expired pages and records missing or expired keys in
 * sessionManager.shadowPages, and clearCache and removeEntries do nothing. Rows that point at a
 * file in the app cache directory have that file deleted along with them.
 */
package com.telbero.android.lib.core.cache.greeendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.core.cache.PageCacheEntry;
import com.telbero.android.lib.core.cache.WebStorageCacheEntry;
import com.telbero.android.lib.core.cache.greeendao.gendao.BootAppDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.BootApp;
import com.telbero.android.lib.core.cache.greeendao.gendao.DaoSession;
import com.telbero.android.lib.core.cache.greeendao.gendao.DataResponseDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.FileBackedEntry;
import com.telbero.android.lib.core.cache.greeendao.gendao.Page;
import com.telbero.android.lib.core.cache.greeendao.gendao.PageDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.ResourceDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.Variable;
import com.telbero.android.lib.core.cache.greeendao.gendao.VariableDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.WebStorageDao;
import com.telbero.android.lib.core.cache.greeendao.gendao.WebStorageEntry;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.sdk.pagecommand.model.PageCommand;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.util.Compression;
import com.telbero.android.lib.markup.MarkupPatterns;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public final class GreenDaoCache implements MarkupPatterns, Cache {
    String tag = this.getClass().getSimpleName();
    /**
     * Static, so constructing another cache replaces the session for all instances. The static
     * findWebStorage reads it too, which means a constructor must have run before any cache method
     * is called.
     */
    static DaoSession daoSession;
    /**
     * When true, every getPage call also marks that key as shadowed in the page table.
     */
    private boolean pageMarking;
    /**
     * When true, expired pages stay readable and bulk deletions are refused.
     */
    private boolean shadowMode;
    private final SessionManager sessionManager;
    private final PageCommands pageCommands;

    public GreenDaoCache(Context context, SessionManager sessionManager, PageCommands pageCommands) {
        this.sessionManager = sessionManager;
        this.pageCommands = pageCommands;
        CacheSchema.CacheUpgradeHelper helper = new CacheSchema.CacheUpgradeHelper(context, "telbero-db", null);
        // Opening for writing makes the helper run onCreate or onUpgrade first if the file is new
        // or has an older schema version.
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new CacheSchema(db).newSession();
    }

    @Override
    public final void enableMarking() {
        pageMarking = true;
    }

    @Override
    public final void disableMarking() {
        pageMarking = false;
    }

    @Override
    public final void enableShadowMode() {
        shadowMode = true;
    }

    @Override
    public final void disableShadowMode() {
        shadowMode = false;
    }

    /**
     * Adds a cacheentry for the bootapp to the cache. The cachekey is set to bootAppCacheEntry
     * If a bootapp is currently in the cache it will be overwritten.
     */
    @Override
    public final void putBootApp(final CacheEntry entry) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                BootAppDao dao = daoSession.bootAppDao;
                // There is at most one boot app row, found by its fixed key. Reusing the found row
                // keeps its identity, so insertOrReplace overwrites it instead of adding another.
                BootApp bootAppEntry = QueryBuilder.internalCreate(dao).where(BootAppDao.Properties.cacheKey.eq("bootAppCacheEntry")).build().unique();
                if (bootAppEntry == null) {
                    bootAppEntry = new BootApp();
                }
                bootAppEntry.cacheKey = "bootAppCacheEntry";
                bootAppEntry.identifier = entry.identifier;
                bootAppEntry.commandCollectionString = entry.commandCollectionString;
                dao.insertOrReplace(bootAppEntry);
            }
        });
    }

    /**
     * Returns the current bootapp cache entry or NULL if there is no cache entry.
     *
     * @return CacheEntry
     */
    @Override
    public final CacheEntry getBootApp() {
        BootAppDao dao = daoSession.bootAppDao;
        BootApp bootAppEntry = QueryBuilder.internalCreate(dao).where(BootAppDao.Properties.cacheKey.eq("bootAppCacheEntry")).build().unique();
        // Only identifier and commandCollectionString are copied back. With no stored row the
        // result is null.
        return bootAppEntry != null ? new CacheEntry(bootAppEntry.identifier, bootAppEntry.commandCollectionString) : null;
    }

    @Override
    public final void putPage(final String cacheKey, final PageCacheEntry entry) {
        // While a session is established the page is silently not stored.
        if (!sessionManager.isSessionEstablished()) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    // Outside shadow mode findPage only returns an unexpired page, so an expired
                    // row is not reused here.
                    Page page = findPage(cacheKey);
                    if (page == null) {
                        // Object is not in database yet
                        page = new Page();
                    }
                    page.cacheKey = cacheKey;

                    page.baseUrl = entry.baseUrl;
                    page.bucket = entry.bucket;

                    long ttlInSeconds = entry.ttl;
                    // ttl is in seconds. For example, ttl 60 stored at time t gives validUntil t +
                    // 60000 ms.
                    long ttlInMilliseconds = TimeUnit.SECONDS.toMillis(ttlInSeconds);
                    long cachingTime = System.currentTimeMillis();
                    page.validUntil = cachingTime + ttlInMilliseconds;

                    // getBytes uses the platform default charset (UTF-8 on Android), and getPage
                    // decodes with new String(byte[]) using the same default.
                    byte[] conentAsBinary = entry.content.getBytes();
                    // The page's current dataUrl is passed along with the bytes, and the returned
                    // string replaces it. getPage later feeds this value to
                    // Compression.decompress.
                    String valueForDatabase = Compression.compress(conentAsBinary, page.dataUrl);
                    page.dataUrl = valueForDatabase;

                    daoSession.pageDao.insertOrReplace(page);

                    Logger.debug(tag, "put page into cache->" + cacheKey, true);
                }
            });
        }
    }

    @Override
    public final PageCacheEntry getPage(final String cacheKey) {
        // Stays null when a session is established, when no usable page is found, when its baseUrl
        // is empty, or when decompression returns null.
        PageCacheEntry entry = null;

        if (!sessionManager.isSessionEstablished()) {
            // Read before the marking below, so in shadow mode the key is registered as missing or
            // expired first, and the returned content comes from this read.
            Page page = findPage(cacheKey);

            // Marking runs even when no page was found.
            if (pageMarking) {
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        PageDao dao = daoSession.pageDao;
                        // This query ignores validUntil, unlike findPage, so an expired page is
                        // marked as well.
                        Page markedPage = QueryBuilder.internalCreate(dao).where(PageDao.Properties.cacheKey.eq(cacheKey)).build().unique();

                        if (markedPage == null) {
                            //Object is not in database
                            markedPage = new Page();
                            markedPage.cacheKey = cacheKey;
                            markedPage.baseUrl = "";
                            markedPage.dataUrl = "";
                            markedPage.validUntil = 1L;
                        }
                        // A shadowed page is left out of clearInvalidEntries, so it survives
                        // expiry.
                        markedPage.shadowed = true;
                        dao.insertOrReplace(markedPage);

                        Logger.debug(tag, "markPageForShadowMode->" + cacheKey, true);
                    }
                });
            }

            // An empty baseUrl marks the placeholder rows created by page marking.
            if (page != null && page.baseUrl.length() > 0) {
                byte[] content = Compression.decompress(page.dataUrl);
                if (content != null) {
                    entry = new PageCacheEntry(new String(content), page.baseUrl, page.bucket, page.validUntil);
                }
            }
        }

        return entry;
    }

    @Override
    public final void putWebStorage(final String cacheKey, final WebStorageCacheEntry entry) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                WebStorageEntry wse = findWebStorage(cacheKey);
                if (wse == null) {
                    wse = new WebStorageEntry();
                }
                wse.cacheKey = cacheKey;
                wse.value = entry.value;
                // The write time is kept so getWebStorage can report the entry's age.
                wse.timestamp = System.currentTimeMillis();
                // ttl is in seconds, and 0 means never expires: validUntil stays 0, which
                // findWebStorage accepts. For example, ttl 30 gives validUntil = now + 30000 ms.
                if (entry.ttl != 0) {
                    wse.validUntil = (entry.ttl * 1000L) + System.currentTimeMillis();
                } else {
                    wse.validUntil = entry.ttl;
                }
                daoSession.webStorageDao.insertOrReplace(wse);
            }
        });
    }

    @Override
    public final WebStorageCacheEntry getWebStorage(String cacheKey, String tag) {
        WebStorageEntry wse = findWebStorage(cacheKey);
        WebStorageCacheEntry entry = null;
        if (wse != null) {
            // Integer division truncates the age to whole seconds: an entry written 2999 ms ago is
            // reported as "2".
            long timeAgeMillis = System.currentTimeMillis() - wse.timestamp;
            long delta = timeAgeMillis / 1000;
            // The tag passed by the caller is used here, not the field of the same name.
            entry = new WebStorageCacheEntry(wse.value, tag, Long.toString(delta));
        }

        return entry;
    }

    @Override
    public final void putVariable(final CacheEntry entry) {
        // The caller's entry is changed in place, so after this call its context holds "null"
        // rather than null.
        if (entry.context == null) {
            entry.context = "null";
        }

        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // A new row is built on every call rather than looked up first.
                Variable var = new Variable();
                var.name = entry.name;
                var.context = entry.context;
                var.value = entry.value;
                daoSession.variableDao.insertOrReplace(var);
            }
        });
    }

    @Override
    public final void putVariables(List<CacheEntry> entries) {
        List<Variable> varlist = new ArrayList<>();
        for (CacheEntry ce : entries) {
            Variable var = new Variable();
            var.value = ce.value;
            var.name = ce.name;
            var.context = ce.context;
            if (var.context == null) {
                // as in putVariable: the CONTEXT column is NOT NULL
                var.context = "null";
            }
            varlist.add(var);
        }
        // All rows are written in one transaction. Passing true makes greenDAO set the generated
        // keys back on the Variable objects. An empty list writes nothing.
        daoSession.variableDao.insertOrReplaceInTx(varlist, true);
    }

    @Override
    public final CacheEntry getVariable(String name, String context) {
        VariableDao dao = daoSession.variableDao;
        CacheEntry entry = null;
        // Both name and context must match. A variable stored with a null context is kept under
        // the string "null", so it is found only with that string.
        Variable var = QueryBuilder.internalCreate(dao).where(VariableDao.Properties.name.eq(name), VariableDao.Properties.context.eq(context)).build().unique();
        if (var != null) {
            entry = new CacheEntry(var.value, context, name);
        }
        return entry;
    }

    @Override
    public final HashMap<String, String> getVariables(String context) {
        VariableDao dao = daoSession.variableDao;
        QueryBuilder qb = QueryBuilder.internalCreate(dao);
        // A null context returns the variables of every context. If the same name exists in
        // several contexts, the row read last wins in the map.
        if (context != null) {
            qb.where(VariableDao.Properties.context.eq(context));
        }
        List<Variable> list = qb.build().list();
        HashMap<String, String> variables = new HashMap<>();
        for (Variable v : list) {
            variables.put(v.name, v.value);
        }
        return variables;
    }

    @Override
    public final void removePage(String cacheKey) {
        PageDao dao = daoSession.pageDao;
        // The lookup ignores expiry, so expired pages can be removed too.
        Page page = QueryBuilder.internalCreate(dao).where(PageDao.Properties.cacheKey.eq(cacheKey)).build().unique();
        if (page != null) {
            List<Page> listOfPages = new ArrayList<>();
            listOfPages.add(page);
            // The backing file is deleted before the row, through a one-element list so the shared
            // helper can be used.
            deleteCacheFiles(listOfPages);
            dao.deleteInTx(page);
        }
    }

    @Override
    public final void removeWebStorage(String cacheKey) {
        WebStorageDao dao = daoSession.webStorageDao;
        WebStorageEntry entry = QueryBuilder.internalCreate(dao).where(WebStorageDao.Properties.cacheKey.eq(cacheKey)).build().unique();
        // A missing key is a no-op.
        if (entry != null) {
            dao.deleteInTx(entry);
        }
    }

    @Override
    public final void removeVariable(String name) {
        VariableDao dao = daoSession.variableDao;
        // Deletes the name in every context.
        List<Variable> delete = QueryBuilder.internalCreate(dao).where(VariableDao.Properties.name.eq(name)).build().list();
        dao.deleteInTx(delete);
    }

    @Override
    public final void clearCache(final boolean clearVariables) {
        // In shadow mode nothing is cleared, not even variables.
        if (!shadowMode) {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    daoSession.resourceDao.deleteAll();
                    daoSession.pageDao.deleteAll();
                    daoSession.dataResponseDao.deleteAll();
                    daoSession.webStorageDao.deleteAll();
                    daoSession.stringResourceDao.deleteAll();
                    daoSession.bootAppDao.deleteAll();
                    // variables are only cleared if requested by the clearVariables parameter
                    if (clearVariables) {
                        daoSession.variableDao.deleteAll();
                    }

                    // Only direct children of the cache directory are deleted. File.delete fails
                    // without error on a non-empty subdirectory, which then stays.
                    File cacheDirectory = SGAbstractApplication.getInstance().getCacheDir();
                    if (cacheDirectory.isDirectory()) {
                        String[] children = cacheDirectory.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(cacheDirectory, children[i]).delete();
                        }
                    }
                }
            });
        } else {
            Logger.warn(tag, "ignore clear cache. shadowMode is active.");
        }
    }

    /**
     * Will remove entries from the cache. All entries containing one of the
     * pageNames in the names list OR all page and data response entries, that are tagged with
     * a bucketName in the bucketNames list will be deleted from the cache.
     * Nothing is removed while shadowMode is active.
     */
    @Override
    public final void removeEntries(List<String> pageNames, List<String> bucketNames) {
        if (!shadowMode) {
            PageDao pageDao = daoSession.pageDao;
            DataResponseDao dataResponseDao = daoSession.dataResponseDao;
            WebStorageDao webStorageDao = daoSession.webStorageDao;
            ResourceDao resourceDao = daoSession.resourceDao;

            // delete page names from pages, data responses, webstorage and resources
            if (pageNames != null && pageNames.size() > 0) {
                //add prefixes to the page names for the db query
                List<String> pageKeys = prefixKeys(pageNames, "sg_page:");
                List<String> dataKeys = prefixKeys(pageNames, "sg_data:");

                List<Page> listPages = QueryBuilder.internalCreate(pageDao).where(PageDao.Properties.cacheKey.in(pageKeys)).build().list();
                deleteCacheFiles(listPages);
                pageDao.deleteInTx(listPages);
                List listDataResponse = QueryBuilder.internalCreate(dataResponseDao).where(DataResponseDao.Properties.cacheKey.in(dataKeys)).build().list();
                deleteCacheFiles(listDataResponse);
                dataResponseDao.deleteInTx(listDataResponse);

                // Web storage and resource keys are compared with the unprefixed names.
                List<WebStorageEntry> wses = QueryBuilder.internalCreate(webStorageDao).where(WebStorageDao.Properties.cacheKey.in(pageNames)).build().list();
                webStorageDao.deleteInTx(wses);
                List rses = QueryBuilder.internalCreate(resourceDao).where(ResourceDao.Properties.cacheKey.in(pageNames)).build().list();
                deleteCacheFiles(rses);
                resourceDao.deleteInTx(rses);
            }

            // delete entries of the given buckets from pages and data responses
            if (bucketNames != null && bucketNames.size() > 0) {
                // Bucket values are compared with the same prefixes, for example bucket "news"
                // becomes "sg_page:news" for pages.
                List<String> pageBuckets = prefixKeys(bucketNames, "sg_page:");
                List<String> dataBuckets = prefixKeys(bucketNames, "sg_data:");

                List<Page> listPages = QueryBuilder.internalCreate(pageDao).where(PageDao.Properties.bucket.in(pageBuckets)).build().list();
                deleteCacheFiles(listPages);
                pageDao.deleteInTx(listPages);
                List listDataResponse = QueryBuilder.internalCreate(dataResponseDao).where(DataResponseDao.Properties.bucket.in(dataBuckets)).build().list();
                deleteCacheFiles(listDataResponse);
                dataResponseDao.deleteInTx(listDataResponse);
            }
        } else {
            Logger.warn(tag, "ignore clear cache. shadowMode is active.");
        }
    }

    /**
     * Each entry's dataUrl is resolved as a file name inside the app cache directory. The result
     * of delete is ignored, so a missing file causes no error.
     */
    private static void deleteCacheFiles(List<? extends FileBackedEntry> listOfCacheFiles) {
        for (FileBackedEntry cacheFileBackedEntry : listOfCacheFiles) {
            String filePath = cacheFileBackedEntry.getDataUrl();
            File cacheDirectory = SGAbstractApplication.getInstance().getCacheDir();
            File file = new File(cacheDirectory, filePath);
            file.delete();
        }
    }

    /**
     * Returns a new list in the same order and leaves the input unchanged.
     */
    private static List<String> prefixKeys(List<String> cacheKeys, String prefix) {
        List<String> listWithPrefixes = new ArrayList<>();
        for (String key : cacheKeys) {
            listWithPrefixes.add(prefix + key);
        }
        return listWithPrefixes;
    }

    /**
     * Removes expired entries: resources and pages whose validUntil lies in the past and that
     * are not shadowed, data responses whose validUntil lies in the past, and web storage
     * entries whose validUntil lies between 1 and now (0 marks a never expiring entry).
     * The web storage entries are reported to pageCommands before they are removed, and
     * every step is reported to pageCommands.
     */
    @Override
    public final void clearInvalidEntries() {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                ResourceDao resourceDao = daoSession.resourceDao;
                // Each query reads the clock on its own, so the cut-off time moves slightly from
                // one table to the next.
                List re = QueryBuilder.internalCreate(resourceDao)
                        .where(ResourceDao.Properties.validUntil.lt(System.currentTimeMillis()))
                        // not shadowed: a row that never had the flag set holds NULL, which "= 0" alone never matches
                        .whereOr(ResourceDao.Properties.shadowed.isNull(), ResourceDao.Properties.shadowed.eq(false))
                        .build().list();
                deleteCacheFiles(re);
                resourceDao.deleteInTx(re);

                pageCommands.sendAction("cleared invalid resource entries");
                PageDao pageDao = daoSession.pageDao;
                List<Page> pages = QueryBuilder.internalCreate(pageDao)
                        .where(PageDao.Properties.validUntil.lt(System.currentTimeMillis()))
                        // not shadowed: a page stored by putPage holds NULL, which "= 0" alone never matches
                        .whereOr(PageDao.Properties.shadowed.isNull(), PageDao.Properties.shadowed.eq(false))
                        .build().list();
                deleteCacheFiles(pages);
                pageDao.deleteInTx(pages);
                pageCommands.sendAction("cleared invalid page entries");

                DataResponseDao dataResponseDao = daoSession.dataResponseDao;
                List dataResponseEntries = QueryBuilder.internalCreate(dataResponseDao)
                        .where(DataResponseDao.Properties.validUntil.lt(System.currentTimeMillis()))
                        .build().list();
                deleteCacheFiles(dataResponseEntries);
                dataResponseDao.deleteInTx(dataResponseEntries);
                pageCommands.sendAction("cleared invalid data response entries");

                WebStorageDao webStorageDao = daoSession.webStorageDao;
                // Every web storage entry is reported, expired or not, before any of them are
                // deleted.
                List<WebStorageEntry> webStorageEntries = QueryBuilder.internalCreate(webStorageDao).build().list();
                List<String> strings = new ArrayList<>();
                for (WebStorageEntry entry : webStorageEntries) {
                    strings.add("cacheKey: " + entry.cacheKey + " value: " + entry.value);
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("web_storage_entries", strings);
                pageCommands.dispatch(new PageCommand("web_storage_entries", hashMap));

                // BETWEEN includes both ends, so validUntil 1 and validUntil equal to now are both
                // removed.
                List<WebStorageEntry> webStorageEntriesToDelete = QueryBuilder
                        .internalCreate(webStorageDao)
                        .where(WebStorageDao.Properties.validUntil.between(1, System.currentTimeMillis()))
                        .build().list();

                webStorageDao.deleteInTx(webStorageEntriesToDelete);
                pageCommands.sendAction("cleared invalid web storage entries");
            }
        });
    }

    @Override
    public final void clearTempEntries() {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // Only string resources are removed, and unlike clearCache this also runs in
                // shadow mode.
                daoSession.stringResourceDao.deleteAll();
            }
        });
    }

    /**
     * Helper method for speciality handling of checking for
     * existence of page. If shadowMode is enabled, the page is returned
     * regardless of its expiry, and missing or expired pages are registered
     * for loading into the cache.
     */
    private Page findPage(String cacheKey) {
        PageDao pageDao = daoSession.pageDao;
        Page page = null;

        if (shadowMode) {
            page = QueryBuilder.internalCreate(pageDao)
                    .where(PageDao.Properties.cacheKey.eq(cacheKey))
                    .build()
                    .unique();
            // An expired page is still returned here, and its key is added to shadowPages.
            if (page == null || (page != null && page.validUntil < System.currentTimeMillis())) {
                sessionManager.shadowPages.add(cacheKey);
            }
        } else {
            // Outside shadow mode a page whose validUntil equals the current time already counts
            // as expired.
            page = QueryBuilder.internalCreate(pageDao)
                    .where(PageDao.Properties.cacheKey.eq(cacheKey), PageDao.Properties.validUntil.gt(System.currentTimeMillis()))
                    .build()
                    .unique();
        }
        return page;
    }

    /**
     * Looks up a web storage entry that has not expired yet; a validUntil of 0 never expires.
     */
    private static WebStorageEntry findWebStorage(String cacheKey) {
        WebStorageDao dao = daoSession.webStorageDao;
        QueryBuilder query = QueryBuilder.internalCreate(dao);
        // Matches the key only if validUntil is later than now or exactly 0. For example,
        // validUntil now + 5000 matches and validUntil now - 1 does not.
        query.where(WebStorageDao.Properties.cacheKey.eq(cacheKey),
                query.or(WebStorageDao.Properties.validUntil.gt(System.currentTimeMillis()),
                        WebStorageDao.Properties.validUntil.eq(0)));
        return (WebStorageEntry) query.build().unique();
    }
}
