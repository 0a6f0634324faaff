/*
 * The main screen: a grid of cards, each opening one tool, and a premium button that opens the
 * paywall. The area, distance, compass and location cards have no screen yet and do nothing.
 */
package com.welnovel.measure.distance.fieldsareameasure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welnovel.measure.distance.fieldsareameasure.databinding.ActivityMainBinding
import com.welnovel.measure.distance.fieldsareameasure.notes.ListNotesActivity
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils
import com.welnovel.measure.distance.fieldsareameasure.weather.Find_weather

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout brings its own toolbar; it serves as the action bar unless the theme has one.
        if (supportActionBar == null) setSupportActionBar(binding.toolbar)

        binding.Notes.setOnClickListener { open(ListNotesActivity::class.java) }
        binding.converter.setOnClickListener { open(Main_Activity_Converter::class.java) }
        binding.torch.setOnClickListener { open(TorchActivity::class.java) }
        binding.weather.setOnClickListener { open(Find_weather::class.java) }
        binding.premiumButton.setOnClickListener { PhUtils.showPremiumOffering(this, "main") }
    }

    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(this, screen))
    }
}
