package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.telriro.premiumhelper.PremiumHelper;
import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.IntroSliderActivity;
import com.welnovel.measure.distance.fieldsareameasure.utills.PermissionUtils;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import servers.AttributionServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ZzCoreKitScratchTest {
    final List<String> logs = java.util.Collections.synchronizedList(new ArrayList<>());

    void plant() {
        Timber.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(tag + ": " + message);
            }
        });
    }

    @After public void clean() {
        Timber.uprootAll();
        System.clearProperty("ump.consent_required");
        System.clearProperty("ph.attribution_base_url");
        System.clearProperty("ph.PH_CAMPAIGN_ATTRIBUTION_LINK");
    }

    @Test public void consentRequired() {
        System.setProperty("ump.consent_required", "true");
        plant();
        AppDriver d = new AppDriver();
        d.launch();
        List<String> t = AppDriver.texts(d.topView());
        System.out.println("SCRATCH consent texts " + t);
        assertTrue(t.contains("Consent"));
        Activity a = d.click("Consent");
        assertEquals(IntroSliderActivity.class, a.getClass());
        assertTrue(PhUtils.isConsentObtained());
        assertTrue(PhUtils.isPrivacyOptionsRequired());
        PhUtils.showConsent(a);
        d.settle();
        System.out.println("SCRATCH privacy texts " + AppDriver.texts(d.topView()));
        d.click("Do not consent");
        assertFalse(PhUtils.isConsentObtained());
        System.out.println("SCRATCH logs " + logs);
    }

    @Test public void attribution() throws Exception {
        AttributionServer server = new AttributionServer(0);
        server.start();
        try {
            System.setProperty("ph.attribution_base_url", server.baseUrl());
            System.setProperty("ph.PH_CAMPAIGN_ATTRIBUTION_LINK", "link-42");
            plant();
            AppDriver d = new AppDriver();
            d.launch();
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end && logs.stream().noneMatch(l -> l.contains("campaign_attributed"))) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("SCRATCH attr logs " + logs.stream().filter(l -> l.startsWith("PhAnalytics")).toList());
            assertEquals(1, server.requestCount());
        } finally {
            server.stop();
        }
    }

    @Test public void settingsRateShareIntro() {
        AppDriver d = new AppDriver();
        Activity intro = d.launch();
        PhUtils.openPhSettings(intro);
        Activity s = d.settle();
        System.out.println("SCRATCH settings " + s.getClass() + " " + AppDriver.texts(d.topView()));
        d.click("Share app");
        System.out.println("SCRATCH external " + d.external);
        d.click("Rate us");
        System.out.println("SCRATCH rate " + AppDriver.texts(d.topView()));
        d.click("Later");
        d.click("Contact support");
        d.click("Privacy policy");
        System.out.println("SCRATCH external " + d.external);
        d.back();
        assertFalse(PhUtils.hasActivePurchase());
        PhUtils.onHappyMoment((AppCompatActivity) d.current(), 1);
        d.settle();
        System.out.println("SCRATCH happy " + AppDriver.texts(d.topView()));
        PhUtils.setIntroComplete(true);
        PhUtils.onIntroFinished(d.current());
        Activity m = d.settle();
        assertEquals(MainActivity.class, m.getClass());
        assertTrue(PhUtils.isIntroComplete());
    }

    @Test public void permissionDenied() {
        AppDriver d = new AppDriver();
        AppCompatActivity a = (AppCompatActivity) d.launch();
        boolean[] res = new boolean[3];
        PermissionUtils.requestPermission(a, Manifest.permission.ACCESS_FINE_LOCATION, (g, p) -> { res[0] = true; res[1] = g; res[2] = p; });
        d.settle();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        System.out.println("SCRATCH req " + (req == null ? null : java.util.Arrays.toString(req.requestedPermissions)));
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        d.settle();
        System.out.println("SCRATCH perm dialog " + AppDriver.texts(d.topView()));
        d.click("Cancel");
        System.out.println("SCRATCH perm result " + java.util.Arrays.toString(res) + " top " + AppDriver.texts(d.topView()));
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean[] res2 = new boolean[3];
        PermissionUtils.requestPermission(a, Manifest.permission.ACCESS_FINE_LOCATION, (g, p) -> { res2[0] = true; res2[1] = g; res2[2] = p; });
        d.settle();
        System.out.println("SCRATCH perm granted " + java.util.Arrays.toString(res2));
    }
}
