/*
 * Tests the torch screen reached from the main screen. The camera service is given camera "0" with
 * a flash, and the switch is clicked through the driver. Each state is checked on the host torch,
 * on the screen's picture and label colors, and on the events the kit log records. A second test
 * leaves out the flash and expects the screen's notice, which OK closes.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import java.util.List;

/** The torch, from the main screen's Torch card, on the host's camera service. */
@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Collects the event names logged while the test runs, read through eventNames.
     */
    @Rule
    public final AppDriver.KitLog kit = new AppDriver.KitLog();

    /**
     * On and off swap the two label colors: the active label is white and the other takes the dark
     * primary color.
     */
    private void assertLit(Activity a, ShadowCameraManager camera, boolean on) {
        assertEquals(on, camera.getTorchMode("0"));
        ImageView picture = a.findViewById(R.id.iv_torch);
        assertEquals(on ? R.drawable.torch_on : R.drawable.torch_off,
                shadowOf(picture.getDrawable()).getCreatedFromResId());
        int white = a.getColor(R.color.white), dark = a.getColor(R.color.colorPrimaryDark);
        assertEquals(on ? white : dark, ((TextView) a.findViewById(R.id.tvSwitchOn)).getCurrentTextColor());
        assertEquals(on ? dark : white, ((TextView) a.findViewById(R.id.tvSwitchOff)).getCurrentTextColor());
    }

    @Test
    public void switchLightsTheHostTorchAndLeavingTurnsItOff() {
        Context app = RuntimeEnvironment.getApplication();
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Marks camera 0 as having a flash and gives the device the flash feature.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        camera.addCamera("0", flash);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);

        driver.launchToMain();
        // click returns the activity shown after the click.
        Activity a = driver.click("torch");
        assertEquals(TorchActivity.class, a.getClass());
        driver.click("switchOnOff");
        assertLit(a, camera, true);
        driver.click("switchOnOff");
        assertLit(a, camera, false);
        driver.click("switchOnOff");
        assertTrue(camera.getTorchMode("0"));
        List<String> events = kit.eventNames();
        // The slice starts at the first torch_on, so events logged before the switch was used are
        // ignored; three clicks give exactly on, off, on.
        assertEquals(List.of("torch_on", "torch_off", "torch_on"), events.subList(events.indexOf("torch_on"), events.size()));

        // The torch was left on, so leaving the screen is what turns it off.
        assertEquals(MainActivity.class, driver.back().getClass());
        assertFalse(camera.getTorchMode("0"));
    }

    @Test
    public void deviceWithoutFlashSaysSoAndOkClosesTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // This camera has no flash flag and the feature is not set, so the screen shows its
        // notice.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        driver.launchToMain();
        driver.click("torch");
        List<String> shown = AppDriver.texts(driver.topView());
        assertTrue(shown.toString(), shown.contains("Oops!") && shown.contains("Flash not available in this device..."));
        assertEquals(MainActivity.class, driver.click("OK").getClass());
    }
}
