package k.f.b;

/** Stand-in for the HTTP request library's cache modes. */
public enum b {
    ONLY_NETWORK
}
