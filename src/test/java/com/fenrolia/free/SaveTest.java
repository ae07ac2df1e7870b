/*
 * Runs the menu's save action the way a user does, typing a name into the dialog and pressing its
 * buttons, and then reads the saved table directly through DBHelper. The first test checks one
 * saved row of the example problem field by field. The second test covers an empty name, which
 * saves under the date shown as the hint, a cancelled save, and saving under a name that already
 * exists, where a second dialog must be confirmed before the old row is replaced.
 */
package com.fenrolia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Save from the menu: the name dialog, the saved row, and the dialog for a name that exists. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Opens the save dialog from the menu and types the name without pressing a button, so the
     * caller chooses which button to press.
     */
    private static AlertDialog save(Result result, String name) {
        shadowOf(result).clickMenuItem(R.id.save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(name);
        return dialog;
    }

    /**
     * Idling after the click lets posted work run, such as the toast or the dialog that asks
     * whether to replace a row, before the test looks for it.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The saved rows of that name. */
    private static List<ContentValues> rows(Result result, String name) {
        List<ContentValues> rows = new ArrayList<>();
        // Both the helper and the cursor are closed when the block ends; the name is passed as a
        // bound argument of the query, so any text can be looked up.
        try (DBHelper dbHelper = new DBHelper(result); Cursor cursor = dbHelper.getReadableDatabase()
                .query("saved", null, "name = ?", new String[] {name}, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void saveStoresTheProblemAsEntered() throws Exception {
        Result result = Screen.start(Screen.example());
        press(save(result, "Example"), DialogInterface.BUTTON_POSITIVE);

        assertEquals("Example saved successfully", ShadowToast.getTextOfLatestToast());
        List<ContentValues> rows = rows(result, "Example");
        assertEquals(1, rows.size());
        // m is stored as the number of variables plus one (2 + 1 = 3), just as Screen.problem puts
        // it into the Intent.
        assertEquals(3, (int) rows.get(0).getAsInteger("n"));
        assertEquals(1, (int) rows.get(0).getAsInteger("maxmin"));
        assertEquals(3, (int) rows.get(0).getAsInteger("m"));
        // num is the JSON of the entered numbers: 4 and 18 are the example's first and last
        // right-hand sides, 5 is its second objective coefficient, and 2 is the code for ≤.
        JSONObject num = new JSONObject(rows.get(0).getAsString("num"));
        assertEquals(4, num.getDouble("num13"), 0);
        assertEquals(18, num.getDouble("num19"), 0);
        assertEquals(5, num.getDouble("functionPrimordial2"), 0);
        assertEquals(2, num.getInt("equalSign3"));
    }

    @Test
    public void emptyNameSavesUnderTheDateAndAnExistingNameAsksFirst() throws Exception {
        Result result = Screen.start(Screen.example());
        AlertDialog dialog = save(result, "");
        // The hint holds the date, which becomes the name when the field is left empty.
        String date = ((EditText) dialog.findViewById(R.id.input_text)).getHint().toString();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(result, date).size());

        // Cancelling the name dialog saves nothing.
        press(save(result, "Mine"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, rows(result, "Mine").size());

        // A different problem (a minimisation with 2 rows) is saved under the same name, so the
        // difference between an old row and its replacement shows up in maxmin and n.
        Result other = Screen.start(Screen.problem(2, new double[] {2, 3}, new int[] {3, 3},
                new double[] {1, 1, 4}, new double[] {1, 3, 6}));
        press(save(other, date), DialogInterface.BUTTON_POSITIVE);
        AlertDialog exists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, exists);
        // Declining the second dialog keeps the old row with maxmin 1.
        press(exists, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, (int) rows(result, date).get(0).getAsInteger("maxmin"));

        press(save(other, date), DialogInterface.BUTTON_POSITIVE);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        List<ContentValues> rows = rows(result, date);
        // Confirming the replacement leaves exactly one row with that name, now holding the new
        // problem.
        assertEquals(1, rows.size());
        assertEquals(2, (int) rows.get(0).getAsInteger("maxmin"));
        assertEquals(2, (int) rows.get(0).getAsInteger("n"));
        assertEquals(date + " saved successfully", ShadowToast.getTextOfLatestToast());
    }
}
