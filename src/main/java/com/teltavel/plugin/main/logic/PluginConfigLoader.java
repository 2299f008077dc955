/*
 * Fetches the plugin configuration JSON from a templated URL, parses it with Gson and publishes it
 * to PluginConfigHolder. It also keeps the raw bytes in epPluginConfigData.json in the disk cache
 * directory, which serves as the fallback when fetching fails. fetchConfig is the short path:
 * 3-second timeouts, a two-second budget and a status code as result. fetchConfigWithRetry and
 * uploadData run a longer loop with 12-second timeouts and growing waits. Every method blocks the
 * calling thread on network calls and SystemClock.sleep, so none of them should run on the main
 * thread.
 */
package com.teltavel.plugin.main.logic;

import android.os.SystemClock;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.teltavel.plugin.floating.DeviceInfo;
import com.teltavel.plugin.floating.LogBuilder;
import com.teltavel.plugin.floating.ScreenUtils;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.logic.model.EpPluginConfig;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PluginConfigLoader {

    /**
     * No cache directives: every request of the loader sets the same empty rule.
     */
    private static final CacheControl DEFAULT_CACHE_CONTROL = new CacheControl.Builder().build();

    /**
     * Fills the ${baseUrl}, ${pluginId} and ${timestamp} placeholders of the configured template;
     * String.replace substitutes every occurrence. Example: 1,234,567 ms gives 1234 s, 1234 / 300
     * = 4, and 4 × 300 = 1200. Every request inside one window therefore builds the same URL.
     */
    private String buildConfigUrl() {
        PackConfig packConfig = ModPlugin.getInstance().getPackConfig();
        String baseUrl = packConfig.mainPluginConfig.getBaseUrl();
        // the timestamp is rounded down to a 300-second window
        String url = packConfig.mainPluginConfig.getPluginConfigUrl()
                .replace("${baseUrl}", baseUrl)
                .replace("${pluginId}", packConfig.pluginId)
                .replace("${timestamp}", String.valueOf(
                        (int) (ModPlugin.getInstance().getTimeSource().currentTimeMillis() / 1000L / 300L) * 300L));

        // A mid parameter is appended only when all of these hold: the channel id is -1, the eabi
        // value is neither 3 nor 64, and both device salt and device id are non-empty. Its value
        // is the MD5 hex of the id followed by the salt, so id "a" with salt "b" hashes "ab".
        int channelId = ModPlugin.getInstance().getChannelConfig().getChannelId();
        if (channelId == -1) {
            int eabi = new EabiResolver().getEabi();
            if (eabi != 3 && eabi != 64) {
                DeviceInfo deviceInfo = ModPlugin.getInstance().getDeviceInfoProvider().getDeviceInfo();
                String mdhc = deviceInfo.deviceSalt;
                String mdi = deviceInfo.deviceId;
                if (!ScreenUtils.isEmpty(mdhc) && !ScreenUtils.isEmpty(mdi)) {
                    url = LogBuilder.concat(url, "&mid=", EncryptUtils.encryptMD5ToString(mdi + mdhc));
                }
            }
        }
        return url;
    }

    /**
     * Overwrites the cache file (append is false) with whatever remains in the stream;
     * readCachedConfig reads the same path.
     */
    private void saveConfigData(InputStream inputStream) {
        PluginFileLayout pluginFileLayout = ModPlugin.getInstance().getFileLayout();
        File externalDir = pluginFileLayout.getDiskCacheDir();
        File configDataFile = new File(externalDir, "epPluginConfigData.json");
        FileIOUtils.writeFileFromIS(configDataFile, inputStream, false, null);
    }

    /**
     * Returns 0 when a response was parsed and stored. It returns 1 when every try failed but the
     * cached file parsed to a non-null config, which is then published in place of a fresh one. It
     * returns 3 when neither worked.
     */
    public int fetchConfig() {
        OkHttpClient baseClient = ModPlugin.getInstance().getHttpClient();
        // newBuilder keeps the shared client's settings and connection pool; the short timeouts
        // apply only to this derived client.
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.writeTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        String url = this.buildConfigUrl();
        Request.Builder requestBuilder = new Request.Builder().cacheControl(DEFAULT_CACHE_CONTROL);
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        // elapsedRealtime is monotonic, so wall-clock changes during the loop do not disturb the
        // time budget.
        long now = SystemClock.elapsedRealtime();
        long totalTime = 0L;
        int i = 0;
        boolean success = false;
        // At most 5 attempts, and no new one once 2 s have passed since the loop began.
        while (totalTime < 2000L && i <= 4 && !success) {
            // Only Gson parse errors and IOExceptions count as a failed try; any other runtime
            // exception leaves the method at once.
            try {
                Call call = client.newCall(request);
                // try-with-resources closes the response and its body on every path, including the
                // IOExceptions thrown inside.
                try (Response body = call.execute()) {
                    // Error codes and a missing body are turned into IOException so the shared
                    // catch treats them like network failures.
                    if (!body.isSuccessful()) {
                        throw new IOException("response error code:" + body.code());
                    }
                    ResponseBody responseBody = body.body();
                    if (responseBody == null) {
                        throw new IOException("response body is null");
                    }
                    InputStream is = responseBody.byteStream();
                    ByteArrayOutputStream boa = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) > -1) {
                        boa.write(buffer, 0, len);
                    }
                    boa.flush();
                    is.close();
                    // buffered so the same bytes can be parsed and then written to the cache file
                    ByteArrayInputStream bis = new ByteArrayInputStream(boa.toByteArray());
                    // ByteArrayInputStream ignores the read limit, so reset later rewinds to the
                    // first byte however much Gson consumed.
                    bis.mark(0);
                    Gson gson = new Gson();
                    InputStreamReader reader = new InputStreamReader(bis);
                    EpPluginConfig config = gson.fromJson(reader, EpPluginConfig.class);
                    ModPlugin.getInstance().getPluginConfigHolder().setPluginConfig(config);

                    readCachedConfig();
                    bis.reset();
                    saveConfigData(bis);
                    success = true;
                }
            } catch (JsonSyntaxException | JsonIOException | IOException e) {
                // the loop tries again
            }
            // Sleeps after every try, including the successful one. When tries fail instantly,
            // four sleeps push totalTime to at least 2000 ms, so the loop stops after four tries,
            // before the five-try limit.
            SystemClock.sleep(500L);
            totalTime = SystemClock.elapsedRealtime() - now;
            i++;
        }

        // The cached copy is consulted only here and its result replaces nothing when it is null,
        // leaving the holder as it was.
        if (!success) {
            EpPluginConfig fallback = this.readCachedConfig();
            if (fallback != null) {
                ModPlugin.getInstance().getPluginConfigHolder().setPluginConfig(fallback);
                return 1;
            } else {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Posts the text as one form field named data to the configured address, where only ${baseUrl}
     * is filled in. The request is sent up to 16 times (i from 0 to 15) until a response succeeds
     * with a body.
     */
    public void uploadData(String data) {
        OkHttpClient baseClient = ModPlugin.getInstance().getHttpClient();
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(12L, TimeUnit.SECONDS);
        builder.writeTimeout(12L, TimeUnit.SECONDS);
        builder.readTimeout(12L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        PackConfig packConfig = ModPlugin.getInstance().getPackConfig();
        String baseUrl = packConfig.mainPluginConfig.getBaseUrl();
        String url = packConfig.mainPluginConfig.getPostRealNameDataUrl().replace("${baseUrl}", baseUrl);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("data", data);
        Request.Builder requestBuilder = new Request.Builder().cacheControl(DEFAULT_CACHE_CONTROL);
        requestBuilder.post(formBuilder.build());
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        // randomSuffix is drawn once per call, in 0..3999 because % 4001 leaves it unchanged, so
        // every growth step adds the same amount.
        long waitInterval = 2000L;
        Random random = new Random();
        int randomSuffix = random.nextInt(4000) % 4001;
        int i = 0;
        boolean success = false;
        while (true) {
            if (i > 15 || success) break;
            try {
                Call call = client.newCall(request);
                try (Response body = call.execute()) {
                    if (!body.isSuccessful()) {
                        throw new IOException("response error code:" + body.code());
                    }
                    ResponseBody responseBody = body.body();
                    if (responseBody == null) {
                        throw new IOException("response body is null");
                    }
                    InputStream is = responseBody.byteStream();
                    saveConfigData(is);
                    success = true;
                }
            } catch (JsonSyntaxException | JsonIOException | IOException e) {
                // the loop tries again
            }
            // the wait grows with a random step until it reaches one minute
            if (waitInterval < 60000L) {
                // With randomSuffix 1000 each step adds 5000, giving waits of 7000, 12000 … 57000
                // and then 62000 ms. Growth stops there because 62000 is not below 60000, so the
                // final wait can pass one minute by less than one step.
                waitInterval += 4000 + randomSuffix;
            }
            // The wait also runs after a success and after the last try, before the exit check at
            // the loop's top. It polls in one-second sleeps, so it can overshoot the interval by
            // up to about a second.
            long start = SystemClock.elapsedRealtime();
            while (true) {
                if (SystemClock.elapsedRealtime() - start >= waitInterval) {
                    break;
                }
                SystemClock.sleep(1000L);
            }
            i++;
        }
    }

    /**
     * Sends the same GET as fetchConfig, but with 12-second timeouts and the 16-try growing-wait
     * loop. A successful body goes straight into the cache file without parsing and without
     * touching PluginConfigHolder.
     */
    public void fetchConfigWithRetry() {
        OkHttpClient baseClient = ModPlugin.getInstance().getHttpClient();
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(12L, TimeUnit.SECONDS);
        builder.writeTimeout(12L, TimeUnit.SECONDS);
        builder.readTimeout(12L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        String url = this.buildConfigUrl();
        Request.Builder requestBuilder = new Request.Builder().cacheControl(DEFAULT_CACHE_CONTROL);
        requestBuilder.get();
        requestBuilder.url(url);
        Request request = requestBuilder.build();

        long waitInterval = 2000L;
        Random random = new Random();
        int randomSuffix = random.nextInt(4000) % 4001;
        int i = 0;
        boolean success = false;
        while (true) {
            if (i > 15 || success) break;
            try {
                Call call = client.newCall(request);
                try (Response body = call.execute()) {
                    if (!body.isSuccessful()) {
                        throw new IOException("response error code:" + body.code());
                    }
                    ResponseBody responseBody = body.body();
                    if (responseBody == null) {
                        throw new IOException("response body is null");
                    }
                    InputStream is = responseBody.byteStream();
                    saveConfigData(is);
                    success = true;
                }
            } catch (JsonSyntaxException | JsonIOException | IOException e) {
                // the loop tries again
            }
            // the wait grows with a random step until it reaches one minute
            if (waitInterval < 60000L) {
                waitInterval += 4000 + randomSuffix;
            }
            long start = SystemClock.elapsedRealtime();
            while (true) {
                if (SystemClock.elapsedRealtime() - start >= waitInterval) {
                    break;
                }
                SystemClock.sleep(1000L);
            }
            i++;
        }
    }

    /**
     * Every exception is caught, so a missing, unreadable or malformed file gives null; Gson also
     * returns null for an empty file.
     */
    private EpPluginConfig readCachedConfig() {
        PluginFileLayout pluginFileLayout = ModPlugin.getInstance().getFileLayout();
        File externalDir = pluginFileLayout.getDiskCacheDir();
        File configDataFile = new File(externalDir, "epPluginConfigData.json");
        try (FileInputStream fis = new FileInputStream(configDataFile);
             InputStreamReader reader = new InputStreamReader(fis)) {
            Gson gson = new Gson();
            return gson.fromJson(reader, EpPluginConfig.class);
        } catch (Exception e) {
            return null;
        }
    }
}
