/*
 * Lets the user choose the app language and then ends the intro flow. onCreate builds a fixed list
 * of nine languages and passes it to LanguageAdapter with the stored language code, so that row
 * starts checked. The Next button applies the chosen code through CommonMethods, marks the intro
 * complete and calls onIntroFinished.
 */
package com.welnovel.measure.distance.fieldsareameasure.Language

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnovel.measure.distance.fieldsareameasure.BaseActivity
import com.welnovel.measure.distance.fieldsareameasure.R
import com.welnovel.measure.distance.fieldsareameasure.databinding.ActivitySelectLanguageBinding
import com.welnovel.measure.distance.fieldsareameasure.utills.CommonMethods
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator

class SelectLanguageActivity : BaseActivity(),
        NoAutoInterstitialActivity,
    RelaunchCoordinator.NoRelaunchActivity {
    private lateinit var binding: ActivitySelectLanguageBinding
    private lateinit var adapter: LanguageAdapter
    /**
     * Filled only by the adapter callback; it is the only link between the list and the Next
     * button, so its index must follow the order of languageList.
     */
    private var selectedPosition = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val languageList = listOf(
                Language("English", R.drawable.en, "en"),
                Language("Arabic (العربية)", R.drawable.ar, "ar"),
                Language("Hindi (हिंदी)", R.drawable.hi, "hi"),
                Language("French (Français)", R.drawable.fr, "fr"),
                Language("Italian (Italiano)", R.drawable.it, "it"),
                Language("Vietnamese (Tiếng Việt)", R.drawable.vi, "vi"),
                Language("Korean (한국인)", R.drawable.ko, "ko"),
                Language("German (Deutsch)", R.drawable.de, "de"),
                Language("Spanish (Español)", R.drawable.es, "es")

        )
        // The adapter calls back while binding the preset row, so this value is set as soon as
        // that row appears; a stored "de" gives 7.
        adapter = LanguageAdapter(languageList, with(CommonMethods) { getSelectedLanguage() }) { position ->
            selectedPosition = position

        }

        binding.recyclerLanguages.layoutManager = LinearLayoutManager(this)
        binding.recyclerLanguages.adapter = adapter

        binding.btnNext.setOnClickListener {
            CommonMethods.changeLanguage(this, languageList[selectedPosition].code)
            CommonMethods.setAppLocale(languageList[selectedPosition].code)
            PhUtils.setIntroComplete(true)
            PhUtils.onIntroFinished(this)
        }
    }
}
