/*
 * Opens the paywall from the main screen's premium button and checks what it shows and what buying
 * and closing do. It covers the regular paywall, the one-time offer, the start_like_pro offering
 * and the server-driven paywall. Kit options come from system properties set at the start of each
 * test and cleared in @After, so they never carry over. The last test runs ImageCacher directly
 * against an ImageLoader whose interceptor fails every request and records it.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.telriro.premium.PhPremiumActivity;
import com.telriro.premiumhelper.R;
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher;
import com.telriro.premiumhelper.serverdriven.ui.JsonViewState;
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenPaywallActivity;
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenViewModel;
import com.utsman.composeremote.component.LayoutWithVariables;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.intercept.Interceptor;
import coil3.request.CachePolicy;
import coil3.request.ErrorResult;
import coil3.request.ImageResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** The paywall from the main screen's premium button, and the server-driven paywall. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void clear() {
        // Every property any test here sets is cleared, so each test starts from the default
        // paywall.
        for (String k : new String[] {"ph.PH_ONETIME_OFFER_ENABLED", "ph.PH_SERVER_DRIVEN_PAYWALL",
                "ph.PH_SDUI_LAYOUT_ID", "ph.billing_products"}) {
            System.clearProperty(k);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void premiumButtonShowsPriceBuyLeavesUserUnpaidCloseReturns() {
        driver.launchToMain();
        Activity paywall = driver.click("premiumButton");
        assertTrue(paywall instanceof PhPremiumActivity);
        assertEquals("Start like a Pro", text(paywall, R.id.tvTitle));
        // The price text comes from the billing product the kit loads, shown as price per month.
        assertEquals("$4.99 / month", text(paywall, R.id.tvPriceCurrent));
        assertEquals("Continue", text(paywall, R.id.btnCta));
        assertEquals(paywall.getString(R.string.premium_subscription_info), text(paywall, R.id.tvTerms));
        assertFalse(paywall.findViewById(R.id.progress).isShown());

        // Buying leaves the same paywall in front, with a toast and no active purchase.
        assertEquals(paywall, driver.click("btnCta"));
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(PhUtils.hasActivePurchase());
        assertTrue(driver.click("btnClose") instanceof MainActivity);
    }

    @Test
    public void oneTimeOfferAndStartLikeAProShowTheDiscount() {
        // The property must be set before launch so that the premium button opens the one-time
        // offer.
        System.setProperty("ph.PH_ONETIME_OFFER_ENABLED", "true");
        Activity main = driver.launchToMain();
        Activity offer = driver.click("premiumButton");
        assertEquals("Limited time offer", text(offer, R.id.tvTitle));
        // The countdown starts from a full day, so the pattern allows up to ten minutes to pass
        // before this check.
        assertTrue(text(offer, R.id.tvSubTitle).matches("23:5\\d:\\d\\d")); // the day's countdown
        assertEquals("One-time offer", text(offer, R.id.tvOfferInfo));
        assertFalse(offer.findViewById(R.id.imvCrown).isShown());
        assertEquals("$2.99 / month", text(offer, R.id.tvPriceCurrent));
        TextView old = offer.findViewById(R.id.tvPriceOld);
        assertEquals("$9.99 / month", old.getText().toString());
        // The old price is crossed out through the paint's strike-through flag.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("", text(offer, R.id.tvTerms));
        driver.click("btnClose");

        // The offering is opened by name, not by a button, and the one-time property is still set.
        PhUtils.showPremiumOffering(main, "start_like_pro");
        Activity pro = driver.settle();
        assertEquals("Start like a Pro", text(pro, R.id.tvTitle));
        assertEquals("Unlock all features", text(pro, R.id.tvSubTitle));
        assertFalse(pro.findViewById(R.id.tvOfferInfo).isShown());
        assertEquals("$2.99 / month", text(pro, R.id.tvPriceCurrent));
        assertEquals("$9.99 / month", text(pro, R.id.tvPriceOld));
        assertEquals("By continuing you agree to the Terms and Conditions and the Privacy Policy. "
                + pro.getString(R.string.premium_subscription_info), text(pro, R.id.tvTerms));
    }

    private static JsonViewState state(Activity sdui) {
        // Using the activity as the owner and the same factory returns the ViewModel the activity
        // already holds, so its current UI state can be read.
        return new ViewModelProvider((ServerDrivenPaywallActivity) sdui,
                ServerDrivenViewModel.Companion.factoryProducer(sdui)).get(ServerDrivenViewModel.class)
                .getUiState().getValue();
    }

    @Test
    public void serverDrivenPaywallShowsTheLayoutWithThePrice() {
        System.setProperty("ph.PH_SERVER_DRIVEN_PAYWALL", "true");
        driver.launchToMain();
        Activity sdui = driver.click("premiumButton");
        assertTrue(sdui instanceof ServerDrivenPaywallActivity);
        JsonViewState.PremiumJsonViewState shown = (JsonViewState.PremiumJsonViewState) state(sdui);
        assertEquals("$4.99 / month", shown.getPrimaryOfferPriceText());
        // The texts of the server-driven layout, in view-tree order, include the price filled in
        // from the offer.
        assertEquals(List.of("Go Premium", "No ads, all features", "$4.99 / month", "Continue", "Not now"),
                AppDriver.texts(driver.topView()));

        assertEquals(sdui, driver.click("Continue"));
        assertFalse(PhUtils.hasActivePurchase());
        assertTrue(driver.click("Not now") instanceof MainActivity);
    }

    @Test
    public void serverDrivenWithoutOffersClosesOnBuyAndWithoutLayoutGivesWay() {
        System.setProperty("ph.PH_SERVER_DRIVEN_PAYWALL", "true");
        // An empty product list leaves no offers, so the price text is empty and Continue closes
        // the paywall instead of buying.
        System.setProperty("ph.billing_products", "");
        driver.launchToMain();
        Activity sdui = driver.click("premiumButton");
        assertEquals("", ((JsonViewState.PremiumJsonViewState) state(sdui)).getPrimaryOfferPriceText());
        assertTrue(driver.click("Continue") instanceof MainActivity);

        // With the layout id "none", the server-driven screen still opens first and then gives way
        // to the regular paywall; onScreen records each screen shown.
        System.setProperty("ph.PH_SDUI_LAYOUT_ID", "none");
        List<String> screens = new ArrayList<>();
        driver.onScreen = a -> screens.add(a.getClass().getSimpleName());
        Activity regular = driver.click("premiumButton");
        assertEquals("ServerDrivenPaywallActivity", screens.get(0));
        assertTrue(regular instanceof PhPremiumActivity);
        assertEquals("", text(regular, R.id.tvPriceCurrent)); // still no offers
    }

    private static Map<String, Object> asset(String value) {
        // An image asset in the layout: a map with type "image" and the image's address as value.
        return Map.of("type", "image", "value", value);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void imageCacherFetchesOnlyImageAssets() throws Exception {
        Map<String, Object> assets = new LinkedHashMap<>();
        // Of these six, only the first four are expected to be fetched: the gif and the upper-case
        // PNG are left out.
        for (String name : new String[] {"a.jpg", "b.png", "c.jpeg", "d.svg", "e.gif", "f.PNG"}) {
            assets.put(name, asset("https://cdn.example/" + name));
        }
        // Two more entries that are never fetched: a plain string and an image map with no value.
        assets.put("plain", "g.png");
        assets.put("empty", Map.of("type", "image"));
        List<Object> fetched = new ArrayList<>();
        // Each request's data is recorded and answered with an error, so no network is used and
        // the fetch order can be checked.
        Interceptor offline = (chain, cont) -> {
            fetched.add(chain.getRequest().getData());
            return new ErrorResult(null, chain.getRequest(), new IOException("offline"));
        };
        ImageLoader loader = new ImageLoader.Builder(RuntimeEnvironment.getApplication())
                .components(new ComponentRegistry.Builder().add(offline).build()).build();
        ImageCacher cacher = new ImageCacher(RuntimeEnvironment.getApplication(), Dispatchers.getMain(), loader);

        LayoutWithVariables layout = new LayoutWithVariables("{}", Map.of("assets", assets));
        // The suspend call runs on the main dispatcher. The loop idles the main looper until the
        // job completes, and the sleep gives other threads time between passes.
        Deferred<?> done = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, cont) -> cacher.fetchAndCacheImages(layout, (Continuation) cont));
        while (!done.isCompleted()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        List<String> expected = List.of("https://cdn.example/a.jpg", "https://cdn.example/b.png",
                "https://cdn.example/c.jpeg", "https://cdn.example/d.svg");
        assertEquals(expected, fetched);
        List<?> results = (List<?>) done.getCompleted();
        // An ErrorResult still counts as a result, so each of the four fetches returns one.
        assertEquals(4, results.size());
        for (Object r : results) {
            // Each request was built with the memory cache turned off.
            assertEquals(CachePolicy.DISABLED, ((ImageResult) r).getRequest().getMemoryCachePolicy());
        }
    }
}
