/*
 * Gives the intro pager exactly two pages, positions 0 and 1, each one a SliderItemFragment built
 * from its position, with fragments tied to the host activity.
 */
package com.welnovel.measure.distance.fieldsareameasure.IntroSlider.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.attech.attech_android_1.driq.ui.intro.fragment.SliderItemFragment

class IntroSliderAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return SliderItemFragment.newInstance(position)
    }
}
