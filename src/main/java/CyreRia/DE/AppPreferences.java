/*
 * Keeps the app's settings as strings in one private SharedPreferences file, each under its own
 * fixed key. Each getter falls back to an empty string when nothing has been saved. Each saver
 * puts its value through the one editor made in the constructor and commits at once, so the value
 * is on disk before the call returns.
 */
package CyreRia.DE;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	/**
	 * This is the name of the preferences file; changing it makes every stored setting read as
	 * empty, since the getters would then read a new file.
	 */
	private static final String APP_SHARED_PREFS = "NotepadPro.DE.Preferences"; 

	private SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;

	public AppPreferences(Context context)
	{
		this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
		// One editor serves all save methods. Because each saver commits straight after its put,
		// no pending change is left for the next call to carry along.
		this.prefsEditor = appSharedPrefs.edit();
	}
	//aktuelle Liste
		public String getAktuelleListe()
		{
			// The key holds a space, so the saver below must write it exactly the same way.
			return appSharedPrefs.getString("aktuelle Liste", "");
		}

		public void saveAktuelleListe(String liste)
		{
			prefsEditor.putString("aktuelle Liste", liste);
			// commit writes synchronously and returns a success flag, which is not passed on to
			// the caller.
			prefsEditor.commit();
		}
	    //Autostart
		public String getAutostart()
		{
			return appSharedPrefs.getString("autostart", "");
		}

		public void saveAutostart(String liste)
		{
			prefsEditor.putString("autostart", liste);
			prefsEditor.commit();
		}
	    //Entry2
		public String getEntry2()
		{
			// The keys entry2 to entry6 follow one pattern; this class has no entry1 key.
			return appSharedPrefs.getString("entry2", "");
		}

		public void saveEntry2(String liste)
		{
			prefsEditor.putString("entry2", liste);
			prefsEditor.commit();
		}
	    //Entry3
		public String getEntry3()
		{
			return appSharedPrefs.getString("entry3", "");
		}

		public void saveEntry3(String liste)
		{
			prefsEditor.putString("entry3", liste);
			prefsEditor.commit();
		}
	    //Entry4
		public String getEntry4()
		{
			return appSharedPrefs.getString("entry4", "");
		}

		public void saveEntry4(String liste)
		{
			prefsEditor.putString("entry4", liste);
			prefsEditor.commit();
		}
	    //Entry5
		public String getEntry5()
		{
			return appSharedPrefs.getString("entry5", "");
		}

		public void saveEntry5(String liste)
		{
			prefsEditor.putString("entry5", liste);
			prefsEditor.commit();
		}
	    //Entry6
		public String getEntry6()
		{
			return appSharedPrefs.getString("entry6", "");
		}

		public void saveEntry6(String liste)
		{
			prefsEditor.putString("entry6", liste);
			prefsEditor.commit();
		}
		//Liste
		public String getListe()
		{
			return appSharedPrefs.getString("liste", "");
		}

		public void saveListe(String liste)
		{
			prefsEditor.putString("liste", liste);
			prefsEditor.commit();
		}
		//ListeName1
		public String getListeName1()
		{
			// List names use the keys listeName1 to listeName5, separate from the single liste key
			// above.
			return appSharedPrefs.getString("listeName1", "");
		}

		public void saveListeName1(String liste)
		{
			prefsEditor.putString("listeName1", liste);
			prefsEditor.commit();
		}
		//ListeName2
		public String getListeName2()
		{
			return appSharedPrefs.getString("listeName2", "");
		}

		public void saveListeName2(String liste)
		{
			prefsEditor.putString("listeName2", liste);
			prefsEditor.commit();
		}
		//ListeName3
		public String getListeName3()
		{
			return appSharedPrefs.getString("listeName3", "");
		}

		public void saveListeName3(String liste)
		{
			prefsEditor.putString("listeName3", liste);
			prefsEditor.commit();
		}
		//ListeName4
		public String getListeName4()
		{
			return appSharedPrefs.getString("listeName4", "");
		}

		public void saveListeName4(String liste)
		{
			prefsEditor.putString("listeName4", liste);
			prefsEditor.commit();
		}
		//ListeName5
		public String getListeName5()
		{
			return appSharedPrefs.getString("listeName5", "");
		}

		public void saveListeName5(String liste)
		{
			prefsEditor.putString("listeName5", liste);
			prefsEditor.commit();
		}
		//Farbe
		public String getFarbe()
		{
			// The color is stored as a string, and an unset color comes back as an empty string
			// that callers must handle before parsing it.
			return appSharedPrefs.getString("farbe", "");
		}

		public void saveFarbe(String farbe)
		{
			prefsEditor.putString("farbe", farbe);
			prefsEditor.commit();
		}
}
