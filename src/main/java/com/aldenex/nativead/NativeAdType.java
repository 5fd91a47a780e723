/*
 * Lowercase provider names that the manager matches lowercased config entries against.
 */
package com.aldenex.nativead;

public class NativeAdType {
    public static final String admob = "admob";
    public static final String facebook = "facebook";
}
