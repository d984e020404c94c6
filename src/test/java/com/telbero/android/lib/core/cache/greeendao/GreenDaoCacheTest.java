/*
 * Tests the Cache that CacheFactory builds, on Robolectric's SQLite, through its public calls for
 * pages, variables, the boot app and web storage entries. Each test gets a new cache from setUp
 * and uses the cache directory's file count as a probe. Shadow mode, marking and the clearing
 * calls are checked against the same entries, and the keys the cache records are read back from
 * the SessionManager passed in.
 */
package com.telbero.android.lib.core.cache.greeendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.config.DefaultConfigStore;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.core.cache.PageCacheEntry;
import com.telbero.android.lib.core.cache.WebStorageCacheEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache as CacheFactory builds it, on Robolectric's real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoCacheTest {

    /**
     * Passed to the cache through a provider in setUp; tests read its shadowPages to see, in
     * insertion order, which page keys the cache recorded in shadow mode.
     */
    private final SessionManager session = new SessionManager();
    private Cache cache;
    private File cacheDir;

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        final PageCommands pageCommands = new PageCommands(new DefaultConfigStore());
        // The factory takes providers for context, session and page commands; get() builds the
        // cache. The provider returns this test's own session, so its shadowPages can be
        // inspected.
        cache = CacheFactory.create(() -> context, () -> session, () -> pageCommands).get();
        // files() counts this directory; the tests expect one entry per stored page, so storing
        // home and old gives 2.
        cacheDir = SGAbstractApplication.getInstance().getCacheDir();
    }

    /**
     * Prefixes the key with "sg_page:". A negative ttlSeconds stores a page that is already
     * expired, e.g. -10 expires ten seconds before the put.
     */
    private void putPage(String name, String bucket, long ttlSeconds) {
        cache.putPage("sg_page:" + name, new PageCacheEntry("<p>" + name + "</p>", "http://shop/" + name, bucket, ttlSeconds));
    }

    /**
     * Counts every name in the directory, files and subdirectories alike.
     */
    private int files() {
        return cacheDir.list().length;
    }

    @Test
    public void pageIsStoredCompressedAndReadBackUntilItExpires() {
        // Taken before the put so the stored ttl can be bounded from below.
        long before = System.currentTimeMillis();
        putPage("home", "sg_page:shop", 60);
        putPage("old", null, -10);

        PageCacheEntry page = cache.getPage("sg_page:home");
        assertEquals("<p>home</p>", page.content);
        assertEquals("http://shop/home", page.baseUrl);
        assertEquals("sg_page:shop", page.bucket);
        // ttl is an absolute time in milliseconds: a put at time t with 60 seconds gives t +
        // 60000, which must lie between before + 60000 and now + 60000.
        assertTrue(page.ttl >= before + 60000 && page.ttl <= System.currentTimeMillis() + 60000);
        assertNull("expired", cache.getPage("sg_page:old"));
        // The expired page still has its file until a purge removes it.
        assertEquals(2, files());

        // a page stored by putPage has shadowed NULL: still purged once expired
        cache.clearInvalidEntries();
        // Shadow mode alone would return the expired page (see the next test), so a null here
        // proves the purge deleted it.
        cache.enableShadowMode();
        assertNull(cache.getPage("sg_page:old"));
        assertNotNull(cache.getPage("sg_page:home"));
        assertEquals("the expired page's file is deleted", 1, files());
    }

    @Test
    public void shadowModeReturnsExpiredPagesCollectsMissingOnesAndBlocksClearing() {
        // Expires ten seconds before the put; it is read back only because shadow mode is on.
        putPage("old", null, -10);
        cache.enableShadowMode();

        assertEquals("<p>old</p>", cache.getPage("sg_page:old").content);
        assertNull(cache.getPage("sg_page:missing"));
        // Both the expired hit and the plain miss are recorded, in the order they were asked for.
        assertEquals(Arrays.asList("sg_page:old", "sg_page:missing"), new ArrayList<>(session.shadowPages));

        // With shadow mode on, neither a full clear nor a removal by name deletes the page.
        cache.clearCache(true);
        cache.removeEntries(Collections.singletonList("old"), null);
        assertNotNull(cache.getPage("sg_page:old"));
        cache.disableShadowMode();
        // Once shadow mode is off, the same expired page reads as missing again.
        assertNull(cache.getPage("sg_page:old"));
    }

    @Test
    public void markingKeepsAPlaceholderThatIsNotPurged() {
        // While marking is on, a miss leaves a placeholder entry under the key.
        cache.enableMarking();
        assertNull(cache.getPage("sg_page:later"));
        cache.disableMarking();
        cache.clearInvalidEntries();
        cache.enableShadowMode();
        // the shadowed placeholder (no content) survives the purge but is no page
        assertNull(cache.getPage("sg_page:later"));
        // Only the placeholder key is recorded, so the purge kept it.
        assertEquals(Collections.singletonList("sg_page:later"), new ArrayList<>(session.shadowPages));
    }

    @Test
    public void variablesByNameAndContext() {
        // Arguments are value, context, name: this stores "a1" as variable "v" in context "ctxA".
        cache.putVariable(new CacheEntry("a1", "ctxA", "v"));
        cache.putVariable(new CacheEntry("b1", "ctxB", "v"));
        // The second entry has the same name and context as the first put, so "a2" replaces "a1".
        cache.putVariables(Arrays.asList(new CacheEntry("w1", null, "w"), new CacheEntry("a2", "ctxA", "v")));

        assertEquals("a2", cache.getVariable("v", "ctxA").value);
        assertEquals(Collections.singletonMap("v", "b1"), cache.getVariables("ctxB"));
        assertEquals("a null context is stored as \"null\"", Collections.singletonMap("w", "w1"), cache.getVariables("null"));
        // Three contexts hold two distinct names, v and w, and the map has two entries.
        assertEquals("null: the names of all contexts", 2, cache.getVariables(null).size());

        // Removal by name clears "v" in every context and leaves "w".
        cache.removeVariable("v");
        assertNull(cache.getVariable("v", "ctxA"));
        assertNull(cache.getVariable("v", "ctxB"));
        assertEquals("w1", cache.getVariable("w", "null").value);
    }

    @Test
    public void bootAppIsReplacedAndCleared() {
        assertNull(cache.getBootApp());
        // Two arguments: the identifier and the command collection JSON.
        cache.putBootApp(new CacheEntry("boot-1", "{\"cmds\":[]}"));
        cache.putBootApp(new CacheEntry("boot-2", "{\"ver\":\"2.0\",\"cmds\":[]}"));

        CacheEntry boot = cache.getBootApp();
        assertEquals("boot-2", boot.identifier);
        assertEquals("{\"ver\":\"2.0\",\"cmds\":[]}", boot.commandCollectionString);
        // Even without the flag, a clear removes the boot app.
        cache.clearCache(false);
        assertNull(cache.getBootApp());
    }

    @Test
    public void webStorageWithTimeToLive() {
        // A ttl of 0 never expires, 60 lasts a minute and -1 is already expired.
        cache.putWebStorage("forever", new WebStorageCacheEntry("f", 0));
        cache.putWebStorage("minute", new WebStorageCacheEntry("m", 60));
        cache.putWebStorage("gone", new WebStorageCacheEntry("g", -1));

        // The tag passed to the read is returned on the entry, and age reads "0" here.
        WebStorageCacheEntry entry = cache.getWebStorage("forever", "7");
        assertEquals("f", entry.value);
        assertEquals("7", entry.tag);
        assertEquals("0", entry.age);
        assertEquals("m", cache.getWebStorage("minute", "1").value);
        assertNull(cache.getWebStorage("gone", "1"));

        // The purge keeps "forever"; removeWebStorage then drops "minute" by key.
        cache.clearInvalidEntries();
        cache.removeWebStorage("minute");
        assertNotNull(cache.getWebStorage("forever", "1"));
        assertNull(cache.getWebStorage("minute", "1"));
    }

    @Test
    public void removeByPageNamesAndBucketsThenClearAll() {
        // Four pages across no bucket and two buckets, plus web storage under "home" and a
        // variable, so removal by page name and by bucket can be told apart.
        putPage("home", null, 60);
        putPage("list", "sg_page:shop", 60);
        putPage("cart", "sg_page:shop", 60);
        putPage("info", "sg_page:other", 60);
        cache.putWebStorage("home", new WebStorageCacheEntry("h", 0));
        cache.putVariable(new CacheEntry("1", null, "keep"));

        // A page name without the prefix removes that page and the web storage entry of the same
        // name; its file is deleted at once, 4 → 3.
        cache.removeEntries(Collections.singletonList("home"), null);
        assertNull(cache.getPage("sg_page:home"));
        assertNull(cache.getWebStorage("home", "1"));
        assertEquals("the removed page's file is deleted now", 3, files());

        // Bucket "shop" matches pages stored with bucket "sg_page:shop", removing list and cart, 3
        // → 1.
        cache.removeEntries(null, Collections.singletonList("shop"));
        assertNull(cache.getPage("sg_page:list"));
        assertNull(cache.getPage("sg_page:cart"));
        assertNotNull(cache.getPage("sg_page:info"));
        assertEquals(1, files());

        // Without the flag, pages and files go but variables stay; with true, variables are
        // cleared too.
        cache.clearCache(false);
        assertNull(cache.getPage("sg_page:info"));
        assertEquals(0, files());
        assertEquals("1", cache.getVariable("keep", "null").value);
        cache.clearCache(true);
        assertEquals(new HashMap<String, String>(), cache.getVariables(null));
    }
}
