/*
 * Shows languages as rows with a flag, a name and a radio button, and lets only one row be chosen.
 * Each bind checks the row that matches the recorded position or the preset selectedCode. A
 * checked-change listener unchecks the previous button and reports the new index through onSelect.
 */
package com.welnovel.measure.distance.fieldsareameasure.Language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.welnovel.measure.distance.fieldsareameasure.databinding.ItemLanguageBinding

class LanguageAdapter(
        private val languages: List<Language>,
        private val selectedCode: String,
        private val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Holds the one checked button across rows so that a new check can clear it, because the rows
     * share no RadioGroup.
     */
    private var lastCheckedButton: RadioButton? = null
    /**
     * -1 means no row has been chosen yet.
     */
    private var selectedPosition = -1

    inner class ViewHolder(val binding: ItemLanguageBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(language: Language, position: Int) {
            binding.tvLanguage.text = language.name
            binding.imgFlag.setImageResource(language.flagRes)
            // A recycled row keeps the listener and button of the row it showed before.
            binding.radioSelect.setOnCheckedChangeListener(null)
            binding.radioSelect.isChecked = selectedPosition == position
            if (binding.radioSelect.isChecked) lastCheckedButton = binding.radioSelect
            else if (lastCheckedButton === binding.radioSelect) lastCheckedButton = null


            // The preset code checks its row and reports its index when no row is recorded yet;
            // "fr" at index 3 reports 3.
            if (selectedPosition == -1 && selectedCode == language.code) {
                binding.radioSelect.isChecked = true
                lastCheckedButton = binding.radioSelect
                selectedPosition = position
                onSelect(position)
            }
            // Handle radio selection
            binding.radioSelect.setOnCheckedChangeListener { button, isChecked ->
                lastCheckedButton?.isChecked = false

                if (isChecked) {
                    selectedPosition = position
                    onSelect(position)
                    lastCheckedButton = button as RadioButton
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(languages[position], position)
    }

    override fun getItemCount(): Int = languages.size
}
