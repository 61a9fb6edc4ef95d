package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's plugin settings (RxHttp is not served by the registry): the answer cache.
 * With REQUEST_NETWORK_FAILED_READ_CACHE a request whose network call fails is answered from the
 * last body stored for the same URL and parameters, leaving out the excluded keys.
 */
public final class RxHttpPlugins {
    private static File cacheDir;
    private static CacheMode cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    /** The cache's folder, size in bytes and mode. */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMode = mode;
    }

    /** Parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static String key(String request, Map<String, Object> params) {
        Map<String, Object> kept = new TreeMap<>(params);
        kept.keySet().removeAll(excludedKeys);
        return Integer.toHexString((request + kept).hashCode());
    }

    public static void write(String key, String body) {
        if (cacheMode != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
            try {
                Files.write(new File(cacheDir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // A cache that can't be written only loses the fallback.
            }
        }
    }

    public static String read(String key) {
        File file = cacheMode == null ? null : new File(cacheDir, key);
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
