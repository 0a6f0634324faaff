/*
 * One page of the intro pager: a picture, a heading and a text, chosen by the page's position
 * (0 or 1), which travels in the arguments so the page survives recreation.
 */
package com.attech.attech_android_1.driq.ui.intro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welnovel.measure.distance.fieldsareameasure.R

class SliderItemFragment : Fragment() {

    /**
     * The view is not attached here (false); the fragment's container receives it later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_slider_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any position other than 0, such as 1, shows the second page's picture and texts.
        val firstPage = requireArguments().getInt(ARG_POSITION) == 0
        view.findViewById<ImageView>(R.id.imgSlide)
            .setImageResource(if (firstPage) R.drawable.onboarding_one else R.drawable.onboarding_two)
        view.findViewById<TextView>(R.id.tvHeading)
            .setText(if (firstPage) R.string.onboarding_1_title else R.string.onboarding_2_title)
        view.findViewById<TextView>(R.id.tvText)
            .setText(if (firstPage) R.string.onboarding_1_text else R.string.onboarding_2_text)
    }

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * Build pages through this rather than the constructor: onViewCreated reads the position
         * with requireArguments, which throws IllegalStateException when a fragment has no
         * arguments.
         */
        fun newInstance(position: Int): SliderItemFragment = SliderItemFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
