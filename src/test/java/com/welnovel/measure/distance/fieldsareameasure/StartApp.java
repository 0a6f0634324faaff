package com.welnovel.measure.distance.fieldsareameasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not a test): starts the app from its launcher on a fresh install, lets it
 * run, then does the actions of -Dstart.actions, separated by ';': click:TEXT_OR_ID, type:ID=TEXT (Done
 * sent), back, restart (start again from the launcher). For every screen it prints the activity and its
 * texts and writes a PNG into -Dstart.out (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    private int shot = 0;
    private final File out = new File(System.getProperty("start.out", "target/screens"));

    @Test
    public void start() throws Exception {
        // The device (411 x 891 dp, see @Config): a back camera with a flash, for the torch.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.hardware.camera2.CameraCharacteristics flash =
                org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((android.hardware.camera2.CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE))
                .addCamera("0", flash);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
        AppDriver driver = newDriver();
        driver.launch();
        for (String action : System.getProperty("start.actions", "").split(";")) {
            if (action.isBlank()) continue;
            System.out.println("== action " + action);
            int before = shot;
            String[] a = action.split(":", 2);
            switch (a[0].trim()) {
                case "click": driver.click(a[1]); break;
                case "type": {
                    String[] f = a[1].split("=", 2);
                    driver.type(f[0], f[1], true);
                    break;
                }
                case "back": driver.back(); break;
                case "restart": {
                    driver.closeAll();
                    driver = newDriver();
                    driver.launch();
                    break;
                }
                default: throw new IllegalArgumentException("unknown action " + action);
            }
            if (shot == before) show(driver, driver.current());
        }
    }

    private AppDriver newDriver() {
        AppDriver driver = new AppDriver();
        driver.onScreen = a -> show(driver, a);
        return driver;
    }

    private void show(AppDriver driver, Activity activity) {
        if (activity == null) return;
        try {
            File png = new File(out, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            boolean front = activity == driver.current();
            AppDriver.png(front ? driver.topView() : activity.getWindow().getDecorView(), png);
            System.out.println("== screen " + activity.getClass().getName() + " -> " + png);
            for (String t : AppDriver.texts(front ? driver.topView() : activity.getWindow().getDecorView())) {
                System.out.println("   " + t.replace('\n', ' '));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
