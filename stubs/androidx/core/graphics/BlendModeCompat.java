package androidx.core.graphics;

/** Stand-in for androidx BlendModeCompat: the blend modes callers name. */
public enum BlendModeCompat {
    SRC_ATOP
}
