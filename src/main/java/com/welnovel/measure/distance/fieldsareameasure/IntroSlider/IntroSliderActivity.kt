/*
 * Shows a two-page intro in a ViewPager2 with a dots indicator, then moves on to language
 * selection. onCreate sets the inflated binding as content, which runs BaseActivity's inset
 * handling. It then wires the Next button, the adapter and a page callback that keeps position in
 * step with swipes.
 */
package com.welnovel.measure.distance.fieldsareameasure.IntroSlider

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.welnovel.measure.distance.fieldsareameasure.BaseActivity
import com.welnovel.measure.distance.fieldsareameasure.IntroSlider.adapter.IntroSliderAdapter
import com.welnovel.measure.distance.fieldsareameasure.Language.SelectLanguageActivity
import com.welnovel.measure.distance.fieldsareameasure.databinding.ActivityIntroSliderBinding
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator

class IntroSliderActivity : BaseActivity(),
        NoAutoInterstitialActivity,
    RelaunchCoordinator.NoRelaunchActivity {
    private lateinit var bi: ActivityIntroSliderBinding
    private lateinit var viewAdapter: IntroSliderAdapter
    /**
     * Index of the page on screen, changed only by the page callback; it starts at 0 to match the
     * pager's first page.
     */
    var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bi = ActivityIntroSliderBinding.inflate(layoutInflater)
        setContentView(bi.root)
        // The !! means the theme must provide an action bar, or this line throws.
        supportActionBar!!.hide()

        attachListeners()
        setupTabs()
        pageChangeListener()
    }

    private fun pageChangeListener() {
        bi.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                position = pos
                super.onPageSelected(pos)
            }
        })
    }

    private fun attachListeners() = with(bi) {
        tvNext.setOnClickListener {
            // With two pages, 0 is the first page; setCurrentItem(1) then fires onPageSelected(1),
            // so the next tap takes the else branch.
            if (position==0)
            {
                bi.pager.setCurrentItem(1)
            }
            else
            {
                nextActivity()
            }
        }
    }

    private fun nextActivity() {
        val intent = Intent(this@IntroSliderActivity, SelectLanguageActivity::class.java)
        startActivity(intent)
        // Finishing removes the intro from the back stack, so going back from language selection
        // does not return here.
        finish()
    }
    private fun setupTabs() {
        val viewPager: ViewPager2 = bi.pager
        setupViewPager(viewPager)
        bi.dotsIndicator.attachTo(viewPager)
    }

  private fun setupViewPager(viewPager: ViewPager2) {
        viewAdapter = IntroSliderAdapter(this)
        bi.pager.adapter = viewAdapter
    }

}
