package j.f.b;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served by the registry).
 */
public enum b {
    /** Ask the network; read the cache only when that fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
