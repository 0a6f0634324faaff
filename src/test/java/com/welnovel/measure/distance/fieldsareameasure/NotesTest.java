/*
 * Adds, edits, deletes and reloads notes through the Notes screens, the way a user would. listed()
 * reads the title and date of each visible row, and notesAdded() filters the kit's event log down
 * to note_added events. save() types into the open NewNote screen, saves it and dismisses the
 * dialog that follows. The first test throws the driver away and launches again to show that notes
 * persist in SQLite.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnovel.measure.distance.fieldsareameasure.notes.ListNotesActivity;
import com.welnovel.measure.distance.fieldsareameasure.notes.NewNote;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Notes from the main screen's Notes card, kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Not final, because the first test replaces it with a new driver to make a second launch.
     */
    private AppDriver driver = new AppDriver();
    /**
     * As a JUnit rule, KitLog is set up around each test and records the kit events it exposes
     * through eventNames.
     */
    @Rule
    public final AppDriver.KitLog kit = new AppDriver.KitLog();

    /** The note_added events sent so far. */
    private List<String> notesAdded() {
        List<String> added = new ArrayList<>(kit.eventNames());
        // retainAll keeps duplicates, so the list has one entry per note_added event sent.
        added.retainAll(List.of("note_added"));
        return added;
    }

    /** Each listed note's title and date, top to bottom. */
    private List<String> listed() {
        RecyclerView list = driver.current().findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        // When the list is hidden, as on the empty screen, no rows are read, and the result is
        // empty.
        if (!list.isShown()) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + " / "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.date)).getText());
        }
        return out;
    }

    /** Types a note on the open NewNote screen and saves it; the kit's rate dialog is put off. */
    private String save(String title, String text) {
        // The date is read before saving; it is the note's shown date, which for an existing note
        // stays the stored one.
        String date = ((TextView) driver.current().findViewById(R.id.date)).getText().toString();
        driver.type("notes_title", title, false);
        driver.type("text", text, false);
        driver.click("save");
        // "Later" closes the rate dialog that appears after the save.
        driver.click("Later");
        return date;
    }

    @Test
    public void addTwoEditOneDeleteTheOtherAndTheNoteIsKeptAcrossStarts() {
        driver.launchToMain();
        assertEquals(ListNotesActivity.class, driver.click("Notes").getClass());
        assertNotNull(AppDriver.find(driver.topView(), "clickToAddLayout"));

        driver.click("clickToAddLayout");
        assertNull(AppDriver.find(driver.topView(), "delete"));
        String shopping = save("Shopping", "milk");
        driver.click("newNote");
        String work = save("Work", "call");
        // The list shows the newest note first: Work, saved second, is above Shopping.
        assertEquals(List.of("Work / " + work, "Shopping / " + shopping), listed());

        // Clicking a row's title opens that note in NewNote with its text and original date.
        assertEquals(NewNote.class, driver.click("Work").getClass());
        assertEquals("call", ((TextView) driver.current().findViewById(R.id.text)).getText().toString());
        assertEquals(work, ((TextView) driver.current().findViewById(R.id.date)).getText().toString());
        save("Work call", "call");
        driver.click("Shopping");
        assertEquals(ListNotesActivity.class, driver.click("delete").getClass());
        List<String> left = listed();
        // Three events in all: two new notes and one edit, so saving an edit also counts as
        // note_added.
        assertEquals(List.of("note_added", "note_added", "note_added"), notesAdded());

        while (driver.current() != null) driver.back();
        driver = new AppDriver();
        assertEquals(MainActivity.class, driver.launch().getClass());
        driver.click("Notes");
        // Only the edited note is left after the delete, and its new title survives the restart.
        assertEquals(1, left.size());
        assertEquals(left, listed());
        assertEquals("Work call", left.get(0).split(" / ")[0]);
    }

    @Test
    public void emptyTextStoresNothingNorClearsANoteAndAnEmptyTitleIsStoredAsNoTitle() {
        driver.launchToMain();
        driver.click("Notes");
        driver.click("clickToAddLayout");
        driver.type("notes_title", "Only a title", false);
        // With empty text, save keeps NewNote open and stores nothing, so the list and the events
        // stay empty.
        Activity stays = driver.click("save");
        assertEquals(NewNote.class, stays.getClass());
        driver.back();
        assertEquals(List.of(), listed());
        assertEquals(List.of(), notesAdded());

        driver.click("clickToAddLayout");
        save("", "just text");
        // A note saved with an empty title is listed under "No title".
        assertEquals("No title", listed().get(0).split(" / ")[0]);

        // Clearing an existing note's text and saving keeps the note.
        driver.click("No title");
        driver.type("text", "", false);
        // Saving with cleared text again stays on NewNote, and the existing row is still listed.
        assertEquals(NewNote.class, driver.click("save").getClass());
        driver.back();
        assertEquals("No title", listed().get(0).split(" / ")[0]);
    }
}
