/*
 * Robolectric tests of the banner, interstitial and rewarded decorators against the MAX stubs,
 * which answer loads on the main looper and fail any load with an empty ad unit id. The listener
 * records every callback as a string, so each test compares the exact order of events. The main
 * looper is driven by hand: idle() runs what is due now and idleFor() advances the clock, so
 * delayed retries and 30 s banner refreshes can be counted.
 */
package com.aldenex.applovinmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;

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
public class MaxAdDecoratorTest {
    private final List<String> events = new ArrayList<>();
    private final IAdStateListener listener = new IAdStateListener() {
        @Override
        public void loadAd(String adType, String adUnitId) {
            events.add("load " + adType + " " + adUnitId);
        }

        @Override
        public void onAdHidden(String adType, String adUnitId, boolean isWatchCompleted) {
            events.add("hidden " + adType + " " + adUnitId + " " + isWatchCompleted);
        }

        @Override
        public void onRewardedAdStart(String adUnitId) {
            events.add("start " + adUnitId);
        }

        @Override
        public void onRewardedAdComplete(String adUnitId) {
            events.add("complete " + adUnitId);
        }

        @Override
        public void onRewardedAdReward(String adUnitId) {
            events.add("reward " + adUnitId);
        }
    };
    private SdkActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the content view the
        // banner attaches to exists.
        activity = Robolectric.buildActivity(SdkActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Loads of the banner so far; while auto refresh is on, one more every 30 s. */
    private static long bannerLoads() {
        // The MaxAdView stub logs one line under its tag per successful load.
        return ShadowLog.getLogsForTag("MaxAdView").size();
    }

    @Test
    public void bannerSitsAtTheBottomAndHideShowSwitchVisibilityAndRefresh() {
        BannerAdDecorator banner = new BannerAdDecorator("b1", activity, listener);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is expected to be the last view added to the content frame.
        View adView = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        assertEquals((int) activity.getResources().getDimension(R.dimen.max_banner_height), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Recorded before any idle, so the decorator reports the load when it asks for one, not
        // when the ad arrives.
        assertEquals(List.of("load BannerAd b1"), events);

        // Trace: the first posted load runs at 0 ms and schedules a refresh at 30 000 ms, which
        // this idle also reaches, giving 2 loads.
        idleFor(30_000);
        assertTrue(banner.isReady());
        assertEquals(2, bannerLoads());

        // Hiding must stop auto refresh: a full minute then passes with no further load.
        banner.hide();
        assertEquals(View.GONE, adView.getVisibility());
        idleFor(60_000);
        assertEquals(2, bannerLoads());

        // Showing restarts refresh, which schedules the next load 30 s from now, so exactly one
        // more arrives.
        banner.show();
        assertEquals(View.VISIBLE, adView.getVisibility());
        idleFor(30_000);
        assertEquals(3, bannerLoads());
    }

    @Test
    public void bannerFailedLoadIsNotRetried() {
        new BannerAdDecorator("", activity, listener);
        // idle() answers the failed load, and the next 60 s cover every retry delay, yet only the
        // constructor's load is recorded, so the banner must not ask AdDecorator to retry.
        idle();
        idleFor(60_000);
        assertEquals(List.of("load BannerAd "), events);
    }

    @Test
    public void interstitialShowsWhenReadyReportsCompletedAndLoadsTheNext() {
        InterstitialAdDecorator interstitial = new InterstitialAdDecorator("i1", activity, listener);
        // Not ready yet, so this show does nothing and triggers no extra load.
        interstitial.show();
        idle();
        assertEquals(List.of("load InterstitialAd i1"), events);

        assertTrue(interstitial.isReady());
        interstitial.show();
        idle();
        // The second load is the replacement requested on hide, and it is reported before the
        // hidden event.
        assertEquals(List.of("load InterstitialAd i1", "load InterstitialAd i1", "hidden InterstitialAd i1 true"), events);
        assertTrue(interstitial.isReady());
    }

    @Test
    public void failedLoadIsRetriedAfter2_4_8_16ThenAgain2Seconds() {
        new InterstitialAdDecorator("", activity, listener);
        idle();
        // After the fourth failure the delay wraps back to 2 s. Each retried load fails within the
        // same idleFor(1), so the next delay is measured from that instant.
        for (int seconds : new int[] {2, 4, 8, 16, 2}) {
            int loads = events.size();
            idleFor(seconds * 1000L - 1);
            assertEquals(loads, events.size());
            idleFor(1);
            assertEquals(loads + 1, events.size());
        }
    }

    @Test
    public void rewardedReportsStartCompleteRewardThenHiddenCompleted() {
        RewardedAdDecorator rewarded = new RewardedAdDecorator("r1", activity, listener);
        idle();
        rewarded.show();
        idle();
        // Start, complete and reward arrive while the ad plays, between display and hide, and the
        // replacement load comes before the hidden report.
        assertEquals(List.of("load RewardedAd r1", "start r1", "complete r1", "reward r1",
                "load RewardedAd r1", "hidden RewardedAd r1 true"), events);
        assertTrue(rewarded.isReady());
    }

    @Test
    public void rewardedHiddenWithoutCompletingReportsFalseAfterAnEarlierCompletedOne() {
        RewardedAdDecorator rewarded = new RewardedAdDecorator("r1", activity, listener);
        idle();
        rewarded.show();
        idle();
        events.clear();

        // Display and hide are invoked directly, skipping the play step, so the false shows that
        // completion from the earlier ad does not carry over.
        MaxAd ad = new MaxAd("r1");
        rewarded.onAdDisplayed(ad);
        rewarded.onAdHidden(ad);
        assertEquals(List.of("load RewardedAd r1", "hidden RewardedAd r1 false"), events);
    }
}
