/*
 * Checks that a fresh install, started from the launcher, opens on the intro slider with its first
 * page's title shown.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.IntroSliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallStartsOnTheIntroFirstPage() {
        AppDriver driver = new AppDriver();
        // launch returns the activity shown first.
        Activity shown = driver.launch();

        assertEquals(IntroSliderActivity.class, shown.getClass());
        assertTrue(AppDriver.texts(driver.topView()).contains(shown.getString(R.string.onboarding_1_title)));
    }
}
