package CyreRia.DE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.TasksRequestInitializer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list screen. It holds five shopping lists and shows the one chosen by listeNr: 3 is liste,
 * 4 liste2, 5 liste3, 1 liste4, 2 liste5. The item texts are saved in AppPreferences entry2 to
 * entry6, where the widgets read them, the done marks in a private file.
 */
public class NotepadProActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

	private static final String TAG = "NotepadPro";
	private static final String DONE_FILE = "listeDone";

	// Each listeDone is index-aligned with the liste of the same number.
	ArrayList<TextView> liste = new ArrayList<TextView>();
	ArrayList<TextView> liste2 = new ArrayList<TextView>();
	ArrayList<TextView> liste3 = new ArrayList<TextView>();
	ArrayList<TextView> liste4 = new ArrayList<TextView>();
	ArrayList<TextView> liste5 = new ArrayList<TextView>();
	ArrayList<Boolean> listeDone = new ArrayList<Boolean>();
	ArrayList<Boolean> listeDone2 = new ArrayList<Boolean>();
	ArrayList<Boolean> listeDone3 = new ArrayList<Boolean>();
	ArrayList<Boolean> listeDone4 = new ArrayList<Boolean>();
	ArrayList<Boolean> listeDone5 = new ArrayList<Boolean>();
	String listeName, listeName2, listeName3, listeName4, listeName5;
	int listeNr = 3;
	// Item text colour, readable on the default dark theme.
	int farbe = Color.WHITE;
	int sprache = 0;
	boolean neu = false;
	Tasks service;

	AppPreferences appPrefs;
	LinearLayout container;
	EditText eingabe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		container = findViewById(R.id.LinearLayout1);
		eingabe = findViewById(R.id.editText1);
		findViewById(R.id.enter).setOnClickListener(this);

		// An empty name would match no server list, so each list gets a default one.
		appPrefs = new AppPreferences(this);
		listeName = appPrefs.getListeName1();
		if (listeName.length() == 0) appPrefs.saveListeName1(listeName = "Liste 1");
		listeName2 = appPrefs.getListeName2();
		if (listeName2.length() == 0) appPrefs.saveListeName2(listeName2 = "Liste 2");
		listeName3 = appPrefs.getListeName3();
		if (listeName3.length() == 0) appPrefs.saveListeName3(listeName3 = "Liste 3");
		listeName4 = appPrefs.getListeName4();
		if (listeName4.length() == 0) appPrefs.saveListeName4(listeName4 = "Liste 4");
		listeName5 = appPrefs.getListeName5();
		if (listeName5.length() == 0) appPrefs.saveListeName5(listeName5 = "Liste 5");

		List<ArrayList<Boolean>> done = lesenBool();
		lesen(appPrefs.getEntry2(), done.get(0), liste, listeDone);
		lesen(appPrefs.getEntry3(), done.get(1), liste2, listeDone2);
		lesen(appPrefs.getEntry4(), done.get(2), liste3, listeDone3);
		lesen(appPrefs.getEntry5(), done.get(3), liste4, listeDone4);
		lesen(appPrefs.getEntry6(), done.get(4), liste5, listeDone5);

		// The widgets open the list they show.
		Intent intent = getIntent();
		if (intent.getBooleanExtra("autostart", false)) listeNr = intent.getIntExtra("nummer", 3);

		ClientCredentials.errorIfNotSpecified();
		service = new Tasks.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
				.setRootUrl(System.getProperty("tasks.rootUrl", Tasks.DEFAULT_ROOT_URL))
				.setGoogleClientRequestInitializer(new TasksRequestInitializer(ClientCredentials.KEY))
				.setApplicationName(getString(R.string.app_name))
				.build();

		anzeigen();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_sync) {
			new AsyncLoadTasks(this).execute();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The add button adds the typed text as an open item; a tap on an item toggles its done mark.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.enter) {
			String text = eingabe.getText().toString();
			if (text.length() == 0) return;
			aktuelleListe().add(neuesItem(text));
			aktuelleDone().add(false);
			eingabe.setText("");
		} else {
			int i = aktuelleListe().indexOf(v);
			aktuelleDone().set(i, !aktuelleDone().get(i));
		}
		speichern();
		anzeigen();
	}

	/** A long press removes the item and its mark. */
	@Override
	public boolean onLongClick(View v) {
		int i = aktuelleListe().indexOf(v);
		aktuelleListe().remove(i);
		aktuelleDone().remove(i);
		speichern();
		anzeigen();
		return true;
	}

	/** Shows the current list, done items struck through, and its name as the title. */
	void anzeigen() {
		ArrayList<TextView> l = aktuelleListe();
		ArrayList<Boolean> done = aktuelleDone();
		container.removeAllViews();
		for (int i = 0; i < l.size(); i++) {
			TextView tv = l.get(i);
			if (done.get(i)) tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			else tv.setPaintFlags(tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			container.addView(tv);
		}
		setTitle(new String[] {listeName, listeName2, listeName3, listeName4, listeName5}[index()]);
	}

	/**
	 * Starts the next sync after a run that created the list on the server. AsyncLoadTasks calls
	 * it inside a catch of the IOException that this declares.
	 */
	void neu() throws IOException {
		new AsyncLoadTasks(this).execute();
	}

	/** A failed sync stops; the local lists stay as they were. */
	void handleGoogleException(IOException e) {
		Log.e(TAG, "Sync with Google Tasks failed", e);
	}

	/** Called at the end of every sync: keeps what it took from the server. */
	void onRequestCompleted() {
		speichern();
	}

	/** Saves each list's item texts, joined by "\n", where its widgets read them. */
	void schreiben() throws IOException, ClassNotFoundException {
		appPrefs.saveEntry2(texte(liste));
		appPrefs.saveEntry3(texte(liste2));
		appPrefs.saveEntry4(texte(liste3));
		appPrefs.saveEntry5(texte(liste4));
		appPrefs.saveEntry6(texte(liste5));
	}

	/** Saves the done marks of the five lists. */
	void schreibenBool() throws IOException, ClassNotFoundException {
		ObjectOutputStream out = new ObjectOutputStream(openFileOutput(DONE_FILE, MODE_PRIVATE));
		try {
			out.writeObject(new ArrayList<ArrayList<Boolean>>(alleDone()));
		} finally {
			out.close();
		}
	}

	private void speichern() {
		try {
			schreiben();
			schreibenBool();
		} catch (IOException | ClassNotFoundException e) {
			Log.e(TAG, "Saving the lists failed", e);
		}
	}

	/** Reads back the marks that schreibenBool saved; none before the first save. */
	@SuppressWarnings("unchecked")
	private List<ArrayList<Boolean>> lesenBool() {
		try {
			ObjectInputStream in = new ObjectInputStream(openFileInput(DONE_FILE));
			try {
				return (List<ArrayList<Boolean>>) in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException | ClassNotFoundException e) {
			return Arrays.asList(new ArrayList<Boolean>(), new ArrayList<Boolean>(), new ArrayList<Boolean>(),
					new ArrayList<Boolean>(), new ArrayList<Boolean>());
		}
	}

	private void lesen(String entry, ArrayList<Boolean> gespeichert, ArrayList<TextView> l, ArrayList<Boolean> done) {
		if (entry.length() == 0) return;
		String[] texte = entry.split("\n");
		for (int i = 0; i < texte.length; i++) {
			l.add(neuesItem(texte[i]));
			done.add(i < gespeichert.size() && gespeichert.get(i));
		}
	}

	/** An item as AsyncLoadTasks makes one. */
	private TextView neuesItem(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setPadding(10, 10, 10, 10);
		tv.setTextColor(farbe);
		tv.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
		tv.setOnClickListener(this);
		tv.setOnLongClickListener(this);
		return tv;
	}

	private static String texte(ArrayList<TextView> l) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < l.size(); i++) {
			if (i > 0) s.append("\n");
			s.append(l.get(i).getText());
		}
		return s.toString();
	}

	// listeNr 3, 4, 5, 1, 2 are the lists 0 to 4: liste to liste5.
	private int index() {
		return (listeNr + 2) % 5;
	}

	private ArrayList<TextView> aktuelleListe() {
		return Arrays.asList(liste, liste2, liste3, liste4, liste5).get(index());
	}

	private ArrayList<Boolean> aktuelleDone() {
		return alleDone().get(index());
	}

	private List<ArrayList<Boolean>> alleDone() {
		return Arrays.asList(listeDone, listeDone2, listeDone3, listeDone4, listeDone5);
	}
}
