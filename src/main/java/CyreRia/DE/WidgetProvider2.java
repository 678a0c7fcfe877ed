/*
 * Renders the widget for the second list, using entry3, list name 2 and nummer 4. onUpdate calls
 * updateWidgetContent, which builds R.layout.widget views from AppPreferences and replaces every
 * instance of this provider. A tap on the widget root opens NotepadProActivity.
 */
package CyreRia.DE;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.RemoteViews;

public class WidgetProvider2 extends AppWidgetProvider {

	static AppPreferences appPrefs; 	

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	try {
    	// Any exception from the update, such as one from a null farbe, ends it without changing
    	// the widget.
    	updateWidgetContent(context, appWidgetManager); // update
    	} 	catch (Exception e) { 				
    	}    
    }
    
    public static void updateWidgetContent(Context context, AppWidgetManager appWidgetManager) {

    	// Reassigned on each call; the static field holds the preferences read by the latest
    	// update.
    	appPrefs = new AppPreferences(context);
    	String farbe = appPrefs.getFarbe();    	
    	String entry3 = appPrefs.getEntry3();
    	
    	RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget);
    	
    	// Wunschliste 2
    	if (farbe.matches("schwarz")) {
    		remoteView.setTextColor(R.id.textView1, Color.BLACK);
    		remoteView.setTextColor(R.id.textView2, Color.BLACK);
    	} else if (farbe.matches("weiss")) {
    		remoteView.setTextColor(R.id.textView1, Color.WHITE);
    		remoteView.setTextColor(R.id.textView2, Color.WHITE);
    	}
    	// entry3 fills the body text, and the header gets the second list's name followed by a
    	// colon.
    	remoteView.setTextViewText(R.id.textView2, entry3); // neuer String 
    	SpannableString spanString = new SpannableString(appPrefs.getListeName2()+":");
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		remoteView.setTextViewText(R.id.textView1,spanString);    	
    	Intent launchAppIntent = new Intent(context, NotepadProActivity.class);
    	launchAppIntent.putExtra("autostart", true);
    	// nummer 4 is the only extra that sets this launch apart from the sibling widgets, which
    	// send 3 and 5.
    	launchAppIntent.putExtra("nummer", 4);
        // Request code 12 must differ from 11 and 13, since the intents differ only in extras.
        PendingIntent launchAppPendingIntent = PendingIntent.getActivity(context, 12, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
        
        remoteView.setOnClickPendingIntent(R.id.rl, launchAppPendingIntent);
        
		ComponentName thisWidget = new ComponentName(context, WidgetProvider2.class );
		
        appWidgetManager.updateAppWidget(thisWidget, remoteView);
        
    }	    
    
}
