/*
 * Shows the saved notes as a list, newest first, and opens the note editor either for a tapped
 * note or for a new one. onCreate opens the database adapter and sets up the RecyclerView, and
 * onDestroy closes the adapter. onResume reloads the list every time the screen comes back, so
 * notes saved in the editor show up on return. When there are no notes, the list and the new-note
 * button are hidden and the click-to-add layout is shown instead.
 */
package com.welnovel.measure.distance.fieldsareameasure.notes;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnovel.measure.distance.fieldsareameasure.AdsProvider.Database.DataBaseAdapter;
import com.welnovel.measure.distance.fieldsareameasure.BaseActivity;
import com.welnovel.measure.distance.fieldsareameasure.R;
import com.welnovel.measure.distance.fieldsareameasure.models.Notes;

import java.util.ArrayList;
import java.util.Collections;

public class ListNotesActivity extends BaseActivity {
    private RecyclerView recyclerView;
    DataBaseAdapter dataBaseAdapter;

    /**
     * Opens the editor for an existing note and passes it the index that the adapter reports as
     * the "position" extra.
     */
    OnViewNotesClicked onNoteClickListener = new OnViewNotesClicked() {
        @Override
        public void onClick(int position) {
            startActivity(new Intent(ListNotesActivity.this, NewNote.class).putExtra("position", position));

        }
    };

    /**
     * Converts dp to pixels with the current display density, and the int cast drops any fraction.
     * For example, 8 dp at density 2.0 gives 16 px, and at density 1.5 it gives 12 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Queries the database again on each call and builds a new adapter, so the list shows any
     * change made since the last time the screen was visible.
     */
    private void populatelistview() {
        ArrayList<Notes> notes_List = dataBaseAdapter.getNotes();
        // An empty list swaps the list and the new-note button for the click-to-add layout, and no
        // adapter is set in that case.
        if (notes_List.size() == 0) {
            findViewById(R.id.clickToAddLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.newNote).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.clickToAddLayout).setVisibility(View.GONE);
            findViewById(R.id.newNote).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // Newest notes first
            Collections.reverse(notes_List);
            CustomAdapter customAdapter = new CustomAdapter(notes_List, onNoteClickListener, this);
            recyclerView.setAdapter(customAdapter);
        }
    }

    /**
     * Starts the editor without a "position" extra, which is how this differs from the note click
     * listener.
     */
    public void add_Notes(View view) {
        startActivity(new Intent(this, NewNote.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list);
        // The adapter opened here stays open for the whole life of the activity, and onDestroy
        // closes it.
        dataBaseAdapter = new DataBaseAdapter(this);
        dataBaseAdapter.open();
        recyclerView = findViewById(R.id.recycler);
        // Adds 8 dp of space under each list item.
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration(dpToPx(8)));
        setTitle(getString(R.string.notes));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataBaseAdapter.close();
    }

    /**
     * Every menu item, including the home-up arrow enabled in onCreate, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        populatelistview();
    }

    /**
     * Gives each item the same fixed space in pixels below it, the last item included, and leaves
     * the other sides at zero.
     */
    private static class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int bottomSpace;

        BottomSpaceItemDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }
}
