package CyreRia.DE;

import static CyreRia.DE.NotepadProActivityTest.add;
import static CyreRia.DE.NotepadProActivityTest.item;
import static CyreRia.DE.NotepadProActivityTest.shown;
import static CyreRia.DE.NotepadProActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import taskserver.TasksServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private HttpServer server;
    private NotepadProActivity a;

    @Before
    public void startStandIn() throws Exception {
        server = TasksServer.start(0);
        System.setProperty("tasks.rootUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Each sync runs at once on the calling thread; idling the main looper delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens list nummer as its widget does, holding "Milch" and "Brot", "Brot" done. */
    private void open(int nummer) {
        Intent fromWidget = new Intent(RuntimeEnvironment.getApplication(), NotepadProActivity.class)
                .putExtra("autostart", true).putExtra("nummer", nummer);
        a = start(fromWidget);
        add(a, "Milch");
        add(a, "Brot");
        item(a, 1).performClick();
    }

    @After
    public void stopStandIn() {
        server.stop(0);
        System.clearProperty("tasks.rootUrl");
    }

    private void sync() {
        shadowOf(a).clickMenuItem(R.id.menu_sync);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String serverTasks(String listId) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Task t : a.service.tasks().list(listId).execute().getItems()) {
            s.append(s.length() > 0 ? ", " : "").append(t.getTitle()).append(" ").append(t.getStatus());
        }
        return s.toString();
    }

    @Test
    public void eachListSyncsWithTheTaskListOfItsName() throws Exception {
        int[] nummern = {3, 4, 5, 1, 2};
        for (int n = 0; n < nummern.length; n++) {
            open(nummern[n]);
            sync();
            List<TaskList> lists = a.service.tasklists().list().execute().getItems();
            assertEquals(n + 1, lists.size());
            assertEquals("Liste " + (n + 1), lists.get(n).getTitle());
            String id = lists.get(n).getId();
            assertEquals("Milch needsAction", serverTasks(id));

            a.service.tasks().insert(id, new Task().setTitle("Eier")).execute();
            Task milch = a.service.tasks().list(id).execute().getItems().get(0);
            a.service.tasks().update(id, milch.getId(), milch.setStatus("completed")).execute();
            sync();

            assertEquals("Milch (done), Brot (done), Eier", shown(a));
            assertEquals("Eier needsAction", serverTasks(id));
            assertEquals("Milch (done), Brot (done), Eier", shown(start(a.getIntent())));
        }
    }

    @Test
    public void syncWithTheServerDownKeepsTheList() {
        open(3);
        server.stop(0);
        sync();
        assertEquals("Milch, Brot (done)", shown(a));
        assertFalse(a.isFinishing());
    }
}
