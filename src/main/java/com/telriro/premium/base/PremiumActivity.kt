/*
 * An abstract paywall screen that applies a theme, inflates the layout named by the view model,
 * and styles its views for one of two modes. The modes are a one-time offer, used when an offer is
 * available and the user is not in the start-like-a-pro flow, and a standard offer otherwise. A
 * PremiumUiDelegate, built with this activity as its renderer, drives showLoading, showContent and
 * showError. A timer flow from the view model can overwrite the subtitle while the screen is
 * started. Window insets push the close button and terms text clear of the system bars.
 */
package com.telriro.premium.base

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.color.MaterialColors
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.blytics.trackFtueStartLikeAProPriceShown
import com.telriro.premium.delegate.PremiumUiDelegate
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.hideSystemBars
import com.telriro.premiumhelper.util.theme.PHThemeHelper
import kotlinx.coroutines.launch

abstract class PremiumActivity : AppCompatActivity(), PremiumUiDelegate.PremiumUiRenderer<PhPremiumUiSuccess>,
    RelaunchCoordinator.NoRelaunchActivity,
    NoAutoInterstitialActivity {
    /**
     * Subclasses may override this view model, and onCreate reads its layoutResId before any view
     * exists.
     */
    protected open val viewModel: PremiumViewModel by viewModels()

    /**
     * Created in onCreate only after the layout is set, so it stays null before then.
     */
    private var uiDelegate: PremiumUiDelegate<PhPremiumUiSuccess>? = null

    /**
     * These lookups run on first access and cache the result, including null when the layout lacks
     * the id, so no code may touch them before setContentView.
     */
    protected val tvSubTitle: TextView? by lazy { findViewById(R.id.tvSubTitle) }
    protected val tvPriceCurrent: TextView? by lazy { findViewById(R.id.tvPriceCurrent) }
    protected val tvPriceOld: TextView? by lazy { findViewById(R.id.tvPriceOld) }
    protected val btnCta: TextView? by lazy { findViewById(R.id.btnCta) }
    protected val btnClose: View? by lazy { findViewById(R.id.btnClose) }
    protected val tvTerms: TextView? by lazy { findViewById(R.id.tvTerms) }
    protected val progress: View? by lazy { findViewById(R.id.progress) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views resolve
        // their attributes from it.
        applyPhTheme()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(viewModel.layoutResId)

        // This activity is both host and renderer, so the delegate calls back into showLoading,
        // showContent and showError below.
        uiDelegate = PremiumUiDelegate(this, viewModel, this)

        // Set up UI elements
        setupCloseButton()
        // Each setup step reads the same view model flags and returns early when its view is
        // missing from the layout.
        setupCrownIcon()
        setupTitle()
        setupSubTitle()
        setupPriceText()
        setupOldPriceText()
        setupOfferInfoText()
        setupCtaButton()
        setupTerms()
        handleSystemInsets()

        val themeHelper = PHThemeHelper(this)
        // The helper binds a theme only when it has a current one.
        themeHelper.currentTheme?.let {
            themeHelper.bindPremiumPhTheme(this, it)
        }

        // Starts after the subtitle is styled, so countdown text lands on the one-time-offer
        // styling.
        observeTimer()

        viewModel.onViewCreated(this)
    }

    private fun applyPhTheme() {
        val ta = obtainStyledAttributes(R.style.PhPremiumOfferingTheme, intArrayOf(R.attr.premium_offering_style))
        // getResourceId yields -1 when the style does not define premium_offering_style, and
        // takeIf then falls back to PhPremiumOfferingTheme itself.
        val themeId = ta.getResourceId(0, -1).takeIf { it > 0 } ?: R.style.PhPremiumOfferingTheme
        setTheme(themeId)
        ta.recycle()
    }


    private fun getTermsText(data: PhPremiumUiSuccess): CharSequence {
        // Subscription info is added only when there is no one-time offer or the start-like-a-pro
        // flow is active.
        val subsInfo = if (!data.isOneTimeOfferAvailable() || data.isStartLikeAPro)
            getString(R.string.premium_subscription_info) else ""
        val terms = HtmlCompat.fromHtml(
            getString(R.string.premium_terms_and_conditions, data.termsUrl, data.privacyUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val spacer = if (subsInfo.isEmpty()) "" else " "
        // In start-like-a-pro mode the result is the terms, a space, then the subscription info.
        // Otherwise only the subscription info is returned, and it is empty when a one-time offer
        // is shown, so the terms links are dropped.
        return if (data.isStartLikeAPro) {
            TextUtils.concat(terms, spacer, subsInfo)
        } else {
            subsInfo
        }
    }

    private fun handleSystemInsets() {
        // Insets are applied to the first child of the content frame, and nothing is done if the
        // frame has no child.
        val contentRoot = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { _, insets ->

            val sysBars = insets.getInsets(
                WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
            )

            // The top margin is the larger of the top cutout or status-bar inset plus a fixed
            // dimension. The cast assumes the parent gives margin layout params.
            btnClose?.let { closeButton ->
                closeButton.layoutParams = (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin =
                        sysBars.top + resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin_top)
                }
            }

            // Bottom margin of the terms text keeps it above the navigation bar unless fullscreen
            val pxToHideNavBar = if (isFullscreen()) 0 else sysBars.bottom
            // The bottom margin reuses the close button dimension and adds the navigation bar
            // height only when not fullscreen.
            tvTerms?.let { terms ->
                terms.layoutParams = (terms.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin =
                        pxToHideNavBar + resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin_top)
                }
            }

            // Returning CONSUMED stops the insets from reaching child views again.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden only while the window has focus and the paywall is configured
        // fullscreen; any other case passes false.
        hideSystemBars(this, hasFocus && isFullscreen())
    }

    /**
     * Reads the fullscreen flag from the global PremiumHelper configuration on every call.
     */
    private fun isFullscreen() = PremiumHelper.getInstance().configuration
        .get(BuildConfig.PH_IS_PAYWALL_FULLSCREEN)

    private fun observeTimer() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Null values are skipped, so
            // the subtitle keeps its last text.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.timerState.collect { timerText ->
                    if (timerText != null) {
                        tvSubTitle?.text = timerText
                    }
                }
            }
        }
    }

    private fun setupCloseButton() {
        btnClose?.setOnClickListener { viewModel.onCloseButtonClicked() }
    }

    private fun setupCrownIcon() {
        val crownIcon = findViewById<ImageView>(R.id.imvCrown) ?: return

        // The crown shows in start-like-a-pro mode or when no one-time offer exists.
        crownIcon.isVisible = viewModel.isStartLikeAPro || !viewModel.isOneTimeOfferAvailable()
    }


    private fun setupTitle() {
        val title = findViewById<TextView>(R.id.tvTitle) ?: return

        if (viewModel.isOneTimeOfferAvailable() && !viewModel.isStartLikeAPro) {
            title.setText(R.string.ph_limited_time_offer)
        } else {
            title.setText(R.string.ph_start_like_pro)
        }
    }

    private fun setupSubTitle() {
        val tvSubTitle = tvSubTitle ?: return

        if (viewModel.isOneTimeOfferAvailable() && !viewModel.isStartLikeAPro) {
            tvSubTitle.setTextColor(
                MaterialColors.getColor(
                    this,
                    R.attr.premium_offer_countdown_text_color,
                    Color.BLACK
                )
            )

            // Countdown mode uses 38sp bold and no preset text, because the timer fills it in.
            tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38f)
            tvSubTitle.setTypeface(tvSubTitle.typeface, Typeface.BOLD)
        } else {
            tvSubTitle.setText(R.string.ph_unlock_all_features)
            tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvSubTitle.setTypeface(tvSubTitle.typeface, Typeface.NORMAL)
        }
    }

    private fun setupPriceText() {
        val tvPriceCurrent = tvPriceCurrent ?: return

        if (viewModel.isOneTimeOfferAvailable() && !viewModel.isStartLikeAPro) {
            tvPriceCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            val ta = obtainStyledAttributes(
                R.style.PhPremiumOfferingTheme,
                intArrayOf(R.attr.premium_offer_text_price_size)
            )
            // Falls back to 12 when the attribute is missing or not positive.
            val priceSize = ta.getDimension(0, -1.0f).takeIf { it > 0 } ?: 12f
            ta.recycle()
            tvPriceCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceSize)
        }
    }

    private fun setupOldPriceText() {
        val tvPriceOld = tvPriceOld ?: return

        // Strike-through is applied in both modes.
        tvPriceOld.paintFlags = tvPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (viewModel.isOneTimeOfferAvailable() && !viewModel.isStartLikeAPro) {
            tvPriceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            val ta = obtainStyledAttributes(
                R.style.PhPremiumOfferingTheme,
                intArrayOf(R.attr.premium_offer_text_price_size)
            )
            val priceSize = ta.getDimension(0, -1.0f).takeIf { it > 0 } ?: 12f
            ta.recycle()
            tvPriceOld.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceSize)
        }
    }

    private fun setupOfferInfoText() {
        val tvOfferInfo = findViewById<TextView>(R.id.tvOfferInfo) ?: return

        // The offer label is visible only in one-time-offer mode.
        if (viewModel.isOneTimeOfferAvailable() && !viewModel.isStartLikeAPro) {
            tvOfferInfo.text = getString(R.string.ph_one_time_offer_name)
            tvOfferInfo.isVisible = true
        } else {
            tvOfferInfo.isVisible = false

        }
    }

    private fun setupCtaButton() {
        btnCta?.setOnClickListener { viewModel.onCtaButtonClicked(this) }
    }

    private fun setupTerms() {
        tvTerms?.movementMethod = LinkMovementMethod.getInstance() // Enable links
    }

    /**
     * Only hides the spinner, so whatever the views already show stays on screen.
     */
    override fun showError(error: Exception) {
        progress?.isVisible = false
    }

    override fun showLoading() {
        progress?.isVisible = true
    }

    override fun showContent(data: PhPremiumUiSuccess) {
        tvPriceCurrent?.text = data.priceText
        tvPriceOld?.text = data.oldPriceText
        // ctaButtonText is a string resource id and is resolved here.
        btnCta?.text = getString(data.ctaButtonText)
        tvTerms?.text = getTermsText(data)

        progress?.isVisible = false
        // An analytics event is sent on every call, even when a one-time offer rather than the
        // start-like-a-pro price is shown.
        trackFtueStartLikeAProPriceShown(PremiumHelper.getInstance().analytics)
    }
}
