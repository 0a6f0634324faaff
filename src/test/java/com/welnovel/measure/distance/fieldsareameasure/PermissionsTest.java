/*
 * Drives location permission requests from the main screen through PermissionUtils and PhUtils,
 * and plays the system prompt itself. Each test makes a request, then calls answer to grant some
 * of the asked permissions, deny the rest and hand the result back to the activity. A denial with
 * the rationale flag off is treated by the app as permanent and brings up the app's own permission
 * dialog. Tests click that dialog's buttons through the driver, then check the callback reports
 * and any settings intent the driver recorded.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.welnovel.measure.distance.fieldsareameasure.utills.PermissionUtils;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asking for location on the main screen, answered by the host (Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own driver, results list
     * and recorder.
     */
    private final AppDriver driver = new AppDriver();
    private final List<String> results = new ArrayList<>();
    /**
     * Each report becomes "granted,permanently", so an ordinary denial reads "false,false" and a
     * grant reads "true,false".
     */
    private final PermissionUtils.PermissionRequestCallback record = (granted, permanently) ->
            results.add(granted + "," + permanently);

    /**
     * Fails the test at once unless launching lands on MainActivity, so the cast that follows
     * holds.
     */
    private AppCompatActivity main() {
        Activity a = driver.launchToMain();
        assertEquals(MainActivity.class, a.getClass());
        return (AppCompatActivity) a;
    }

    /**
     * The host's prompt: grants the given permissions of the last request, denies the rest, and hands
     * the answer back as the system does (the prompt's result to the asking activity).
     */
    private PermissionsRequest answer(Activity a, boolean rationale, String... granted) {
        // Only the most recent request recorded on the activity is answered, so call this right
        // after the request under test.
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        List<String> yes = Arrays.asList(granted);
        int[] grants = new int[r.requestedPermissions.length];
        for (int i = 0; i < grants.length; i++) {
            String p = r.requestedPermissions[i];
            boolean grant = yes.contains(p);
            if (grant) shadowOf(a.getApplication()).grantPermissions(p);
            else shadowOf(a.getApplication()).denyPermissions(p);
            // Rationale is set only for denied permissions. For example, answer(a, false) on FINE
            // denies it with no rationale, and the second test shows that this raises the app's
            // own dialog.
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, !grant && rationale);
            // Results stay parallel to requestedPermissions, in the same order.
            grants[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The result is delivered against the intent the package manager builds for these
        // permissions, which lets the shadow match it to the pending request.
        Intent prompt = a.getPackageManager().buildRequestPermissionsIntent(r.requestedPermissions);
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, r.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants));
        // Lets posted callbacks and dialogs run before the caller asserts.
        driver.settle();
        return r;
    }

    private void assertSettingsOpened(Activity a) {
        // Reads the last intent the driver recorded as leaving the app.
        Intent settings = driver.external.get(driver.external.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void fineLocationDeniedThenGrantedThenReportedWithoutPrompt() {
        AppCompatActivity a = main();
        assertFalse(PermissionUtils.hasPermission(a, ACCESS_FINE_LOCATION));

        PermissionUtils.requestPermission(a, ACCESS_FINE_LOCATION, record);
        // Denied with rationale: this is reported as an ordinary denial, and no dialog appears.
        PermissionsRequest first = answer(a, true);
        assertEquals(List.of(ACCESS_FINE_LOCATION), Arrays.asList(first.requestedPermissions));
        assertEquals(List.of("false,false"), results);
        assertFalse(AppDriver.texts(driver.topView()).contains(a.getString(R.string.ph_permission_dialog_title)));

        PermissionUtils.requestPermission(a, ACCESS_FINE_LOCATION, record);
        PermissionsRequest second = answer(a, true, ACCESS_FINE_LOCATION);
        // A second call reaches the system again instead of reusing the first answer.
        assertNotSame(first, second);
        assertEquals(List.of("false,false", "true,false"), results);
        assertTrue(PermissionUtils.hasPermission(a, ACCESS_FINE_LOCATION));

        // With the permission now held, PhUtils reports success at once without a new prompt,
        // which the unchanged last request confirms.
        List<String> kit = new ArrayList<>();
        PhUtils.requestPermissions(a, List.of(ACCESS_FINE_LOCATION), (granted, permissions, permanently) ->
                kit.add(granted + "," + permissions + "," + permanently));
        assertEquals(List.of("true,[" + ACCESS_FINE_LOCATION + "],false"), kit);
        assertSame(second, shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void permanentDenialOpensSettingsAndAsksAgainOnReturn() throws Exception {
        AppCompatActivity a = main();
        PermissionUtils.requestPermission(a, ACCESS_FINE_LOCATION, record);
        // Denied without rationale, so the app shows its own dialog instead of reporting.
        PermissionsRequest first = answer(a, false);
        List<String> dialog = AppDriver.texts(driver.topView());
        assertTrue(dialog.toString(), dialog.contains(a.getString(R.string.ph_permission_dialog_title)));

        driver.click(a.getString(R.string.ph_permission_dialog_positive));
        assertSettingsOpened(a);
        // Opening settings reports nothing yet; the answer comes only after the user returns.
        assertEquals(List.of(), results);

        // Coming back from settings makes the app ask again, which shows up as a new request.
        driver.leaveAndComeBack();
        assertNotSame(first, shadowOf(a).getLastRequestedPermission());
        answer(a, false, ACCESS_FINE_LOCATION);
        assertEquals(List.of("true,false"), results);
    }

    @Test
    public void cancelReportsPermanentDenialAndTheLocationDialogOpensSettings() {
        AppCompatActivity a = main();
        List<String> kit = new ArrayList<>();
        PhUtils.requestPermissions(a, List.of(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                (granted, permissions, permanently) -> kit.add(granted + "," + permissions + "," + permanently));
        // Only COARSE is granted; FINE is denied without rationale.
        answer(a, false, ACCESS_COARSE_LOCATION);
        driver.click(a.getString(R.string.ph_permission_dialog_negative));
        // Cancelling reports only the permission still missing, marks it permanent and opens no
        // settings.
        assertEquals(List.of("false,[" + ACCESS_FINE_LOCATION + "],true"), kit);
        assertFalse(driver.external.stream().anyMatch(i -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())));

        PermissionUtils.requestPermission(a, ACCESS_FINE_LOCATION, record);
        answer(a, false);
        // Through PermissionUtils the same cancel reports "false,true", then shows a location
        // dialog whose button opens settings.
        driver.click(a.getString(R.string.ph_permission_dialog_negative));
        assertEquals(List.of("false,true"), results);
        List<String> dialog = AppDriver.texts(driver.topView());
        assertTrue(dialog.toString(), dialog.contains("You have denied location permission."));
        driver.click("Open Settings");
        assertSettingsOpened(a);
    }
}
