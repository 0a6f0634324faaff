// Stand-in for the ads kit's banner view: plain, a light strip with a small "Ad" label, hidden for
// users with an active purchase or when banners are not allowed by configuration.
package com.telriro.ads.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.telriro.ads.AdType
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

class PhShimmerBannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val density = resources.displayMetrics.density
        minimumHeight = (50 * density).toInt()
        setBackgroundColor(Color.rgb(238, 238, 238))
        addView(TextView(context).apply {
            text = context.getString(R.string.ph_ad_label)
            textSize = 10f
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 204, 0))
            setPadding((4 * density).toInt(), (1 * density).toInt(), (4 * density).toInt(), (1 * density).toInt())
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        val premiumHelper = PremiumHelper.getInstance()
        val showAd = !premiumHelper.hasActivePurchase() &&
            premiumHelper.configuration.isAdAllowed(AdType.BANNER)
        visibility = if (showAd) VISIBLE else GONE
    }
}
