/*
 * Unit test of the package-private afState mapping, run on the JVM without Robolectric: only
 * "Non-organic" gives 1, while "Organic" and a missing key give 0.
 */
package com.aldenex.appsflyer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class AppsflyerManagerTest {

    @Test
    public void onlyNonOrganicInstallsGiveState1() {
        assertEquals(1, AppsflyerManager.afState(Collections.singletonMap("af_status", "Non-organic")));
        assertEquals(0, AppsflyerManager.afState(Collections.singletonMap("af_status", "Organic")));
        assertEquals(0, AppsflyerManager.afState(Collections.emptyMap()));
    }
}
