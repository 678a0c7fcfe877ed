/*
 * Synchronizes one of five local shopping lists, chosen by notepad.listeNr, with the Google Tasks
 * list of the same title, while a progress dialog shows and the screen orientation is locked.
 * doInBackground fetches every task list and calls checkDa, which records the matching server
 * list's id and found flag, reads its titles and appends server-only titles to the local list. If
 * no server list matched, one is created under the local name and nothing is uploaded in that run.
 * Otherwise server completions are copied into the local done flags, the server list is emptied,
 * and the merged, deduplicated not-done titles are inserted again.
 */
package CyreRia.DE;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;

import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asynchronously synchronizes the shopping lists with the task lists and tasks in Google Tasks.
 */
class AsyncLoadTasks extends AsyncTask<Void, Void, List<String>> {
    /**
     * Activity that holds the five local lists, their done flags, the language index and the Tasks
     * client; this task reads and changes its lists from the background step as well as the UI
     * steps.
     */
    private final NotepadProActivity notepad;

    /**
     * Created in the constructor so that it exists before onPreExecute shows it and onPostExecute
     * dismisses it.
     */
    private final ProgressDialog dialog;

    /**
     * Tasks API client taken from the activity when the task is built; every server call in this
     * class goes through it.
     */
    private Tasks service;
   
    /**
     * Snapshot of all task lists of the account, filled once at the start of doInBackground and
     * walked by both checkDa and the upload loop, so a list created during the run is not in it.
     */
    List<TaskList> taskLists;
    
    /**
     * Server ids per list, empty until checkDa finds the matching server list. By listeNr: 3 pairs
     * listId1, listeName, serverTitles1 and liste; 4 pairs listId2, listeName2, serverTitles2 and
     * liste2; 5 the third set, 1 the fourth, 2 the fifth.
     */
    String listId1 = "";
    String listId2 = "";
    String listId3 = "";
    String listId4 = "";
    String listId5 = "";

    /**
     * Set by checkDa when the selected server list is found, one flag per set in the same order as
     * listId1 to listId5; a false flag for the selected set makes doInBackground create the list
     * instead of syncing it.
     */
    boolean foundOnServer = false;
    boolean foundOnServer2 = false;
    boolean foundOnServer3 = false;
    boolean foundOnServer4 = false;
    boolean foundOnServer5 = false;

    /**
     * Title buffer for each set: checkDa fills it with server titles, the sync step appends local
     * not-done texts, removes duplicates and titles done locally, and uploads what remains.
     */
    ArrayList<String> serverTitles1 = new ArrayList();
    ArrayList<String> serverTitles2 = new ArrayList();
    ArrayList<String> serverTitles3 = new ArrayList();
    ArrayList<String> serverTitles4 = new ArrayList();
    ArrayList<String> serverTitles5 = new ArrayList();

    /**
     * Resets notepad.neu so that a value left from an earlier run cannot trigger the notepad.neu()
     * call in onPostExecute; only the create branches in doInBackground set it to true again.
     */
    AsyncLoadTasks(NotepadProActivity notepad) {
        this.notepad = notepad;
        service = notepad.service;
        notepad.neu = false;
        dialog = new ProgressDialog(notepad);
    }

    @Override
    protected void onPreExecute() {
        // Locks the activity to its current orientation while the sync runs, and onPostExecute
        // returns control to the sensor; landscape stays landscape, and any other orientation is
        // locked to portrait.
        int currentOrientation = notepad.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            notepad.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            notepad.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Picks the dialog text by notepad.sprache, 0 to 7; any other value leaves the message
        // unset, but the dialog is still shown.
        if(notepad.sprache == 0) dialog.setMessage("Synchronisiere mit Google Tasks");
        else if(notepad.sprache == 1) dialog.setMessage("Synchronizing with Google Tasks");
        else if(notepad.sprache == 2) dialog.setMessage("синхронизирующий...");
        else if(notepad.sprache == 3) dialog.setMessage("Synchronisation...");
        else if(notepad.sprache == 4) dialog.setMessage("Sincronización...");
        else if(notepad.sprache == 5) dialog.setMessage("Sincronizar...");
        else if(notepad.sprache == 6) dialog.setMessage("Sincronizzazione...");
        else if(notepad.sprache == 7) dialog.setMessage("Synchronizacja...");

        dialog.show();
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // Every IOException from the server calls, including the one checkDa rethrows, ends up in
        // the catch below, so a failure skips all later steps of the sync.
        try {


            taskLists = service.tasklists().list().execute().getItems();

            // Has to run before the create checks below, because it sets the found flags and the
            // listId values that the rest of this method reads, and it already merges server-only
            // titles into the local list.
            checkDa();


            // Each of the five checks tests a set's flag together with its own listeNr value, so
            // at most one of them fires per run. The new server list gets the local name and no
            // tasks, and notepad.neu skips the upload below; on the next run checkDa finds the
            // list and the normal sync takes place.
            if(foundOnServer == false && notepad.listeNr == 3) {
                TaskList taskList = new TaskList();
                taskList.setTitle(notepad.listeName);
                service.tasklists().insert(taskList).execute();
                notepad.neu = true;
            }
                
            if(foundOnServer2 == false && notepad.listeNr == 4) {
                TaskList taskList = new TaskList();
                taskList.setTitle(notepad.listeName2);
                service.tasklists().insert(taskList).execute();
                notepad.neu = true;
            }
                
            if(foundOnServer3 == false && notepad.listeNr == 5) {
                TaskList taskList = new TaskList();
                taskList.setTitle(notepad.listeName3);
                service.tasklists().insert(taskList).execute();
                notepad.neu = true;
            }
                
            if(foundOnServer4 == false && notepad.listeNr == 1) {
                TaskList taskList = new TaskList();
                taskList.setTitle(notepad.listeName4);
                service.tasklists().insert(taskList).execute();
                notepad.neu = true;
            }
                
            if(foundOnServer5 == false && notepad.listeNr == 2) {
                TaskList taskList = new TaskList();
                taskList.setTitle(notepad.listeName5);
                service.tasklists().insert(taskList).execute();
                notepad.neu = true;
            }
            
            // Reached with notepad.neu false only when no list was created in this run, which
            // means the selected list was either found on the server or listeNr matched none of
            // the five sets.
            if(notepad.neu == false) {


                // Scans the snapshot again, with the same name and listeNr tests as checkDa, and
                // each branch works on the listId that checkDa stored. If several server lists
                // share the title, every match reruns the branch against the id that checkDa
                // recorded last.
                for(int i = 0; i < taskLists.size(); i++) {
                    // The local list name must equal the title as written.
                    if(taskLists.get(i).getTitle().equals(notepad.listeName) && notepad.listeNr == 3) {
                        // The list is read anew here; getItems can return null, so the null check
                        // below guards the loop.
                        List<Task> tasks = service.tasks().list(listId1).execute().getItems();
                        if(tasks != null) {
                            for(int z = 0; z < tasks.size(); z++) {
                                Task t = tasks.get(z);
                                // matches with a pattern of plain letters compares the whole
                                // string, so only the exact status completed copies the done state
                                // to each local item with that title, using set number 1.
                                if(t.getStatus().matches("completed")) {
                                    checkDoneRein(t.getTitle(), 1);
                                }
                                // Every server task, whatever its earlier status, is fetched by
                                // id, set to completed and written back, so the clear call below
                                // takes all of them off the list.
                                Task task = service.tasks().get(listId1, t.getId()).execute(); 
                                task.setStatus("completed");
                                service.tasks().update(listId1, task.getId(), task).execute();
                            }
                        }

                        // Adds the text of each local item that is not done; done items are left
                        // out so that they are not uploaded again. listeDone is indexed in step
                        // with liste.
                        for(int y = 0; y < notepad.liste.size(); y++) {
                            if(notepad.listeDone.get(y) == false) {
                                serverTitles1.add(notepad.liste.get(y).getText().toString());
                            }
                        }

                        // Server titles from checkDa and local texts usually overlap, so they are
                        // deduplicated here; passing through a HashSet also loses their order.
                        // Example: Milk, Bread, Jam, Milk, Jam becomes Milk, Bread and Jam in hash
                        // order.
                        Set<String> h = new HashSet<String>(serverTitles1);
                        serverTitles1.clear();
                        serverTitles1.addAll(h);

                        // Clears the completed tasks, which after the loop above means every task
                        // of the list, so the set inserted below replaces the whole server list.
                        service.tasks().clear(listId1).execute();

                        // Must come after deduplication: each done local item then matches at most
                        // one title. In the example, a local Bread that checkDoneRein marked done
                        // because the server task was completed is dropped, which leaves Milk and
                        // Jam.
                        checkDoneRaus(1);

                        // Each remaining title becomes a new task with the default status, so the
                        // server list is rebuilt from the merged titles.
                        for(int y = 0; y < serverTitles1.size(); y++) {
                            Task task = new Task();
                            task.setTitle(serverTitles1.get(y));

                            service.tasks().insert(listId1, task).execute();
                        }

                    }
                    else if(taskLists.get(i).getTitle().equals(notepad.listeName2) && notepad.listeNr == 4) {
                        // Branch for listeNr 4: the same steps as the first branch on listId2,
                        // liste2, listeDone2 and serverTitles2, with set number 2 passed to
                        // checkDoneRein and checkDoneRaus.
                        List<Task> tasks = service.tasks().list(listId2).execute().getItems();
                        if(tasks != null) {
                            for(int z = 0; z < tasks.size(); z++) {
                                Task t = tasks.get(z);
                                if(t.getStatus().matches("completed")) {
                                    checkDoneRein(t.getTitle(), 2);
                                }

                                Task task = service.tasks().get(listId2, t.getId()).execute(); 
                                task.setStatus("completed");
                                service.tasks().update(listId2, task.getId(), task).execute();
                            }
                        }
                        for(int y = 0; y < notepad.liste2.size(); y++) {
                            if(notepad.listeDone2.get(y) == false) {
                                serverTitles2.add(notepad.liste2.get(y).getText().toString());
                            }
                        }

                        Set<String> h = new HashSet<String>(serverTitles2);
                        serverTitles2.clear();
                        serverTitles2.addAll(h);

                        service.tasks().clear(listId2).execute();

                        checkDoneRaus(2);

                        for(int y = 0; y < serverTitles2.size(); y++) {
                            Task task = new Task();
                            task.setTitle(serverTitles2.get(y));

                            service.tasks().insert(listId2, task).execute();
                        }

                    }
                    else if(taskLists.get(i).getTitle().equals(notepad.listeName3) && notepad.listeNr == 5) {
                        // Branch for listeNr 5: the same steps on listId3, liste3, listeDone3 and
                        // serverTitles3, with set number 3.
                        List<Task> tasks = service.tasks().list(listId3).execute().getItems();
                        if(tasks != null) {
                            for(int z = 0; z < tasks.size(); z++) {
                                Task t = tasks.get(z);
                                if(t.getStatus().matches("completed")) {
                                    checkDoneRein(t.getTitle(), 3);
                                }
                                Task task = service.tasks().get(listId3, t.getId()).execute(); 
                                task.setStatus("completed");
                                service.tasks().update(listId3, task.getId(), task).execute();
                            }
                        }
                        for(int y = 0; y < notepad.liste3.size(); y++) {
                            if(notepad.listeDone3.get(y) == false) {
                                serverTitles3.add(notepad.liste3.get(y).getText().toString());
                            }
                        }

                        Set<String> h = new HashSet<String>(serverTitles3);
                        serverTitles3.clear();
                        serverTitles3.addAll(h);

                        service.tasks().clear(listId3).execute();

                        checkDoneRaus(3);

                        for(int y = 0; y < serverTitles3.size(); y++) {
                            Task task = new Task();
                            task.setTitle(serverTitles3.get(y));

                            service.tasks().insert(listId3, task).execute();
                        }
                    }
                    else if(taskLists.get(i).getTitle().equals(notepad.listeName4) && notepad.listeNr == 1) {
                        // Branch for listeNr 1: the same steps on listId4, liste4, listeDone4 and
                        // serverTitles4, with set number 4.
                        List<Task> tasks = service.tasks().list(listId4).execute().getItems();
                        if(tasks != null) {
                            for(int z = 0; z < tasks.size(); z++) {
                                Task t = tasks.get(z);
                                if(t.getStatus().matches("completed")) {
                                    checkDoneRein(t.getTitle(), 4);
                                }

                                Task task = service.tasks().get(listId4, t.getId()).execute(); 
                                task.setStatus("completed");
                                service.tasks().update(listId4, task.getId(), task).execute();
                            }
                        }
                        for(int y = 0; y < notepad.liste4.size(); y++) {
                            if(notepad.listeDone4.get(y) == false) {
                                serverTitles4.add(notepad.liste4.get(y).getText().toString());
                            }
                        }

                        Set<String> h = new HashSet<String>(serverTitles4);
                        serverTitles4.clear();
                        serverTitles4.addAll(h);

                        service.tasks().clear(listId4).execute();

                        checkDoneRaus(4);

                        for(int y = 0; y < serverTitles4.size(); y++) {
                            Task task = new Task();
                            task.setTitle(serverTitles4.get(y));

                            service.tasks().insert(listId4, task).execute();
                        }
                    }
                    else if(taskLists.get(i).getTitle().equals(notepad.listeName5) && notepad.listeNr == 2) {
                        // Branch for listeNr 2: the same steps on listId5, liste5, listeDone5 and
                        // serverTitles5, with set number 5.
                        List<Task> tasks = service.tasks().list(listId5).execute().getItems();
                        if(tasks != null) {
                            for(int z = 0; z < tasks.size(); z++) {
                                Task t = tasks.get(z);
                                if(t.getStatus().matches("completed")) {
                                    checkDoneRein(t.getTitle(), 5);
                                }

                                Task task = service.tasks().get(listId5, t.getId()).execute(); 
                                task.setStatus("completed");
                                service.tasks().update(listId5, task.getId(), task).execute();
                            }
                        }
                        for(int y = 0; y < notepad.liste5.size(); y++) {
                            if(notepad.listeDone5.get(y) == false) {
                                serverTitles5.add(notepad.liste5.get(y).getText().toString());
                            }
                        }

                        Set<String> h = new HashSet<String>(serverTitles5);
                        serverTitles5.clear();
                        serverTitles5.addAll(h);

                        service.tasks().clear(listId5).execute();

                        checkDoneRaus(5);

                        for(int y = 0; y < serverTitles5.size(); y++) {
                            Task task = new Task();
                            task.setTitle(serverTitles5.get(y));

                            service.tasks().insert(listId5, task).execute();
                        }

                    }
                } 


            }

        } catch (IOException e) {
            // Hands the failure to the activity, then returns its message as a one-element list;
            // onPostExecute does not read the result.
            notepad.handleGoogleException(e);
            return Collections.singletonList(e.getMessage());
        } finally {
            // Runs on the background thread after both success and failure, and before
            // onPostExecute.
            notepad.onRequestCompleted();
        }

        // A null result marks success.
        return null;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        // Dismissed first, so the dialog closes even if a later step throws.
        dialog.dismiss(); 
        try {
            // notepad.neu() runs only when this run created a server list. If it throws an
            // IOException, the trace is printed, the orientation stays locked and anzeigen is
            // skipped.
            if (notepad.neu) notepad.neu();
            notepad.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            notepad.anzeigen();            
    
        } catch (IOException e) {
            e.printStackTrace();
        } 

    }

    /**
     * Finds the server list whose name matches the one selected by listeNr, records its id and
     * found flag, reads its task titles into the matching serverTitles list, then merges
     * server-only titles into the local list. A read failure is printed and thrown, which ends the
     * sync before any server task is changed.
     */
    public void checkDa() throws IOException {


        // Walks every server list; for a given listeNr only one of the five conditions can hold,
        // and a set is filled only when the title equals the selected local name.
        for(int i = 0; i < taskLists.size(); i++) {
            if(taskLists.get(i).getTitle().equals(notepad.listeName) && notepad.listeNr == 3) {
                // The flag and id are set before the tasks are read, so they stay set even if the
                // read throws.
                foundOnServer = true;
                listId1 = taskLists.get(i).getId();
                try {
                    // Each list(...).execute() sends its own request: the null check, every test
                    // of the loop condition and every title read repeat it, so a list of n tasks
                    // takes 2n + 2 requests.
                    if(service.tasks().list(listId1).execute().getItems() != null) {
                        for(int x = 0; x < service.tasks().list(listId1).execute().getItems().size(); x++) {
                            serverTitles1.add(service.tasks().list(listId1).execute().getItems().get(x).getTitle());
                        }
                    }
                }
                catch (IOException e) {
                    // Printed and rethrown, so doInBackground's catch handles the failure and
                    // addServerTitles1 is not reached.
                    e.printStackTrace();
                    throw e;
                }
                // Runs straight after the read, so local items gained from the server are in liste
                // before the sync step collects the not-done texts.
                addServerTitles1();
            }
            else if(taskLists.get(i).getTitle().equals(notepad.listeName2) && notepad.listeNr == 4) {
                // This and the remaining branches repeat the first with their own set's fields;
                // here the id is stored before the flag, which has the same effect because nothing
                // reads either in between.
                listId2 = taskLists.get(i).getId();
                foundOnServer2 = true;
                try {
                    if(service.tasks().list(listId2).execute().getItems() != null) {
                        for(int x = 0; x < service.tasks().list(listId2).execute().getItems().size(); x++) {
                            serverTitles2.add(service.tasks().list(listId2).execute().getItems().get(x).getTitle());
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                addServerTitles2();
            }
            else if(taskLists.get(i).getTitle().equals(notepad.listeName3) && notepad.listeNr == 5) {
                listId3 = taskLists.get(i).getId();
                foundOnServer3 = true;
                try {
                    if(service.tasks().list(listId3).execute().getItems() != null) {
                        for(int x = 0; x < service.tasks().list(listId3).execute().getItems().size(); x++) {
                            serverTitles3.add(service.tasks().list(listId3).execute().getItems().get(x).getTitle());
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                addServerTitles3();
            }
            else if(taskLists.get(i).getTitle().equals(notepad.listeName4) && notepad.listeNr == 1) {
                listId4 = taskLists.get(i).getId();
                foundOnServer4 = true;
                try {
                    if(service.tasks().list(listId4).execute().getItems() != null) {
                        for(int x = 0; x < service.tasks().list(listId4).execute().getItems().size(); x++) {
                            serverTitles4.add(service.tasks().list(listId4).execute().getItems().get(x).getTitle());
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                addServerTitles4();
            }
            else if(taskLists.get(i).getTitle().equals(notepad.listeName5) && notepad.listeNr == 2) {
                listId5 = taskLists.get(i).getId();
                foundOnServer5 = true;
                try {
                    if(service.tasks().list(listId5).execute().getItems() != null) {
                        for(int x = 0; x < service.tasks().list(listId5).execute().getItems().size(); x++) {
                            serverTitles5.add(service.tasks().list(listId5).execute().getItems().get(x).getTitle());
                        }
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                addServerTitles5();
            }
        }
    
    }

    /**
     * Appends each server title missing from liste as a not-done item, styled and wired like the
     * other items, and persists after every addition. Titles of zero or one character are skipped.
     */
    public void addServerTitles1() {
        // Compares each server title with every local text and skips a title that is already
        // there, so repeated syncs do not duplicate items. Because each new item joins liste at
        // once, a title that appears twice on the server is added only once. Example: local Milk
        // against server Milk, Bread and X adds only Bread.
        for(int y = 0; y < serverTitles1.size(); y++) {
            // Set if any local item text equals the server title.
            boolean schonDa = false;
            for(int x = 0; x < notepad.liste.size(); x++) {
                if(notepad.liste.get(x).getText().toString().equals(serverTitles1.get(y))) {
                    schonDa = true;
                }
            }

            // length > 1 skips empty and one-character titles such as X; they stay in
            // serverTitles1 and so are inserted again on the server by the sync step.
            if(schonDa == false && serverTitles1.get(y).length() > 1) {
                TextView tvx = new TextView(notepad);
                tvx.setText(serverTitles1.get(y));
                tvx.setPadding(10, 10, 10, 10);
                tvx.setTextColor(notepad.farbe);
                tvx.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                // Both listeners are the activity itself, so taps and long taps on the new item
                // reach the activity's handlers.
                tvx.setOnClickListener(notepad);
                tvx.setOnLongClickListener(notepad);

                try {
                    // The item and its false flag are added together, which keeps liste and
                    // listeDone the same length; the sync step and checkDoneRaus rely on this when
                    // they index listeDone by a position in liste. schreiben and schreibenBool are
                    // called after each item, and a failure there is only printed.
                    notepad.liste.add(tvx);
                    notepad.listeDone.add(false);
                    notepad.schreiben();
                    notepad.schreibenBool();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same as addServerTitles1 for liste2, listeDone2 and serverTitles2.
     */
    public void addServerTitles2() {
        for(int y = 0; y < serverTitles2.size(); y++) {
            boolean schonDa = false;
            for(int x = 0; x < notepad.liste2.size(); x++) {
                if(notepad.liste2.get(x).getText().toString().equals(serverTitles2.get(y))) {
                    schonDa = true;
                }
            }

            // Same one-character cutoff as for the first set; skipped titles remain in
            // serverTitles2.
            if(schonDa == false && serverTitles2.get(y).length() > 1) {
                TextView tvx = new TextView(notepad);
                tvx.setText(serverTitles2.get(y));
                tvx.setPadding(10, 10, 10, 10);
                tvx.setTextColor(notepad.farbe);
                tvx.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                tvx.setOnClickListener(notepad);
                tvx.setOnLongClickListener(notepad);

                try {
                    // liste2 and listeDone2 grow together, keeping their indices aligned.
                    notepad.liste2.add(tvx);
                    notepad.listeDone2.add(false);
                    notepad.schreiben();
                    notepad.schreibenBool();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same as addServerTitles1 for liste3, listeDone3 and serverTitles3.
     */
    public void addServerTitles3() {
        for(int y = 0; y < serverTitles3.size(); y++) {
            boolean schonDa = false;
            for(int x = 0; x < notepad.liste3.size(); x++) {
                if(notepad.liste3.get(x).getText().toString().equals(serverTitles3.get(y))) {
                    schonDa = true;
                }
            }

            // Same one-character cutoff as for the first set; skipped titles remain in
            // serverTitles3.
            if(schonDa == false && serverTitles3.get(y).length() > 1) {
                TextView tvx = new TextView(notepad);
                tvx.setText(serverTitles3.get(y));
                tvx.setPadding(10, 10, 10, 10);
                tvx.setTextColor(notepad.farbe);
                tvx.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                tvx.setOnClickListener(notepad);
                tvx.setOnLongClickListener(notepad);

                try {
                    // liste3 and listeDone3 grow together, keeping their indices aligned.
                    notepad.liste3.add(tvx);
                    notepad.listeDone3.add(false);
                    notepad.schreiben();
                    notepad.schreibenBool();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same as addServerTitles1 for liste4, listeDone4 and serverTitles4.
     */
    public void addServerTitles4() {
        for(int y = 0; y < serverTitles4.size(); y++) {
            boolean schonDa = false;
            for(int x = 0; x < notepad.liste4.size(); x++) {
                if(notepad.liste4.get(x).getText().toString().equals(serverTitles4.get(y))) {
                    schonDa = true;
                }
            }

            // Same one-character cutoff as for the first set; skipped titles remain in
            // serverTitles4.
            if(schonDa == false && serverTitles4.get(y).length() > 1) {
                TextView tvx = new TextView(notepad);
                tvx.setText(serverTitles4.get(y));
                tvx.setPadding(10, 10, 10, 10);
                tvx.setTextColor(notepad.farbe);
                tvx.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                tvx.setOnClickListener(notepad);
                tvx.setOnLongClickListener(notepad);

                try {
                    // liste4 and listeDone4 grow together, keeping their indices aligned.
                    notepad.liste4.add(tvx);
                    notepad.listeDone4.add(false);
                    notepad.schreiben();
                    notepad.schreibenBool();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same as addServerTitles1 for liste5, listeDone5 and serverTitles5.
     */
    public void addServerTitles5() {
        for(int y = 0; y < serverTitles5.size(); y++) {
            boolean schonDa = false;
            for(int x = 0; x < notepad.liste5.size(); x++) {
                if(notepad.liste5.get(x).getText().toString().equals(serverTitles5.get(y))) {
                    schonDa = true;
                }
            }

            // Same one-character cutoff as for the first set; skipped titles remain in
            // serverTitles5.
            if(schonDa == false && serverTitles5.get(y).length() > 1) {
                TextView tvx = new TextView(notepad);
                tvx.setText(serverTitles5.get(y));
                tvx.setPadding(10, 10, 10, 10);
                tvx.setTextColor(notepad.farbe);
                tvx.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                tvx.setOnClickListener(notepad);
                tvx.setOnLongClickListener(notepad);

                try {
                    // liste5 and listeDone5 grow together, keeping their indices aligned.
                    notepad.liste5.add(tvx);
                    notepad.listeDone5.add(false);
                    notepad.schreiben();
                    notepad.schreibenBool();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
                catch(ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Marks done every local item of list number liste, 1 to 5, whose text equals s. Any other
     * number changes nothing.
     */
    public void checkDoneRein(String s, int liste) {
        // The number is the set index, not listeNr: the sync branch for listeNr 3 passes 1,
        // listeNr 4 passes 2, 5 passes 3, 1 passes 4 and 2 passes 5.
        if(liste == 1) {
            for(int i = 0; i < notepad.liste.size(); i++) {
                // Every local item with exactly this text is marked, so duplicates in the local
                // list all become done; nothing here sets an item back to not done.
                if(s.equals(notepad.liste.get(i).getText().toString())) {
                    notepad.listeDone.set(i, true);
                }
            }
            // Returns early; the other sets use an else-if chain, which likewise touches only one
            // set per call.
            return;
        }


        if(liste == 2) {
            for(int i = 0; i < notepad.liste2.size(); i++) {
                if(s.equals(notepad.liste2.get(i).getText().toString())) {
                    notepad.listeDone2.set(i, true);
                }
            }
        }

        else if(liste == 3) {
            for(int i = 0; i < notepad.liste3.size(); i++) {
                if(s.equals(notepad.liste3.get(i).getText().toString())) {
                    notepad.listeDone3.set(i, true);
                }
            }
        }

        else if(liste == 4) {
            for(int i = 0; i < notepad.liste4.size(); i++) {
                if(s.equals(notepad.liste4.get(i).getText().toString())) {
                    notepad.listeDone4.set(i, true);
                }
            }
        }

        else if(liste == 5) {
            for(int i = 0; i < notepad.liste5.size(); i++) {
                if(s.equals(notepad.liste5.get(i).getText().toString())) {
                    notepad.listeDone5.set(i, true);
                }
            }
        }
    }

    /**
     * Removes from the serverTitles list of number liste each title that equals a local item
     * marked done, so those titles are not uploaded again. Runs only after deduplication.
     */
    public void checkDoneRaus(int liste) {
        // For each done local item, scans the titles and removes a match. After a removal at index
        // x the scan continues at x + 1, past the element that shifted into x; with the titles
        // deduplicated, a given item matches at most one title, so no match is missed.
        if(liste == 1) {
            for(int i = 0; i < notepad.liste.size(); i++) {
                for(int x = 0; x < serverTitles1.size(); x++) {
                    // The done flag is read in the inner loop, so listeDone needs an entry for
                    // each item of liste, which addServerTitles1 keeps true.
                    if(notepad.listeDone.get(i) == true && serverTitles1.get(x).equals(notepad.liste.get(i).getText().toString()))  {
                        serverTitles1.remove(x);
                    }
                }
            }
            // Returns early, before the else-if chain for the other sets.
            return;
        }

        // Set 2, from listeNr 4: the same filtering on liste2, listeDone2 and serverTitles2.
        if(liste == 2) {
            for(int i = 0; i < notepad.liste2.size(); i++) {
                for(int x = 0; x < serverTitles2.size(); x++) {
                    if(notepad.listeDone2.get(i) == true && serverTitles2.get(x).equals(notepad.liste2.get(i).getText().toString()))  {
                        serverTitles2.remove(x);
                    }
                }
            }
        }


        else if(liste == 3) {
            // Set 3, from listeNr 5: the same filtering on liste3, listeDone3 and serverTitles3.
            for(int i = 0; i < notepad.liste3.size(); i++) {
                for(int x = 0; x < serverTitles3.size(); x++) {
                    if(notepad.listeDone3.get(i) == true && serverTitles3.get(x).equals(notepad.liste3.get(i).getText().toString()))  {
                        serverTitles3.remove(x);
                    }
                }
            }
        }

        else if(liste == 4) {
            // Set 4, from listeNr 1: the same filtering on liste4, listeDone4 and serverTitles4.
            for(int i = 0; i < notepad.liste4.size(); i++) {
                for(int x = 0; x < serverTitles4.size(); x++) {
                    if(notepad.listeDone4.get(i) == true && serverTitles4.get(x).equals(notepad.liste4.get(i).getText().toString()))  {
                        serverTitles4.remove(x);
                    }
                }
            }
        }

        else if(liste == 5) {
            // Set 5, from listeNr 2: the same filtering on liste5, listeDone5 and serverTitles5.
            for(int i = 0; i < notepad.liste5.size(); i++) {
                for(int x = 0; x < serverTitles5.size(); x++) {
                    if(notepad.listeDone5.get(i) == true && serverTitles5.get(x).equals(notepad.liste5.get(i).getText().toString()))  {
                        serverTitles5.remove(x);
                    }
                }
            }
        }
    }

}
