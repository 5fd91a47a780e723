/*
 * Robolectric tests of the NativeAdManager singleton. init turns a providers JSON into one
 * decorator per recognised provider, matching names in any case and skipping unknown ones. It
 * loads each decorator and calls back with "type:unitId" for every successful load. Because the
 * instance is shared, setUp clears isInited so each test can init again. The tests check
 * readiness, the placement of shown ads on the activity content, reloading on hide and retry
 * timing, partly through log lines captured by ShadowLog.
 */
package com.aldenex.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenex.nativead.decorator.INativeAdDecorator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.SdkActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    /**
     * Mixed-case names plus an unknown provider: expected to give admob, facebook and admob
     * decorators in this order, with u1 dropped.
     */
    private static final String ADMOB_FIRST = "{\"Providers\":["
            + "{\"Provider\":\"AdMob\",\"Params\":{\"SlotId\":\"a1\"}},"
            + "{\"Provider\":\"unknown\",\"Params\":{\"SlotId\":\"u1\"}},"
            + "{\"Provider\":\"FACEBOOK\",\"Params\":{\"SlotId\":\"f1\"}},"
            + "{\"Provider\":\"admob\",\"Params\":{\"SlotId\":\"a2\"}}]}";
    private static final String FACEBOOK_FIRST = "{\"Providers\":["
            + "{\"Provider\":\"facebook\",\"Params\":{\"SlotId\":\"f1\"}},"
            + "{\"Provider\":\"admob\",\"Params\":{\"SlotId\":\"a1\"}}]}";

    private final NativeAdManager manager = NativeAdManager.getInstance();
    private final List<String> loaded = new ArrayList<>();
    private SdkActivity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // Without this reset a second init on the shared instance would be ignored, as the
        // double-init test shows.
        manager.isInited = false;
        activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private void init(String unitConfigJson) {
        manager.init(activity, unitConfigJson, (type, unitId) -> loaded.add(type + ":" + unitId), true, false);
        // Runs the provider loads, which are answered on the main looper, so the decorators are
        // ready afterwards.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String display(int adViewType) {
        // A 300 by 120 ad at X 20 and Y 30; AdViewType 0 picks the small layout and 1 the medium.
        return "{\"Width\":300,\"Height\":120,\"X\":20,\"Y\":30,\"AdViewType\":" + adViewType + "}";
    }

    private static long logCount(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    /** The ad container that showNativeAd placed on the content. */
    private FrameLayout shownRoot() {
        // Exactly one child: the content frame holds nothing but the ad container.
        assertEquals(1, content.getChildCount());
        return (FrameLayout) content.getChildAt(0);
    }

    private String text(int id) {
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    @Test
    public void initMakesOneLoadedDecoratorPerKnownProviderInConfigOrder() {
        init(ADMOB_FIRST);

        List<String> types = new ArrayList<>();
        for (INativeAdDecorator decorator : manager.nativeAdDecorators) {
            types.add(decorator.getAdType());
        }
        assertEquals(List.of("admob", "facebook", "admob"), types);
        assertEquals(List.of("admob:a1", "facebook:f1", "admob:a2"), loaded);
        // Each provider SDK is initialised once even though admob appears twice.
        assertEquals(1, logCount("MobileAds", "initialize"));
        assertEquals(1, logCount("AudienceNetworkAds", "initialize"));
    }

    @Test
    public void beforeInitNothingAnswersAndOnlyTheFirstInitCounts() {
        // Before init every call is a no-op: nothing is ready or playing, and no view is added.
        assertFalse(manager.isNativeAdReady());
        assertFalse(manager.isNativeAdPlaying());
        manager.showNativeAd(display(0));
        manager.hideNativeAd();
        assertEquals(0, content.getChildCount());

        init(FACEBOOK_FIRST);
        List<INativeAdDecorator> decorators = manager.nativeAdDecorators;
        init(ADMOB_FIRST);

        // The second init changes nothing: the same decorators remain and the admob-first config
        // causes no loads.
        assertEquals(decorators, manager.nativeAdDecorators);
        assertEquals(List.of("facebook:f1", "admob:a1"), loaded);
    }

    @Test
    public void readyAfterLoadAndPlayingOnlyWhileShown() {
        init(ADMOB_FIRST);
        assertTrue(manager.isNativeAdReady());
        assertFalse(manager.isNativeAdPlaying());

        // Playing turns true at show, without idling the looper.
        manager.showNativeAd(display(0));
        assertTrue(manager.isNativeAdPlaying());
    }

    @Test
    public void showSmallPlacesTheFirstReadyProvidersViewFromTheDisplayJson() {
        init(ADMOB_FIRST);
        manager.showNativeAd(display(0));

        // Width and Height give the size, X the left margin and Y the bottom margin, with the
        // gravity centred.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shownRoot().getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(120, params.height);
        assertEquals(20, params.leftMargin);
        assertEquals(30, params.bottomMargin);
        assertEquals(Gravity.CENTER, params.gravity);
        // The test ad's title carries its slot id, proving that the first ready provider, a1, was
        // used.
        assertEquals("Test ad a1", text(R.id.primary));
        assertEquals("Test ad body", text(R.id.body));
        assertNotNull(((ImageView) content.findViewById(R.id.icon)).getDrawable());
        // The small admob layout has no media view.
        assertNull(content.findViewById(R.id.media_view));
    }

    @Test
    public void showMediumBindsMediaAndCallToAction() {
        init(FACEBOOK_FIRST);
        manager.showNativeAd(display(1));

        shownRoot();
        assertEquals("Test ad f1", text(R.id.native_ad_title));
        assertEquals("Install", text(R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, content.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertNotNull(((ImageView) content.findViewById(R.id.native_ad_media)).getDrawable());
        assertNotNull(((ImageView) content.findViewById(R.id.native_ad_icon)).getDrawable());
        // The medium facebook layout fills its ad choices container with one view.
        assertEquals(1, ((ViewGroup) content.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void eachProviderShowsItsOtherSize() {
        init(ADMOB_FIRST);
        manager.showNativeAd(display(1));
        assertNotNull(((ImageView) content.findViewById(R.id.media_view)).getDrawable());
        manager.hideNativeAd();

        // a1 is loading again, so the next ready provider in config order, facebook, shows.
        manager.showNativeAd(display(0));
        // Facebook's small layout uses the native_ad_title id, not admob's primary.
        assertEquals("Test ad f1", text(R.id.native_ad_title));
        assertEquals(1, ((ViewGroup) content.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void showWhilePlayingIsIgnored() {
        init(ADMOB_FIRST);
        manager.showNativeAd(display(0));
        // Ignored while the first ad plays, so the small layout without media stays.
        manager.showNativeAd(display(1));

        shownRoot();
        assertNull(content.findViewById(R.id.media_view));
    }

    @Test
    public void hideRemovesTheViewAndLoadsTheNextAd() {
        init(FACEBOOK_FIRST);
        manager.showNativeAd(display(0));
        loaded.clear();

        manager.hideNativeAd();
        assertEquals(0, content.getChildCount());
        assertFalse(manager.isNativeAdPlaying());
        // The reload requested on hide has not been answered yet.
        assertFalse(manager.nativeAdDecorators.get(0).isReady());

        idle();
        // Idling answers that reload, which is reported to the init callback again.
        assertEquals(List.of("facebook:f1"), loaded);
        assertTrue(manager.nativeAdDecorators.get(0).isReady());
    }

    @Test
    public void failedLoadIsRetriedAfter2_4_8_16ThenAgain2Seconds() {
        // An empty slot id makes the facebook load fail, logged with error code 1001.
        init("{\"Providers\":[{\"Provider\":\"facebook\",\"Params\":{\"SlotId\":\"\"}}]}");
        assertEquals(1, logCount("NativeAdManager", "onNativeAdLoadFailed: adType = facebook adUnitId =  errorCode is 1001"));

        // One "loadNativeAd" log line per load attempt counts the retries; the delays follow the
        // same 2, 4, 8, 16, then 2 s cycle as AdDecorator.
        long loads = logCount("NativeAdManager", "loadNativeAd");
        for (int seconds : new int[] {2, 4, 8, 16, 2}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 1));
            assertEquals(loads, logCount("NativeAdManager", "loadNativeAd"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(++loads, logCount("NativeAdManager", "loadNativeAd"));
        }
        // Nothing ever loads, so the callback list stays empty and no ad is ready.
        assertFalse(manager.isNativeAdReady());
        assertTrue(loaded.isEmpty());
    }
}
