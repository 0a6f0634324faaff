/*
 * Shows a list of Notes in a RecyclerView. Each row shows the note's title and its timestamp
 * formatted as day, month, year and 12-hour time. Tapping a row passes its position to the
 * OnViewNotesClicked listener. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills it from dataSet by index.
 */
package com.welnovel.measure.distance.fieldsareameasure.notes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnovel.measure.distance.fieldsareameasure.databinding.NotesListItemBinding
import com.welnovel.measure.distance.fieldsareameasure.models.Notes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class CustomAdapter(
    private val dataSet: ArrayList<Notes>,
    private val listener: OnViewNotesClicked,
    val mActivity: Activity
) : RecyclerView.Adapter<CustomAdapter.ViewHolder>() {

    /**
     * Holds the binding of the most recently inflated row, while onBindViewHolder binds to the
     * holder's own view instead.
     */
    lateinit var binding: NotesListItemBinding

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Bind to the row of this holder, not to the last inflated one
        val binding = NotesListItemBinding.bind(viewHolder.rowView)
        val dateFormat: DateFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a")
        binding.title.text = dataSet[position].title
        binding.date.text = dateFormat.format(Date(dataSet[position].timeStamp))
        // The position is captured at bind time, so the listener receives the index into dataSet
        // as it was when the row was bound.
        binding.root.setOnClickListener { listener.onClick(position) }
        binding.data.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        binding = NotesListItemBinding.inflate(LayoutInflater.from(viewGroup.context))
        return ViewHolder(binding.root)
    }
}
