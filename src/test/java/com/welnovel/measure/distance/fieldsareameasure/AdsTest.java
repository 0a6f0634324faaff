/*
 * Tests, under Robolectric, how the kit's interstitials and rewarded ads behave when the app asks
 * for them through PhUtils. Each test drives the app to the main screen with an AppDriver, asks
 * for an ad, then checks which activity ends up in front or what the recording callback got. Gates
 * are switched through "ph." system properties, which clear() removes after each test. Time-based
 * gates (capping, the background threshold) are crossed by idling the main looper rather than by
 * waiting. Leaving the app swaps in a fresh AppDriver without starting the kit again.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telriro.ads.FullscreenAdRequestCallback;
import com.telriro.ads.PhAdError;
import com.telriro.ads.fullscreen.PhFullscreenAdActivity;
import com.telriro.ads.fullscreen.rewarded.RewardedAdRequestCallback;
import com.telriro.premiumhelper.PremiumHelper;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Interstitials behind their gates, rewarded ads. The kit runs instrumented, so its clock
 * (capping, hot starts) is Robolectric's and moves as the test lets time pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telriro")
public class AdsTest {
    /**
     * The driver in use; leave() replaces it, so helpers read this field each time rather than
     * keeping a copy.
     */
    private AppDriver driver = new AppDriver();

    /** Records what an ad request reports. */
    static class Calls extends RewardedAdRequestCallback {
        /**
         * Events in arrival order: a string for each of the three lifecycle callbacks and the
         * PhAdError object itself for an error, so a test can compare the whole list with
         * List.of(...).
         */
        final List<Object> events = new ArrayList<>();
        @Override public void onStartShow() { events.add("shown"); }
        @Override public void onClosed() { events.add("closed"); }
        @Override public void onRewarded() { events.add("rewarded"); }
        @Override public void onError(PhAdError error) { events.add(error); }
    }

    @After
    public void clear() {
        // Closes every screen so no activity outlives the test; the properties are cleared after
        // that so a setting from one test does not reach the next.
        leave(true);
        for (String k : new String[] {"ph.PH_ALLOWED_AD_TYPES", "ph.PH_ADS_PROVIDER", "ph.PH_PREVENT_AD_FRAUD",
                "ph.ad_unit_interstitial", "ph.PH_INTERSTITIAL_CAPPING_TYPE", "ph.PH_BACKGROUND_INTERSTITIAL_THRESHOLD"}) {
            System.clearProperty(k);
        }
    }

    /** Asks for an interstitial with a recording callback; returns what it reported. */
    private List<Object> ask(Activity from) {
        // A new recorder per request, so the returned list holds only what this request reported.
        Calls calls = new Calls();
        PremiumHelper.getInstance().getAdsApi().getInterstitialsApi().showInterstitialAd(from, calls);
        // Lets the kit run until nothing changes, so an error or "shown" is already recorded when
        // the list is returned.
        driver.settle();
        return calls.events;
    }

    private void passTime(Duration d) {
        // Moves Robolectric's clock forward and runs whatever falls due on the main looper;
        // because the kit is instrumented, its capping and threshold checks see this time.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private void closeAd() {
        // The close id belongs to the ad activity, so this catches a test that tries to close
        // while no ad is in front.
        assertTrue(driver.current() instanceof PhFullscreenAdActivity);
        driver.click("ph_ad_close");
    }

    /** The user leaves the app (every screen closed) and, unless {@code away}, starts it again. */
    private Activity leave(boolean away) {
        driver.closeAll();
        driver = new AppDriver();
        // With away true the caller can keep its old Activity, as the background test does, and
        // ask from a screen that is gone.
        return away ? null : driver.launchToMain();
    }

    @Test
    public void interstitialFromMainIsShownClosedCappedThenShownAgain() {
        Activity main = driver.launchToMain();
        assertTrue(PremiumHelper.getInstance().getAdsApi().getInterstitialsApi().isInterstitialLoaded()); // preloaded
        PhUtils.showInterstitial(main);
        assertTrue(driver.settle() instanceof PhFullscreenAdActivity);
        // The first two texts of the ad window are its label and a line that names the provider.
        assertEquals(List.of("Ad", "Stand-in ad\nAdMob"), AppDriver.texts(driver.topView()).subList(0, 2));
        closeAd();
        assertTrue(driver.current() instanceof MainActivity);

        // Right after closing, a request is refused by capping: the callback gets only the error,
        // and PhUtils shows nothing.
        assertEquals(List.of(PhAdError.NoCappingTimePassed.INSTANCE), ask(main));
        PhUtils.showInterstitial(main);
        assertTrue(driver.settle() instanceof MainActivity);

        passTime(Duration.ofSeconds(30)); // PH_INTERSTITIAL_CAPPING_SECONDS' default
        // Once 30 seconds of looper time have passed, the same call shows an ad again.
        PhUtils.showInterstitial(main);
        assertTrue(driver.settle() instanceof PhFullscreenAdActivity);
    }

    @Test
    public void providerIsTheOneNamedByTheConfiguration() {
        System.setProperty("ph.PH_ADS_PROVIDER", "applovin");
        PhUtils.initialize(RuntimeEnvironment.getApplication()); // read when the kit starts
        PhUtils.showInterstitial(driver.launchToMain());
        driver.settle();
        // The provider line now names the provider chosen when the kit was started again.
        assertEquals("Stand-in ad\nAppLovin", AppDriver.texts(driver.topView()).get(1));
    }

    @Test
    public void payingUserIsShownNoInterstitial() {
        Activity main = driver.launchToMain();
        // Setting the flag after the main screen is up is enough: the next request is refused,
        // through both PhUtils and the direct API.
        PremiumHelper.getInstance().getPreferences().set("has_active_purchase", true);
        PhUtils.showInterstitial(main);
        assertTrue(driver.settle() instanceof MainActivity);
        assertEquals(List.of(PhAdError.HasActivePurchase.INSTANCE), ask(main));
    }

    @Test
    public void configurationGatesRefuseInTheirOrder() {
        System.setProperty("ph.ad_unit_interstitial", ""); // so no ad is ever loaded
        Activity main = driver.launchToMain();
        // Each step adds one more refusing setting while the earlier ones still hold, and the
        // error changes each time. This shows the order of the checks: allowed ad types first,
        // then ad fraud, then the ad unit. None of these settings needs the kit to be started
        // again.
        assertEquals(List.of(PhAdError.EmptyAdUnitId.INSTANCE), ask(main));
        System.setProperty("ph.PH_PREVENT_AD_FRAUD", "true");
        assertEquals(List.of(PhAdError.ForbiddenByAdFraud.INSTANCE), ask(main));
        System.setProperty("ph.PH_ALLOWED_AD_TYPES", "banner,rewarded");
        assertEquals(List.of(PhAdError.ForbiddenByConfiguration.INSTANCE), ask(main));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void noInterstitialInBackgroundNorSoonAfterReturning() {
        System.setProperty("ph.PH_BACKGROUND_INTERSTITIAL_THRESHOLD", "60000");
        Activity main = driver.launchToMain();
        leave(true);
        // main is a finished activity and the app has no screen, so the request is refused as made
        // in the background.
        assertEquals(List.of(PhAdError.AppIsInBackground.INSTANCE), ask(main));

        main = leave(false);
        // Coming back within the 60000 ms threshold is refused too; after 60 seconds of looper
        // time the ad shows.
        assertEquals(List.of(PhAdError.NoBackgroundThresholdTimePassed.INSTANCE), ask(main));
        passTime(Duration.ofSeconds(60));
        assertEquals(List.of("shown"), ask(main));
    }

    @Test
    public void globalCappingOutlivesANewProcessSessionCappingDoesNot() {
        Activity main = driver.launchToMain();
        PhUtils.showInterstitial(main);
        driver.settle();
        closeAd();
        PhUtils.initialize(main.getApplication()); // a new process, as App.onCreate does it
        assertEquals(List.of("shown"), ask(main)); // SESSION, the default

        // Set before this ad is closed and the kit is started again, so the capping started by the
        // close survives the new start until 30 seconds pass.
        System.setProperty("ph.PH_INTERSTITIAL_CAPPING_TYPE", "global");
        closeAd();
        PhUtils.initialize(main.getApplication());
        assertEquals(List.of(PhAdError.NoCappingTimePassed.INSTANCE), ask(main));
        passTime(Duration.ofSeconds(30));
        assertEquals(List.of("shown"), ask(main));
    }

    @Test
    public void rewardedAdRewardsOnceWatched() {
        Activity main = driver.launchToMain();
        Calls calls = new Calls();
        PhUtils.showRewardedAd(main, calls);
        assertTrue(driver.settle() instanceof PhFullscreenAdActivity);
        passTime(Duration.ofSeconds(5)); // ph.rewarded_watch_millis' default
        closeAd();
        // Shown, then rewarded once the watch time has passed, then closed, after which the main
        // screen is back in front.
        assertEquals(List.of("shown", "rewarded", "closed"), calls.events);
        assertTrue(driver.current() instanceof MainActivity);
    }
}
