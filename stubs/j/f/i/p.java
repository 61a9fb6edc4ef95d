package j.f.i;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's request entry (RxHttp is not served by the registry): form posts and GET
 * requests over the real OkHttp, answered as real RxJava 3 Observables. The system property
 * {@code rxhttp.hosts} ("host=127.0.0.1:port,...") points named hosts at local servers.
 */
public final class p {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    private p() {
    }

    /** init: the client every request goes through. */
    public static void p(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** setDebug: logs each request and its answer. */
    public static void s(boolean debug, boolean segmentPrint) {
        p.debug = debug;
    }

    /** postForm: a form-encoded POST. */
    public static r q(String url) {
        return new r("POST", url);
    }

    /** get: parameters go into the query string. */
    public static r l(String url) {
        return new r("GET", url);
    }
}
