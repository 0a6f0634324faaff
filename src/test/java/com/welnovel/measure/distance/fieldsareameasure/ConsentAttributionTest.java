/*
 * Tests what the kit does when the app starts from the launcher: the consent form on the splash,
 * the one-time campaign attribution request, and first-use analytics events. Each test sets "ump."
 * and "ph." system properties, then newProcess() runs Application.onCreate again so the kit starts
 * with them, and launches through a new AppDriver. Results are read from the kit's log through the
 * KitLog rule. Because attribution and ad loading finish on other threads, await() settles the app
 * again and again until a condition holds. An AttributionServer on a free local port answers the
 * attribution and IP lookup URLs and counts the requests it gets.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telriro.ads.fullscreen.interstitial.InterstitialsApi;
import com.telriro.premiumhelper.PremiumHelper;
import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.IntroSliderActivity;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import servers.AttributionServer;

/** Consent on the splash, campaign attribution and first-use events, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAttributionTest {
    /**
     * Every property a test here may set; clean() clears each one so none leaks into the next
     * test.
     */
    private static final String[] SETTINGS = {
            "ump.consent_required", "ph.attribution_base_url", "ph.PH_CAMPAIGN_ATTRIBUTION_LINK", "ph.public_ip_url"};
    private AppDriver driver = new AppDriver();
    /**
     * Null unless the test started a server; clean() stops it.
     */
    private AttributionServer server;
    /**
     * Plants its log tree before each test and uproots it after, so events and log hold only this
     * test's lines.
     */
    @Rule
    public final AppDriver.KitLog kit = new AppDriver.KitLog();
    /** Analytics events (name and parameters) and the kit's other log lines, from any thread. */
    private final List<String> events = kit.events;
    private final List<String> log = kit.lines;

    @After
    public void clean() {
        for (String s : SETTINGS) System.clearProperty(s);
        if (server != null) server.stop();
    }

    /** The process starts anew (keeping the app's data): the kit is created again with the settings now set. */
    private void newProcess() {
        // No screen of the earlier start is left open when onCreate runs again.
        driver.closeAll();
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        driver = new AppDriver();
    }

    private void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the URLs are set before newProcess so the kit
        // reads them when it starts.
        server = new AttributionServer(0);
        server.start();
        System.setProperty("ph.attribution_base_url", server.baseUrl());
        System.setProperty("ph.public_ip_url", server.baseUrl() + "ip");
    }

    private void await(String what, BooleanSupplier done) throws InterruptedException {
        // Twenty seconds by default; the stalled-request test passes a longer limit.
        await(what, done, 20_000);
    }

    private void await(String what, BooleanSupplier done, long millis) throws InterruptedException {
        // Checks, settles the app, then sleeps 20 ms, until the condition holds or the deadline
        // passes. The failure message lists every event so far.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + "; events " + events);
            driver.settle();
        }
    }

    private long count(String event) {
        // The name must be followed by a space, so a longer event name that starts with it is not
        // counted.
        return events.stream().filter(e -> e.startsWith(event + " ")).count();
    }

    private static InterstitialsApi interstitials() {
        return PremiumHelper.getInstance().getAdsApi().getInterstitialsApi();
    }

    @Test
    public void requiredConsentIsAskedOnTheSplashAndAcceptingLetsAdsLoad() throws Exception {
        System.setProperty("ump.consent_required", "true");
        newProcess();
        driver.launch();
        // With consent required, the splash shows the form, and no consent and no loaded ad exist
        // before it is answered.
        assertTrue(AppDriver.texts(driver.topView()).contains("Your privacy"));
        assertFalse(PhUtils.isConsentObtained());
        assertFalse(interstitials().isInterstitialLoaded());
        // The splash resumes again: the kit took the first resume only.
        driver.leaveAndComeBack();

        // Accepting leads on to the intro, since plain launch() leaves the intro incomplete. Ads
        // then load, and privacy options become required.
        assertEquals(IntroSliderActivity.class, driver.click("Consent").getClass());
        assertTrue(PhUtils.isConsentObtained());
        assertTrue(PhUtils.isPrivacyOptionsRequired());
        await("an ad loads once consent is given", () -> interstitials().isInterstitialLoaded());
        assertTrue(count("consent_shown") > 0);
        assertEquals(1, count("consent_accepted"));

        // The form can be shown again from a later screen, and declining withdraws the consent.
        PhUtils.showConsent(driver.current());
        driver.click("Do not consent");
        assertFalse(PhUtils.isConsentObtained());
    }

    @Test
    public void payingUserIsNotAskedForConsent() {
        System.setProperty("ump.consent_required", "true");
        // Set before the new start, so the kit skips the form, requires no privacy options and
        // loads no ad, and the launcher goes straight to the intro.
        PremiumHelper.getInstance().getPreferences().set("has_active_purchase", true);
        newProcess();
        assertEquals(IntroSliderActivity.class, driver.launch().getClass());
        assertFalse(AppDriver.texts(driver.topView()).contains("Your privacy"));
        assertFalse(PhUtils.isPrivacyOptionsRequired());
        assertFalse(interstitials().isInterstitialLoaded());
    }

    @Test
    public void attributionIsSentOnceAcrossStartsAndItsAnswerReported() throws Exception {
        startServer();
        System.setProperty("ph.PH_CAMPAIGN_ATTRIBUTION_LINK", "spring-sale");
        newProcess();
        driver.launch();
        // The request and its report finish off the main thread, hence the wait. The server saw
        // exactly one request, and the event's campaign_name includes the link id.
        await("the attribution answer is reported", () -> count("campaign_attributed") == 1);
        assertEquals(1, server.requestCount());
        assertTrue(events.toString(), events.stream().anyMatch(e ->
                e.startsWith("campaign_attributed ") && e.contains("campaign_name=Campaign spring-sale")));

        newProcess();
        driver.launchToMain();
        // On the second start the kit logs that attributes were sent before and makes no second
        // request; ph_open is also counted only once across both starts.
        await("the second start checks", () -> Collections.frequency(log,
                "[AttributionManager] attributes were sent before. Return") == 1);
        assertEquals(1, server.requestCount());
        assertEquals(1, count("ph_open"));
    }

    @Test
    public void aStalledAttributionRequestEndsInAReportedFailureWithinItsTimeout() throws Exception {
        // The socket is bound but never accepts, so connections wait in its backlog with no reply
        // and each request runs until its timeout.
        try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String stalledUrl = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
            System.setProperty("ph.attribution_base_url", stalledUrl);
            System.setProperty("ph.public_ip_url", stalledUrl + "ip");
            System.setProperty("ph.PH_CAMPAIGN_ATTRIBUTION_LINK", "spring-sale");
            newProcess();
            driver.launch();
            // Thirty seconds for the IP lookup, thirty for the request.
            await("the stalled request is reported as failed", () -> count("campaign_attribution_crash") == 1, 75_000);
        }
    }

    @Test
    public void withoutALinkIdNothingIsSent() throws Exception {
        // The server runs but no link id is set. The kit reports insufficient params with
        // linkId=null while rdid has a value, and sends no request.
        startServer();
        newProcess();
        driver.launch();
        await("insufficient params reported", () -> count("campaign_insufficient_params") == 1);
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("campaign_insufficient_params ")
                && e.contains("linkId=null") && !e.contains("rdid=null")));
        assertEquals(0, server.requestCount());
    }

    @Test
    public void aFirstUseEventIsSentOncePerInstall() throws Exception {
        newProcess();
        driver.launch();
        await("an ad loads", () -> interstitials().isInterstitialLoaded());
        newProcess();
        driver.launchToMain();
        await("an ad loads on the next start", () -> interstitials().isInterstitialLoaded());
        // Each start loads an ad, so ad_loaded is counted twice, while the first-use event comes
        // only on the first start.
        assertEquals(2, count("ad_loaded"));
        assertEquals(1, count("ftue_interstitial_loaded"));
    }
}
