/*
 * Static wrappers around the PremiumHelper library, grouped by area: setup, settings, purchases,
 * ads, legal pages, support, rating, analytics, remote configuration and consent. initialize
 * registers the app's main and intro activity classes with the helper and turns test ads off. Most
 * other methods fetch the helper through PremiumHelper.getInstance() and forward their arguments
 * unchanged. requestPermissions instead builds its own AskPermissions for the given activity, and
 * buildDefaultSettingsConfig only builds a config object without touching the helper.
 */
package com.welnovel.measure.distance.fieldsareameasure.utills;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.ads.FullscreenAdRequestCallback;
import com.telriro.ads.fullscreen.rewarded.RewardedAdRequestCallback;
import com.telriro.permissions.AskPermissions;
import com.telriro.permissions.PermissionResultCallback;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.settings.Settings;
import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.IntroSliderActivity;
import com.welnovel.measure.distance.fieldsareameasure.MainActivity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import timber.log.Timber;

public class PhUtils {

    // region Initialization
    public static void initialize(Application application) {
        // Takes the Application rather than an Activity, so it is meant to run once at app level
        // with no screen attached.
        PremiumHelper.Companion.initialize(application,
                new PremiumHelperConfiguration.Builder(application, false)
                        .useTestAds(false)
                        .mainActivityClass(MainActivity.class).introActivityClass(IntroSliderActivity.class)
                        .build()
        );
    }

    // endregion

    //region Settings
    public static Settings.Config buildDefaultSettingsConfig() {
        return new Settings.Config.Builder().build();
    }

    /**
     * Convenience overload that opens the settings screen with the default config from
     * buildDefaultSettingsConfig.
     */
    public static void openPhSettings(Activity fromActivity) {
        openPhSettings(fromActivity, buildDefaultSettingsConfig());
    }

    public static void openPhSettings(Activity fromActivity, Settings.Config config) {
        PremiumHelper.getInstance().getSettingsApi().openSettingActivity(fromActivity, config);
    }

    // endregion

    //region Premium Helper
    public static void onIntroFinished(Activity fromActivity) {
        PremiumHelper.getInstance().onIntroFinished(fromActivity);
    }

    public static boolean hasActivePurchase() {
        return PremiumHelper.getInstance().hasActivePurchase();
    }

    public static void setIntroComplete(boolean isComplete) {
        PremiumHelper.getInstance().setIntroComplete(isComplete);
    }

    public static boolean isIntroComplete() {
        return PremiumHelper.getInstance().isIntroComplete();
    }

    /**
     * Returns a Kotlin Flow rather than a single value, so Java callers must collect it to get
     * changes in purchase status.
     */
    public static Flow<Boolean> observePurchaseStatus() {
        return PremiumHelper.getInstance().observePurchaseStatus();
    }

    public static void shareMyApp(Context context) {
        PremiumHelper.getInstance().getShareApi().shareApp(context);
    }

    public static void openUrl(Context context, String url) {
        PremiumHelper.getInstance().getUtils().openUrl(context, url);
    }

    public static void setNightMode() {
        PremiumHelper.getInstance().getUtils().setNightMode();
    }

    public static void setDayMode() {
        PremiumHelper.getInstance().getUtils().setDayMode();
    }

    /**
     * Creates a new AskPermissions bound to the given activity on each call, and the callback
     * receives the result.
     */
    public static void requestPermissions(AppCompatActivity activity, List<String> permissions, PermissionResultCallback callback) {
        new AskPermissions(activity).requestPermissions(permissions, callback);
    }

    public static void showPremiumOffering(Activity activity, String offeringId) {
        PremiumHelper.getInstance().getPremiumRouteApi().showPremiumOffering(activity, offeringId);
    }

    //endregion

    // region Ads
    public static void showInterstitial(Activity fromActivity) {
        // Passes a new default FullscreenAdRequestCallback, so the caller gets no report of
        // whether the ad was shown.
        PremiumHelper.getInstance().getAdsApi().getInterstitialsApi().showInterstitialAd(fromActivity, new FullscreenAdRequestCallback());
    }

    /**
     * Unlike showInterstitial, the caller supplies the callback here and so can react to the
     * rewarded ad's result.
     */
    public static void showRewardedAd(Activity fromActivity, RewardedAdRequestCallback callback) {
        PremiumHelper.getInstance().getAdsApi().getRewardedApi().showRewardedAd(fromActivity, callback);
    }
    // endregion

    // region Legal
    public static void showTermsAndConditions(AppCompatActivity from) {
        PremiumHelper.getInstance().showTermsAndConditions(from);
    }

    public static void showPrivacyPolicy(Activity from) {
        PremiumHelper.getInstance().showPrivacyPolicy(from);
    }
    // endregion

    // region Contact Support
    public static void sendEmail(Activity from) {
        PremiumHelper.getInstance().getContactSupportApi().sendEmail(from);
    }
    // endregion

    // region User Rate
    public static void showRateDialog(FragmentManager fragmentManager) {
        PremiumHelper.getInstance().showRateDialog(fragmentManager);
    }

    public static void showHappyMomentOnNextActivity(AppCompatActivity from, int ordinal) {
        PremiumHelper.getInstance().showHappyMomentOnNextActivity(from, ordinal);
    }

    /**
     * Logs the calling activity's simple class name before forwarding to the helper with -1 and
     * the given ordinal.
     */
    public static void onHappyMoment(AppCompatActivity from, int ordinal) {
        Timber.d("onHappyMoment: Activity=%s", from.getClass().getSimpleName());
        PremiumHelper.getInstance().onHappyMoment(from, -1, ordinal);
    }

    public static void ignoreNextAppStart() {
        PremiumHelper.getInstance().ignoreNextAppStart();
    }

    // endregion

    // region Analytics
    public static void sendAnalyticsEvent(String eventName) {
        PremiumHelper.getInstance().getAnalytics().sendEvent(eventName);
    }
    // endregion

    // region Configurations

    //region RemoteConfigurations

    public static String getOpenWeatherConfiguration() {
        // Reads the "key_open_weather_map" remote value and falls back to an empty string, so
        // callers must check for empty before using it.
        return PremiumHelper.getInstance().getConfiguration().get("key_open_weather_map", "");
    }

    //endregion

    //region CMP

    public static boolean isConsentObtained() {
        return PremiumHelper.getInstance().getConsentApi().isConsentObtained();
    }

    public static boolean isPrivacyOptionsRequired() {
        return PremiumHelper.getInstance().getConsentApi().isPrivacyOptionsRequired();
    }

    /**
     * Opens the consent dialog through the settings API, not the consent API used by the two
     * checks above.
     */
    public static void showConsent(Context context) {
        PremiumHelper.getInstance().getSettingsApi().openCMPDialog(context);
    }

    //endregion
}
