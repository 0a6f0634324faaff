package com.telriro.scratch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.fullscreen.PhFullscreenAdActivity
import com.telriro.ads.fullscreen.rewarded.RewardedAdRequestCallback
import com.telriro.premium.PhPremiumActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenPaywallActivity
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZzAdsPaywallScratchTest {
    @After fun clean() {
        listOf("ph.PH_SERVER_DRIVEN_PAYWALL", "ph.PH_SDUI_LAYOUT_ID", "ph.PH_ONE_TIME_OFFER_ENABLED", "ph.rewarded_watch_millis")
            .forEach { System.clearProperty(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun host(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { idle() }

    @Test fun paywall() {
        val a = host()
        PhUtils.showPremiumOffering(a, "main")
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PhPremiumActivity::class.java.name, intent.component!!.className)
        val c = Robolectric.buildActivity(PhPremiumActivity::class.java, intent).setup()
        idle()
        val p = c.get()
        println("SCRATCH paywall " + texts(p.window.decorView))
        assertEquals("$4.99 / month", p.findViewById<TextView>(R.id.tvPriceCurrent).text.toString())
        p.findViewById<View>(R.id.btnCta).performClick(); idle()
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast())
        assertFalse(PhUtils.hasActivePurchase())
        p.findViewById<View>(R.id.btnClose).performClick(); idle()
        assertTrue(p.isFinishing)
    }

    @Test fun startLikePro() {
        val a = host()
        PhUtils.showPremiumOffering(a, "start_like_pro")
        val c = Robolectric.buildActivity(PhPremiumActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        idle()
        println("SCRATCH slap " + texts(c.get().window.decorView))
    }

    @Test fun oneTimeOffer() {
        System.setProperty("ph.PH_ONE_TIME_OFFER_ENABLED", "true")
        val a = host()
        PhUtils.showPremiumOffering(a, "relaunch")
        val c = Robolectric.buildActivity(PhPremiumActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("SCRATCH oto " + texts(c.get().window.decorView))
    }

    @Test fun serverDriven() {
        System.setProperty("ph.PH_SERVER_DRIVEN_PAYWALL", "true")
        val a = host()
        PhUtils.showPremiumOffering(a, "main")
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(ServerDrivenPaywallActivity::class.java.name, intent.component!!.className)
        val c = Robolectric.buildActivity(ServerDrivenPaywallActivity::class.java, intent).setup()
        repeat(5) { idle(); Thread.sleep(100) }
        val s = c.get()
        println("SCRATCH sdui " + texts(s.window.decorView))
        s.window.decorView.findViewWithTag<View>("purchase").performClick(); idle()
        println("SCRATCH sdui toast " + ShadowToast.getTextOfLatestToast())
        s.window.decorView.findViewWithTag<View>("close").performClick(); idle()
        assertTrue(s.isFinishing)
    }

    @Test fun serverDrivenNoLayout() {
        System.setProperty("ph.PH_SERVER_DRIVEN_PAYWALL", "true")
        System.setProperty("ph.PH_SDUI_LAYOUT_ID", "none")
        val a = host()
        PhUtils.showPremiumOffering(a, "main")
        val c = Robolectric.buildActivity(ServerDrivenPaywallActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        repeat(5) { idle(); Thread.sleep(100) }
        val next = shadowOf(c.get()).nextStartedActivity
        println("SCRATCH nolayout -> " + next?.component)
        assertEquals(PhPremiumActivity::class.java.name, next!!.component!!.className)
    }

    @Test fun interstitialAndRewarded() {
        val a = host()
        val events = mutableListOf<String>()
        val cb = object : RewardedAdRequestCallback() {
            override fun onStartShow() { events += "start" }
            override fun onImpression() { events += "impression" }
            override fun onClosed() { events += "closed" }
            override fun onError(error: PhAdError) { events += "error:$error" }
            override fun onRewarded() { events += "rewarded" }
        }
        PremiumHelper.getInstance().adsApi.interstitialsApi.showInterstitialAd(a, cb)
        idle()
        val intent = shadowOf(a).nextStartedActivity
        println("SCRATCH inter events $events intent $intent")
        val ad = Robolectric.buildActivity(PhFullscreenAdActivity::class.java, intent).setup()
        idle()
        println("SCRATCH ad " + texts(ad.get().window.decorView))
        ad.get().findViewById<View>(R.id.ph_ad_close).performClick()
        ad.pause().stop().destroy(); idle()
        println("SCRATCH inter events $events")
        PremiumHelper.getInstance().adsApi.interstitialsApi.showInterstitialAd(a, cb); idle()
        println("SCRATCH inter2 events $events")

        events.clear()
        System.setProperty("ph.rewarded_watch_millis", "3000")
        PremiumHelper.getInstance().adsApi.rewardedApi.showRewardedAd(a, cb); idle()
        val r = Robolectric.buildActivity(PhFullscreenAdActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        idle()
        println("SCRATCH rewarded " + texts(r.get().window.decorView))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        println("SCRATCH rewarded " + texts(r.get().window.decorView))
        r.get().findViewById<View>(R.id.ph_ad_close).performClick()
        r.pause().stop().destroy(); idle()
        println("SCRATCH rewarded events $events")
    }
}
