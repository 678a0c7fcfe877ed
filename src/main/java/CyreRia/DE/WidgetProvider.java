/*
 * Renders the widget for the first list. onUpdate calls the static updateWidgetContent, which
 * reads colour, entry and list name from AppPreferences, fills R.layout.widget, and pushes the
 * result to all instances of this provider. Tapping the widget opens NotepadProActivity with
 * autostart true and nummer 3.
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

public class WidgetProvider extends AppWidgetProvider {

	static AppPreferences appPrefs; 	

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	try {
    	// appWidgetIds is not used; the update reaches every instance through the provider's
    	// ComponentName.
    	updateWidgetContent(context, appWidgetManager); // update
    	} 	catch (Exception e) { 				
    	}    
    }
    
    public static void updateWidgetContent(Context context,
            AppWidgetManager appWidgetManager) {

    	// The static field is replaced on each call, so it keeps the preferences of the latest
    	// update.
    	appPrefs = new AppPreferences(context);
    	String farbe = appPrefs.getFarbe();    	
    	String entry2 = appPrefs.getEntry2();
    	
    	RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget);
    	
    	// Wunschliste 1
    	if (farbe.matches("schwarz")) {
    		// matches needs the whole string to fit the pattern, so any farbe other than exactly
    		// schwarz or weiss keeps the layout's own colours.
    		remoteView.setTextColor(R.id.textView1, Color.BLACK);
    		remoteView.setTextColor(R.id.textView2, Color.BLACK);
    	} else if (farbe.matches("weiss")) {
    		remoteView.setTextColor(R.id.textView1, Color.WHITE);
    		remoteView.setTextColor(R.id.textView2, Color.WHITE);
    	}
    	remoteView.setTextViewText(R.id.textView2, entry2); // neuer String 
    	SpannableString spanString = new SpannableString(appPrefs.getListeName1()+":");
		// Underlines the whole header, colon included: a list name Einkauf gives Einkauf: with the
		// span running from 0 to 8.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		remoteView.setTextViewText(R.id.textView1,spanString);    	
    	Intent launchAppIntent = new Intent(context, NotepadProActivity.class);
    	launchAppIntent.putExtra("autostart", true);
    	launchAppIntent.putExtra("nummer", 3);
        // Request code 11 keeps this PendingIntent apart from the others, whose intents differ
        // only in extras.
        PendingIntent launchAppPendingIntent = PendingIntent.getActivity(context, 11, launchAppIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
        
        remoteView.setOnClickPendingIntent(R.id.rl, launchAppPendingIntent);
        
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class );
		
        appWidgetManager.updateAppWidget(thisWidget, remoteView);
        
    }	    
    
}
