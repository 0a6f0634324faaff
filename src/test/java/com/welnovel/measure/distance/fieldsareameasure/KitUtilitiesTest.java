/*
 * Calls the PhUtils wrappers and the small helpers from the app's running screens and checks what
 * each one does. It checks the intents they start, which the driver records in its external list,
 * and the settings screen. It also checks night and day mode, the rate dialog in its three
 * timings, the remote setting and purchase state, network detection, and the card views'
 * attributes. The @After method undoes the night mode and the system property, which would
 * otherwise outlast the test.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.settings.SettingsActivity;
import com.welnovel.measure.distance.fieldsareameasure.customView.MyCardViewRed;
import com.welnovel.measure.distance.fieldsareameasure.notes.ListNotesActivity;
import com.welnovel.measure.distance.fieldsareameasure.utills.CommonMethods;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;
import com.welnovel.measure.distance.fieldsareameasure.weather.Find_weather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** The kit's pass-throughs in PhUtils and the small utilities, called from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class KitUtilitiesTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void resetNightMode() {
        // Night mode is a process-wide AppCompat default, so it is set back to following the
        // system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        System.clearProperty("ph.key_open_weather_map");
    }

    @Test
    public void passThroughsStartTheirIntentsAndTheSettingsScreen() {
        AppCompatActivity main = (AppCompatActivity) driver.launchToMain();
        String url = "https://example.org/help";
        PhUtils.shareMyApp(main);
        PhUtils.openUrl(main, url);
        CommonMethods.Companion.openWebPage(main, url);
        // Checked at this point, after openWebPage and before the terms, privacy and mail calls.
        assertTrue(PremiumHelper.getInstance().getPreferences().isNextAppStartIgnored());
        PhUtils.showTermsAndConditions(main);
        PhUtils.showPrivacyPolicy(main);
        PhUtils.sendEmail(main);
        driver.settle();

        // Six intents are started: the share, two URL views, terms, privacy and mail. The settings
        // screen opened later is an in-app activity and is not counted here.
        assertEquals(6, driver.external.size());
        java.util.Collections.reverse(driver.external); // the started intents come back latest first
        // The first started intent wraps the real one in EXTRA_INTENT, and that inner intent
        // carries the ACTION_SEND with the store link as its text.
        Intent send = driver.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertView(url, driver.external.get(1));
        assertView(url, driver.external.get(2));
        assertView(main.getString(R.string.terms_url), driver.external.get(3));
        assertView(main.getString(R.string.privacy_url), driver.external.get(4));
        Intent mail = driver.external.get(5);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.support_email), mail.getDataString());

        PhUtils.openPhSettings(main);
        // Settings opens inside the app, so settle returns it as the current activity instead of
        // adding to external.
        assertTrue(driver.settle() instanceof SettingsActivity);
        assertTrue(AppDriver.texts(driver.topView()).contains(main.getString(R.string.ph_settings_share_app)));
    }

    @Test
    public void nightAndDayModeApplyToTheShownScreen() {
        driver.launchToMain();
        // setNightMode changes the AppCompat default. settle lets the shown screen pick up the new
        // uiMode, which uiNight reads.
        PhUtils.setNightMode();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiNight(driver.settle()));
        PhUtils.setDayMode();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, uiNight(driver.settle()));
    }

    @Test
    public void rateDialogShowsNowAfterAHappyMomentAndOnTheNextScreen() {
        AppCompatActivity main = (AppCompatActivity) driver.launchToMain();
        // The dialog is found later by its fragment tag "PhRateDialog".
        PhUtils.showRateDialog(main.getSupportFragmentManager());
        assertRateDialog(driver.settle());
        // The positive button opens the app's store page as an ACTION_VIEW intent, the first one
        // recorded in this test.
        driver.click(main.getString(R.string.ph_rate_dialog_positive));
        assertView("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                driver.external.get(0));

        // With 1 passed, the happy moment shows the dialog on the current screen right away.
        PhUtils.onHappyMoment(main, 1);
        assertRateDialog(driver.settle());
        driver.click(main.getString(R.string.ph_rate_dialog_negative));

        // Put off to the next activity: nothing is attached to the main screen now, and the dialog
        // appears once the Notes screen opens.
        PhUtils.showHappyMomentOnNextActivity(main, 1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PhRateDialog"));
        FragmentActivity notes = (FragmentActivity) driver.click("Notes");
        assertTrue(notes instanceof ListNotesActivity);
        assertRateDialog(notes);
    }

    @Test
    public void remoteConfigurationComesFromTheSettingAndPurchaseStaysUnpaid() throws Exception {
        driver.launchToMain();
        // With no property set the setting is empty; the system property ph.key_open_weather_map
        // supplies the value.
        assertEquals("", PhUtils.getOpenWeatherConfiguration());
        System.setProperty("ph.key_open_weather_map", "abc123");
        assertEquals("abc123", PhUtils.getOpenWeatherConfiguration());

        assertFalse(PhUtils.hasActivePurchase());
        // runBlocking runs the suspend call from Java: the lambda gets the scope and continuation
        // and passes the continuation to FlowKt.first. That returns the first purchase status the
        // flow emits, which is false.
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(PhUtils.observePurchaseStatus(), cont));
        assertEquals(false, first);
    }

    @Test
    public void networkOnlineFollowsTheHostConnectivity() {
        driver.launchToMain();
        Find_weather weather = (Find_weather) driver.click("weather");
        ConnectivityManager cm = (ConnectivityManager) weather.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The three cases show that either connection being up is enough: mobile alone is online,
        // none is offline, and wifi alone is online again. Both the activity's check and the
        // shared helper must agree.
        setNetwork(cm, ConnectivityManager.TYPE_MOBILE, true);
        setNetwork(cm, ConnectivityManager.TYPE_WIFI, false);
        assertTrue(weather.isNetworkOnline());
        assertTrue(CommonMethods.Companion.isNetworkOnline(weather));

        setNetwork(cm, ConnectivityManager.TYPE_MOBILE, false);
        assertFalse(weather.isNetworkOnline());
        assertFalse(CommonMethods.Companion.isNetworkOnline(weather));

        setNetwork(cm, ConnectivityManager.TYPE_WIFI, true);
        assertTrue(weather.isNetworkOnline());
        assertTrue(CommonMethods.Companion.isNetworkOnline(weather));
    }

    @Test
    public void cardViewsTakeTheirAttributes() {
        AppCompatActivity main = (AppCompatActivity) driver.launchToMain();
        // The Notes card is found by its name in the main screen's view tree.
        android.view.View notes = AppDriver.find(driver.topView(), "Notes");
        assertEquals(main.getString(R.string.notes), text(notes, R.id.option_name));
        assertEquals(main.getString(R.string.main_notes_des), text(notes, R.id.option_des));
        assertNotNull(((ImageView) notes.findViewById(R.id.option_image)).getDrawable());
        // The plain card's background is a ColorDrawable in the bg_color given to it.
        assertEquals(main.getColor(R.color.card_color),
                ((ColorDrawable) notes.findViewById(R.id.container_card_view).getBackground()).getColor());

        // The red card gets the same bg_color attribute (card_color), yet the expected background
        // is R.color.red.
        MyCardViewRed red = new MyCardViewRed(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.option_text, "@string/torch")
                .addAttribute(R.attr.option_des, "@string/main_torch_des")
                .addAttribute(R.attr.option_icon, "@drawable/ic_torch")
                .addAttribute(R.attr.bg_color, "@color/card_color")
                .build());
        assertEquals(main.getString(R.string.torch), text(red, R.id.option_name));
        assertEquals(main.getString(R.string.main_torch_des), text(red, R.id.option_des));
        assertNotNull(((ImageView) red.findViewById(R.id.option_image)).getDrawable());
        assertEquals(main.getColor(R.color.red),
                ((ColorDrawable) red.findViewById(R.id.container_card_view).getBackground()).getColor());
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void assertRateDialog(android.app.Activity activity) {
        DialogFragment rate = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("PhRateDialog");
        assertNotNull(rate);
        // getDialog is non-null only after the fragment has been shown, so this also requires the
        // dialog to be created.
        assertTrue(rate.getDialog().isShowing());
    }

    private static int uiNight(android.app.Activity activity) {
        // The mask keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_NO.
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private static String text(android.view.View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static void setNetwork(ConnectivityManager cm, int type, boolean connected) {
        // The arguments are the detailed state, the type, subtype 0, available = true and the
        // coarse state; connected and disconnected set both states together.
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
