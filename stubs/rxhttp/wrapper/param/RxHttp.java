package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's request entry (RxHttp is not served by the registry): form posts and GET
 * requests over the real OkHttp, answered as real RxJava 3 Observables. The system property
 * {@code rxhttp.hosts} ("host=127.0.0.1:port,...") points named hosts at local servers.
 */
public final class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    private RxHttp() {
    }

    /** The client every request goes through. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request and its answer. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** A form-encoded POST. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam("POST", url);
    }

    /** A GET: parameters go into the query string. */
    public static RxHttpFormParam get(String url) {
        return new RxHttpFormParam("GET", url);
    }
}
