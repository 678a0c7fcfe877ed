/*
 * Turns a reminder request into a status-bar notification that shows the intent's text extra and
 * reopens the notepad activity when tapped.
 */
package CyreRia.DE;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class AlarmService extends WakeIntentService {

	public AlarmService() throws IOException, ClassNotFoundException {
			super("AlarmService");
	}
	
	void doReminderWork(Intent intent) {
		
		Bundle extras = intent.getExtras();
		String reminderText=extras.getString("text");

		  NotificationManager mgr=
		    (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		  Intent i=new Intent(this, NotepadProActivity.class);
		  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		  // Using FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent and refreshes
		  // it on each reminder.
		  PendingIntent pi=PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		  Notification note=new Notification(R.drawable.icon,
		    "Shopping List",
		    System.currentTimeMillis());

		  note.setLatestEventInfo(this, reminderText, "", pi);
		  note.defaults|=Notification.DEFAULT_ALL;
		  note.flags |= Notification.FLAG_AUTO_CANCEL;
		  // The fixed id makes each new reminder replace the previous notification instead of
		  // stacking beside it.
		  mgr.notify(123456789, note);
		
	}
}
