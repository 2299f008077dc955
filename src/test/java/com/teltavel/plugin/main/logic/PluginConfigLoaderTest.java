/*
 * Checks PluginConfigLoader and AppStartupInitializer against the mock web server. Each test first
 * starts the game, which fetches the plugin config once and caches the reply as a JSON file in the
 * disk cache directory. fetchConfig answers 0 when the fetch works, 1 when it falls back to that
 * cache and 3 when there is no cache either; uploadData posts data and caches the reply in the
 * same way. The startup test builds a small host APK to check when the native MMKV library is
 * extracted again.
 */
package com.teltavel.plugin.main.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.EncryptUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.teltavel.plugin.PluginTestSupport;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.widget.GlideRequestManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PluginConfigLoaderTest extends PluginTestSupport {

    /**
     * The toast-update flag is on, so the effect of this config can be recognised after a
     * fallback.
     */
    private static final String CONFIG = config(true, true, "1", false, true);

    private ModPlugin app;

    @Before
    public void startPlugin() throws Exception {
        startGame(CONFIG);
        app = ModPlugin.getInstance();
        // Taking the request made at startup means later takeRequest calls see the test's own
        // requests.
        server.takeRequest();
    }

    private File cacheFile() {
        return new File(app.getFileLayout().getDiskCacheDir(), "epPluginConfigData.json");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private String fetchPath() throws Exception {
        server.enqueue(new MockResponse().setBody(CONFIG));
        // A result of 0 means the fetch worked.
        assertEquals(0, new PluginConfigLoader().fetchConfig());
        return server.takeRequest().getPath();
    }

    @Test
    public void startReadsBothAssetsAndKeepsTheFetchedConfig() throws Exception {
        assertEquals("20001", app.getPackConfig().pluginId);
        assertEquals(Arrays.asList("无限体力", "一键加速", "自动拾取"),
                app.getActivityWatcher().getModConfigHolder().getModConfig().getMod());
        assertTrue(app.getPluginConfigHolder().isToastUpdate());
        // The cache holds the fetched text exactly as it was received.
        assertEquals(CONFIG, read(cacheFile()));

        assertTrue(Glide.with(app.getContext()) instanceof GlideRequestManager);
        DiskLruCacheFactory diskCache = Glide.get(app.getContext()).getDiskCacheFactory();
        // 250 × 1024 × 1024 = 262,144,000 bytes of image cache.
        assertEquals(250L * 1024 * 1024, diskCache.getMaxSize());
        assertTrue(new File(app.getFileLayout().getDiskCacheDir(), "glideCache").isDirectory());
    }

    @Test
    public void configUrlRoundsTheTimeAndAddsMidOnlyForNoChannelOnOtherAbis() throws Exception {
        // t is the time in seconds rounded down to a multiple of 300, e.g. 1000 gives 900, so it
        // must divide by 300 and be less than five minutes old.
        Matcher url = Pattern.compile("/plugin/config\\?pluginId=20001&t=(\\d+)").matcher(fetchPath());
        assertTrue(url.matches());
        long seconds = Long.parseLong(url.group(1));
        assertEquals(0, seconds % 300);
        assertTrue(System.currentTimeMillis() / 1000 - seconds < 300);

        // Channel "none" together with the default ABIs makes the loader add mid.
        app.getPackConfig().pluginAppChannel = "none";
        Settings.Secure.putString(app.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        String path = fetchPath();
        // mid is the upper-case hex MD5 of the device id followed by the salt kept in MMKV under
        // deviceSalt.
        String salt = MMKV.defaultMMKV().decodeString("deviceSalt", null);
        assertTrue(path, path.endsWith("&t=" + seconds + "&mid=" + EncryptUtils.encryptMD5ToString("device-1" + salt)));

        String[] abis = Build.SUPPORTED_ABIS;
        // With only arm64-v8a the loader leaves mid out; the shared static field is restored in
        // finally so later tests see the real ABIs.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        try {
            assertFalse(fetchPath().contains("mid="));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        }
    }

    @Test
    public void failedFetchFallsBackToTheCacheThenToThree() {
        // Ten failures cover every retry made within the time budget.
        for (int i = 0; i < 10; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        // Clearing the held config shows that the fallback put the cached one back.
        app.getPluginConfigHolder().setPluginConfig(null);
        int requests = server.getRequestCount();
        assertEquals(1, new PluginConfigLoader().fetchConfig());
        // 500 ms a pass against a 2 s budget
        assertEquals(4, server.getRequestCount() - requests);
        // The cache held CONFIG, whose toast flag is on.
        assertTrue(app.getPluginConfigHolder().isToastUpdate());

        assertTrue(cacheFile().delete());
        // With the cache file gone, the loader has nothing to fall back to and answers 3.
        assertEquals(3, new PluginConfigLoader().fetchConfig());
    }

    @Test
    public void uploadPostsTheDataFieldAndSavesTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"forceUpdate\":true}"));
        new PluginConfigLoader().uploadData("name=张三");
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/plugin/realname?pluginId=20001", request.getPath());
        // The body is form-encoded: '=' becomes %3D and each UTF-8 byte of the non-ASCII text
        // becomes a percent escape.
        assertEquals("data=name%3D%E5%BC%A0%E4%B8%89", request.getBody().readUtf8());
        // The server's reply replaces the cached config exactly as received.
        assertEquals("{\"forceUpdate\":true}", read(cacheFile()));
    }

    @Test
    public void startupExtractsTheLibraryWhenMissingOrOfAnotherSizeAndKeepsTheFirstStart() throws Exception {
        File apk = new File(app.getFileLayout().getDataDir(), "host.apk");
        // The zip at the host APK path holds the 32-bit ARM MMKV library with six bytes of
        // content.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/armeabi-v7a/libmmkv.so"));
            zip.write("native".getBytes(StandardCharsets.UTF_8));
        }
        app.getContext().getApplicationInfo().sourceDir = apk.getPath();
        File lib = app.getFileLayout().getMmkvLibFile();
        // The first start time was stored when the game started, and it is read here before init
        // runs again.
        long firstStart = MMKV.defaultMMKV().decodeLong("appFirstStartTime", 0L);

        new AppStartupInitializer().init();
        assertEquals("native", read(lib));

        // "NATIVE" is the same size as the packed "native", so init leaves the file in place even
        // though the bytes differ.
        Files.write(lib.toPath(), "NATIVE".getBytes(StandardCharsets.UTF_8));
        new AppStartupInitializer().init();
        assertEquals("NATIVE", read(lib));

        // "old" is three bytes long, so init extracts the library again.
        Files.write(lib.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        new AppStartupInitializer().init();
        assertEquals("native", read(lib));
        assertTrue(firstStart > 0);
        // Repeated init runs keep the first stored start time.
        assertEquals(firstStart, MMKV.defaultMMKV().decodeLong("appFirstStartTime", 0L));
    }
}
