/*
 * Runs the activity's sync against a local server from TasksServer, each sync run to its end
 * inside the test. Tests open a list, press the sync menu item and compare the shown items with
 * the server's tasks, read through the activity's own client: the pairing of each list number with
 * the task list of its name, literal matching of texts, and failed syncs.
 */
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

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.tasks.Tasks;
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

import java.io.IOException;
import java.util.List;

import taskserver.TasksServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private HttpServer server;
    private NotepadProActivity a;
    private int runs;

    @Before
    public void startStandIn() throws Exception {
        server = TasksServer.start(0);
        // Set before any activity starts, because onCreate reads tasks.rootUrl when it builds the
        // client.
        System.setProperty("tasks.rootUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Each sync runs at once on the calling thread; idling the main looper delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            // runs belongs to one test instance, so the limit counts every sync of that test; a
            // sync that kept launching the next one would otherwise never return.
            if (++runs > 20) throw new AssertionError("sync keeps starting itself");
            r.run();
        });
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
        // Selecting menu_sync makes onOptionsItemSelected execute an AsyncLoadTasks, which runs at
        // once through the overridden executor.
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
        // The order follows index(): these numbers are liste to liste5, named Liste 1 to Liste 5
        // by default.
        int[] nummern = {3, 4, 5, 1, 2};
        for (int n = 0; n < nummern.length; n++) {
            open(nummern[n]);
            sync();
            List<TaskList> lists = a.service.tasklists().list().execute().getItems();
            // The server outlives the activities within the test, so each pass adds exactly one
            // task list, kept last in insertion order.
            assertEquals(n + 1, lists.size());
            assertEquals("Liste " + (n + 1), lists.get(n).getTitle());
            String id = lists.get(n).getId();
            // After the first sync only the open item stays on the server; Brot, done locally,
            // does not.
            assertEquals("Milch needsAction", serverTasks(id));

            a.service.tasks().insert(id, new Task().setTitle("Eier")).execute();
            Task milch = a.service.tasks().list(id).execute().getItems().get(0);
            a.service.tasks().update(id, milch.getId(), milch.setStatus("completed")).execute();
            sync();

            // The server's completed Milch marks the local item done, and the new server task Eier
            // arrives as an open item.
            assertEquals("Milch (done), Brot (done), Eier", shown(a));
            assertEquals("Eier needsAction", serverTasks(id));
            // A fresh activity from the same intent shows the same state, so the sync's result was
            // saved.
            assertEquals("Milch (done), Brot (done), Eier", shown(start(a.getIntent())));
        }
    }

    @Test
    public void namesAndItemsAreComparedAsTheyAreWritten() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).saveListeName1("Markt (Sa)");
        a = start(new Intent(RuntimeEnvironment.getApplication(), NotepadProActivity.class));
        add(a, "Eier (10)");
        add(a, "Mehl [1 kg]");
        sync();
        List<TaskList> lists = a.service.tasklists().list().execute().getItems();
        assertEquals(1, lists.size());
        String id = lists.get(0).getId();
        Task mehl = a.service.tasks().list(id).execute().getItems().get(1);
        a.service.tasks().update(id, mehl.getId(), mehl.setStatus("completed")).execute();

        sync();
        assertEquals("Eier (10), Mehl [1 kg] (done)", shown(a));
        assertEquals("Eier (10) needsAction", serverTasks(id));
    }

    @Test
    public void aFailedReadOfTheServerTasksStopsTheSync() throws Exception {
        open(3);
        sync();
        String id = a.service.tasklists().list().execute().getItems().get(0).getId();
        a.service.tasks().insert(id, new Task().setTitle("Eier")).execute();

        Tasks working = a.service;
        boolean[] failed = {false};
        // The interceptor throws before the first request to a path ending in /tasks is sent, so
        // the server never sees it; the one-element array lets the lambda set the flag.
        a.service = new Tasks.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> request.setInterceptor(r -> {
            if (!failed[0] && r.getUrl().getRawPath().endsWith("/tasks")) {
                failed[0] = true;
                throw new IOException("connection reset");
            }
        })).setRootUrl(System.getProperty("tasks.rootUrl")).build();
        sync();
        a.service = working;
        // The failed sync must change nothing on the server: no task is cleared or added twice.
        assertEquals("Milch needsAction, Eier needsAction", serverTasks(id));
    }

    @Test
    public void syncWithTheServerDownKeepsTheList() {
        open(3);
        server.stop(0);
        // With the server stopped the connection fails, and the sync ends without touching the
        // shown items or closing the screen.
        sync();
        assertEquals("Milch, Brot (done)", shown(a));
        assertFalse(a.isFinishing());
    }
}
