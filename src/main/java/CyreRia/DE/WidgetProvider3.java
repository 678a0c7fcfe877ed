/*
 * Renders the widget for the third list. updateWidgetContent reads farbe, entry4 and list name 3
 * from AppPreferences, then sets the text colour, the body and the underlined header on
 * R.layout.widget. It replaces all instances of this provider through its ComponentName. Tapping
 * R.id.rl starts NotepadProActivity with autostart true and nummer 5.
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

public class WidgetProvider3 extends AppWidgetProvider {

	static AppPreferences appPrefs; 	

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	try {
    		updateWidgetContent(context, appWidgetManager); // update
    	} 	catch (Exception e) { 				
    	}    
    }
    
    public static void updateWidgetContent(Context context, AppWidgetManager appWidgetManager) {

    	// The static field is overwritten on each call with a fresh AppPreferences.
    	appPrefs = new AppPreferences(context);
    	String farbe = appPrefs.getFarbe();    	
    	String entry4 = appPrefs.getEntry4();
    	
    	RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget);
    	
    	// Wunschliste 3
    	if (farbe.matches("schwarz")) {
    		// Only an exact schwarz or weiss changes the colours, since matches tests the whole
    		// string; other values keep the layout defaults.
    		remoteView.setTextColor(R.id.textView1, Color.BLACK);
    		remoteView.setTextColor(R.id.textView2, Color.BLACK);
    	} else if (farbe.matches("weiss")) {
    		remoteView.setTextColor(R.id.textView1, Color.WHITE);
    		remoteView.setTextColor(R.id.textView2, Color.WHITE);
    	}
    	remoteView.setTextViewText(R.id.textView2, entry4); // neuer String
    	SpannableString spanString = new SpannableString(appPrefs.getListeName3()+":");
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		remoteView.setTextViewText(R.id.textView1,spanString);    		
    	Intent launchAppIntent = new Intent(context, NotepadProActivity.class);
    	launchAppIntent.putExtra("autostart", true);
    	launchAppIntent.putExtra("nummer", 5);
        // Request code 13 must differ from 11 and 12, since the intents differ only in extras.
        PendingIntent launchAppPendingIntent = PendingIntent.getActivity(context, 13, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
        
        // Only the root view gets the click handler; FLAG_UPDATE_CURRENT lets each update refresh
        // the extras of the PendingIntent under request code 13.
        remoteView.setOnClickPendingIntent(R.id.rl, launchAppPendingIntent);
        
		ComponentName thisWidget = new ComponentName(context, WidgetProvider3.class );

		appWidgetManager.updateAppWidget(thisWidget, remoteView);

	}	    

}
