// Stand-in for Facebook Audience Network (not the real SDK): why a load failed.
package com.facebook.ads;

public class AdError {
    /** Code of a load that found no ad, as for an empty placement id. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
