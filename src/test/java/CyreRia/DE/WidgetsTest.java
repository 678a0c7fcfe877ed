/*
 * Checks the ten home-screen widget providers against saved lists: each big provider shows its
 * list's name and items one per line, each small one on a single line, and a tap on either opens
 * the list screen at that list's number. The @Before saves a distinct name and item text for all
 * five lists, so a wrong pairing of provider and list shows up.
 */
package CyreRia.DE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application app;

    @Before
    public void savedLists() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        prefs.saveListeName1("Markt");
        prefs.saveListeName2("Drogerie");
        prefs.saveListeName3("Baumarkt");
        prefs.saveListeName4("Bäcker");
        prefs.saveListeName5("Getränke");
        prefs.saveEntry2("Milch\nBrot");
        prefs.saveEntry3("Seife");
        prefs.saveEntry4("Nägel\nLeim");
        prefs.saveEntry5("Brötchen");
        prefs.saveEntry6("Wasser\nSaft\nBier");
    }

    /** Applies what the provider hands the AppWidgetManager; returns its root view. */
    private View update(AppWidgetProvider provider) {
        // A mock manager records the RemoteViews instead of drawing them.
        AppWidgetManager mgr = mock(AppWidgetManager.class);
        provider.onUpdate(app, mgr, new int[] {1});
        ArgumentCaptor<RemoteViews> views = ArgumentCaptor.forClass(RemoteViews.class);
        // verify expects exactly one update through the ComponentName form naming the provider's
        // own class, not one per widget id.
        verify(mgr).updateAppWidget(org.mockito.ArgumentMatchers.eq(new ComponentName(app, provider.getClass())), views.capture());
        // apply inflates the views for real, with the FrameLayout only as parent, so the test can
        // read texts and click.
        return views.getValue().apply(app, new FrameLayout(app));
    }

    private void assertShows(View root, String name, String items, int nummer) {
        CharSequence title = ((TextView) root.findViewById(R.id.textView1)).getText();
        assertEquals(name + ":", title.toString());
        // Exactly one UnderlineSpan must lie on the title.
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), UnderlineSpan.class).length);
        assertEquals(items, ((TextView) root.findViewById(R.id.textView2)).getText().toString());

        assertTrue(root.findViewById(R.id.rl).performClick());
        // getNextStartedActivity takes the launched intent off Robolectric's queue, so each tap is
        // read once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotepadProActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("autostart", false));
        // The extras match what onCreate reads: autostart true lets it take nummer as listeNr.
        assertEquals(nummer, started.getIntExtra("nummer", 0));

        // a second tap before the next update opens the list again
        assertTrue(root.findViewById(R.id.rl).performClick());
        assertEquals(nummer, shadowOf(app).getNextStartedActivity().getIntExtra("nummer", 0));
    }

    @Test
    public void bigWidgetsShowTheirListAndOpenIt() {
        // The numbers 3, 4, 5, 1, 2 are the ones the list screen maps to liste through liste5, so
        // each provider opens the list whose name and entry it shows.
        assertShows(update(new WidgetProvider()), "Markt", "Milch\nBrot", 3);
        assertShows(update(new WidgetProvider2()), "Drogerie", "Seife", 4);
        assertShows(update(new WidgetProvider3()), "Baumarkt", "Nägel\nLeim", 5);
        assertShows(update(new WidgetProvider4()), "Bäcker", "Brötchen", 1);
        assertShows(update(new WidgetProvider5()), "Getränke", "Wasser\nSaft\nBier", 2);
    }

    @Test
    public void smallWidgetsShowTheirListOnOneLineAndOpenIt() {
        // Small widgets join items with a spaced bullet; a one-item list has none.
        assertShows(update(new WidgetProviderSmall()), "Markt", "Milch \u2022 Brot", 3);
        assertShows(update(new WidgetProviderSmall2()), "Drogerie", "Seife", 4);
        assertShows(update(new WidgetProviderSmall3()), "Baumarkt", "Nägel \u2022 Leim", 5);
        assertShows(update(new WidgetProviderSmall4()), "Bäcker", "Brötchen", 1);
        assertShows(update(new WidgetProviderSmall5()), "Getränke", "Wasser \u2022 Saft \u2022 Bier", 2);
    }

    @Test
    public void textColourFollowsFarbe() {
        // The farbe preference is a colour word; weiss must give white and schwarz black for both
        // text views, in big and small widgets alike.
        new AppPreferences(app).saveFarbe("weiss");
        View big = update(new WidgetProvider());
        assertEquals(Color.WHITE, ((TextView) big.findViewById(R.id.textView1)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) big.findViewById(R.id.textView2)).getCurrentTextColor());

        new AppPreferences(app).saveFarbe("schwarz");
        View small = update(new WidgetProviderSmall3());
        assertEquals(Color.BLACK, ((TextView) small.findViewById(R.id.textView1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) small.findViewById(R.id.textView2)).getCurrentTextColor());
    }
}
