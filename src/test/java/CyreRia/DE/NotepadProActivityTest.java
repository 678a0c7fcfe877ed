/*
 * Drives the list screen through Robolectric as a user would; SyncTest reuses the static helpers
 * that start it, add an item and read what the container shows. The tests cover adding, toggling,
 * removing and a restart, and how a widget's intent picks a list by number while a plain start
 * ignores that number.
 */
package CyreRia.DE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotepadProActivityTest {

    static NotepadProActivity start(Intent intent) {
        // setup runs the activity through create, start and resume, so onCreate has read the saved
        // lists before the helpers look at it.
        return Robolectric.buildActivity(NotepadProActivity.class, intent).setup().get();
    }

    static void add(NotepadProActivity a, String text) {
        ((EditText) a.findViewById(R.id.editText1)).setText(text);
        a.findViewById(R.id.enter).performClick();
    }

    /**
     * Child i matches item i of the current list because anzeigen re-adds the list's views in
     * order after every change.
     */
    static TextView item(NotepadProActivity a, int i) {
        return (TextView) ((LinearLayout) a.findViewById(R.id.LinearLayout1)).getChildAt(i);
    }

    /** The shown items, each "text" or "text (done)" when struck through. */
    static String shown(NotepadProActivity a) {
        LinearLayout container = a.findViewById(R.id.LinearLayout1);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = item(a, i);
            s.append(i > 0 ? ", " : "").append(tv.getText());
            if ((tv.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0) s.append(" (done)");
        }
        return s.toString();
    }

    @Test
    public void itemsAreAddedMarkedRemovedAndKeptAcrossARestart() {
        Application app = RuntimeEnvironment.getApplication();
        NotepadProActivity a = start(new Intent(app, NotepadProActivity.class));
        assertEquals("Liste 1", a.getTitle().toString());

        add(a, "Milch");
        add(a, "Brot");
        // The empty text is dropped by onClick's length check and adds nothing.
        add(a, "");
        add(a, "Eier");
        assertEquals("", ((EditText) a.findViewById(R.id.editText1)).getText().toString());
        assertEquals("Milch, Brot, Eier", shown(a));

        item(a, 1).performClick();
        item(a, 0).performClick();
        item(a, 0).performClick();
        // Long-pressing Eier removes it, and the press counts as handled because onLongClick
        // returns true; Brot stays done after one tap, Milch ends open after two.
        assertTrue(item(a, 2).performLongClick());
        assertEquals("Milch, Brot (done)", shown(a));

        // A second activity reads the texts from entry2 and the marks from the private file,
        // pairing them by position.
        NotepadProActivity again = start(new Intent(app, NotepadProActivity.class));
        assertEquals("Milch, Brot (done)", shown(again));
        assertEquals("Milch\nBrot", new AppPreferences(app).getEntry2());
    }

    @Test
    public void widgetStartShowsTheListItNames() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        prefs.saveListeName4("Bäcker");
        prefs.saveEntry5("Brötchen\nKuchen");

        Intent fromWidget = new Intent(app, NotepadProActivity.class).putExtra("autostart", true).putExtra("nummer", 1);
        // nummer 1 gives index (1 + 2) % 5 = 3, so liste4, shown under listeName4 with the items
        // from entry5.
        NotepadProActivity a = start(fromWidget);
        assertEquals("Bäcker", a.getTitle().toString());
        assertEquals("Brötchen, Kuchen", shown(a));

        // Without autostart the number is not read: the first list, under its default name.
        NotepadProActivity plain = start(new Intent(app, NotepadProActivity.class).putExtra("nummer", 1));
        assertEquals("Liste 1", plain.getTitle().toString());
        assertEquals("", shown(plain));
        assertEquals("Liste 5", prefs.getListeName5());
    }
}
