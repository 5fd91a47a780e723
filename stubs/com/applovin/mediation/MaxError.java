// Stand-in for AppLovin MAX (not the real SDK): why a load failed.
package com.applovin.mediation;

/**
 * Carries only a code, unlike the MAX MaxError, which also gives a message.
 */
public class MaxError {
    /** Code of a load that found no ad, as for an empty ad unit id. */
    public static final int NO_FILL = 204;

    private final int code;

    public MaxError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
