/*
 * The state is static so SdkApplication can set it before any instance exists; tests reset it to
 * -1 between runs.
 */
package sdk;

import android.app.Activity;

/**
 * The launcher activity. It keeps the attribution state that SdkApplication hands it.
 */
public class SdkActivity extends Activity {
    /**
     * 1 for a non-organic install, 0 for any other; -1 until a state arrives.
     */
    static int afState = -1;

    public static void receiveAfState(int af) {
        afState = af;
    }
}
