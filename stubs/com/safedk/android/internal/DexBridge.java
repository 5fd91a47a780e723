// Stand-in for SafeDK (not the real SDK): the instrumentation hook, which does nothing here.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
