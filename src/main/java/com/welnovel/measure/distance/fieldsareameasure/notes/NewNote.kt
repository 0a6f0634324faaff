/*
 * Screen for writing a new note or editing an existing one, backed by DataBaseAdapter, which
 * onCreate opens and onDestroy closes. A "position" extra switches it to edit mode: the stored
 * notes are loaded and reversed, and the note at that index fills the fields. The save menu item
 * goes through saveNote, which deletes the old row first when editing. The delete item is shown
 * only in edit mode.
 */
package com.welnovel.measure.distance.fieldsareameasure.notes

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.welnovel.measure.distance.fieldsareameasure.AdsProvider.Database.DataBaseAdapter
import com.welnovel.measure.distance.fieldsareameasure.BaseActivity
import com.welnovel.measure.distance.fieldsareameasure.R_2
import com.welnovel.measure.distance.fieldsareameasure.databinding.ActivityNewNoteBinding
import com.welnovel.measure.distance.fieldsareameasure.models.Notes
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class NewNote : BaseActivity() {

    lateinit var dba: DataBaseAdapter
    lateinit var binding: ActivityNewNoteBinding

    var editNote = false
    /**
     * Set in onCreate to the current time, so a saved note, whether new or edited, gets this time
     * and not its old one.
     */
    var timeStamp: Long = 0
    /**
     * Loaded only in edit mode; deleteNote and saveNote read data and position only when editNote
     * is true.
     */
    lateinit var data: ArrayList<Notes>
    var position = 0


    fun deleteNote() {
        if (editNote) {
            // deleteNotes returns a count, and the toast shows only when it is above zero, but the
            // screen closes either way.
            if (dba.deleteNotes(data[position].id) > 0) {
                Toast.makeText(this, "Deleted!", Toast.LENGTH_SHORT).show()
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        dba = DataBaseAdapter(this)
        dba.open()
        val dateFormat = SimpleDateFormat("dd MMM, yyyy hh:mm a")
        timeStamp = System.currentTimeMillis()
        if (intent.hasExtra("position")) {
            editNote = true
            data = dba.notes
            // After reversing, position 0 refers to the last note that dba.notes returned.
            data.reverse()
            position = intent.getIntExtra("position", 0)
            val notes = data[position]
            binding.notesTitle.setText(notes.title)
            binding.text.setText(notes.text)
            binding.date.text = dateFormat.format(Date(notes.timeStamp))
        } else {
            binding.date.text = dateFormat.format(Date(timeStamp))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R_2.menu.notes_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        dba.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R_2.id.delete) {
            deleteNote()
        } else if (item.itemId == R_2.id.save) {
            saveNote()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // onPrepareOptionsMenu re-evaluates this, which hides delete for new notes.
        menu?.findItem(R_2.id.delete)?.isVisible = editNote
        return super.onPrepareOptionsMenu(menu)
    }

    fun saveNote() {
        if (editNote && binding.text.text.isNotEmpty()) {
            // Editing is delete-then-add. A blank save of an edit keeps the note as it was.
            dba.deleteNotes(data[position].id)
        }
        // An empty body saves nothing and leaves the screen open.
        if (binding.text.text.isNotEmpty()) {
            dba.addNote(
                Notes(
                    binding.notesTitle.text.toString(),
                    binding.text.text.toString(),
                    timeStamp
                )
            )
            PhUtils.sendAnalyticsEvent("note_added")

            PhUtils.showHappyMomentOnNextActivity(this, 800)
            finish()
        }
    }
}
