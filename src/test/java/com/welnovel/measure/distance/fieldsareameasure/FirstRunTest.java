/*
 * Walks the first start from a fresh launch through two intro pages and the language list to the
 * main screen. It then checks that a later launch goes straight to the main screen. checked()
 * walks a view tree and collects the checked radio buttons, which tells which language row is
 * selected. The locale set by a language choice applies to the whole process, so the @After method
 * clears it before the next test.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.IntroSliderActivity;
import com.welnovel.measure.distance.fieldsareameasure.Language.SelectLanguageActivity;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The first run (intro, language choice, main screen) and a later start. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void defaultLocale() {
        // An empty locale list makes the app follow the system locale again; otherwise the French
        // or Spanish choice would carry into the next test.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    /** The names of the checked language rows. */
    private static List<String> checked(View v) {
        List<String> out = new ArrayList<>();
        // The view is checked before its children, so rows come out in tree order, top to bottom.
        if (v instanceof RadioButton && ((RadioButton) v).isChecked()) out.add(((RadioButton) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(checked(g.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void firstRunThroughIntroAndFrenchThenLaterStartGoesStraightToMain() {
        driver.launch();
        // On the first intro page, Next moves to the second page and stays in the intro activity.
        Activity shown = driver.click("Next");
        assertEquals(IntroSliderActivity.class, shown.getClass());
        assertTrue(AppDriver.texts(driver.topView()).contains(shown.getString(R.string.onboarding_2_title)));

        shown = driver.click("Next");
        assertEquals(SelectLanguageActivity.class, shown.getClass());
        // English starts checked. After Italian and then French are clicked, only French is
        // checked, so the rows act as a single choice.
        assertEquals(List.of("English"), checked(driver.topView()));
        driver.click("Italian (Italiano)");
        driver.click("French (Français)");
        assertEquals(List.of("French (Français)"), checked(driver.topView()));

        shown = driver.click("Next");
        assertEquals(MainActivity.class, shown.getClass());
        assertEquals("fr", shown.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("language", null));
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(PhUtils.isIntroComplete());
        // Back from the main screen leaves the app: the splash, intro and language screens are gone.
        assertEquals(null, driver.back());

        // A second driver makes a new launch; with the intro marked complete, the launch lands on
        // MainActivity.
        assertEquals(MainActivity.class, new AppDriver().launch().getClass());
    }

    @Test
    public void aSwipeToPageTwoThenNextOpensTheLanguageChoice() {
        Activity intro = driver.launch();
        ((ViewPager2) intro.findViewById(R.id.pager)).setCurrentItem(1);
        driver.settle();

        assertEquals(SelectLanguageActivity.class, driver.click("Next").getClass());
        assertTrue(intro.isDestroyed());
    }

    @Test
    public void aChoiceBelowTheFoldSurvivesScrollingTheList() {
        driver.launch();
        driver.click("Next");
        Activity languages = driver.click("Next");
        RecyclerView list = languages.findViewById(R.id.recyclerLanguages);
        // Position 8 lies below the visible rows, so scrolling away and back rebinds recycled row
        // views. The loop runs twice and checks that the choice follows the Spanish row and not a
        // reused view.
        list.scrollToPosition(8);
        driver.settle();
        driver.click("Spanish (Español)");
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(0);
            driver.settle();
            assertEquals(List.of(), checked(list));
            list.scrollToPosition(8);
            driver.settle();
            assertEquals(List.of("Spanish (Español)"), checked(list));
        }

        driver.click("Next");
        // Next saves the choice as the language tag "es".
        assertEquals("es", languages.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("language", null));
    }
}
