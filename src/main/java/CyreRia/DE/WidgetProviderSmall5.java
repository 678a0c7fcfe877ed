/*
 * Shows one stored entry, flattened onto a single line, beneath an underlined list title in a
 * compact home-screen widget. Both texts are coloured by a stored setting, and a tap opens
 * NotepadProActivity. onUpdate delegates to the static updateWidgetContent, which reads
 * AppPreferences, fills a RemoteViews from R.layout.widgetsmall and pushes it to all placed
 * instances of this provider.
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

public class WidgetProviderSmall5 extends AppWidgetProvider {
	static AppPreferences appPrefs;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
      
    	// Exceptions, including those from a null entry or colour setting, are caught and dropped,
    	// so that update is skipped. Direct callers of updateWidgetContent get them.
    	try{
          updateWidgetContent(context,appWidgetManager);
    	}catch(Exception e){}
     
    }
    
    public static void updateWidgetContent(Context context, AppWidgetManager appWidgetManager) {
		
    	appPrefs = new AppPreferences(context);
    	// A null entry throws below. Newlines are later replaced by " • ", so "Milch\nBrot" shows
    	// as "Milch • Brot".
    	String s = appPrefs.getEntry6();
    	
    	
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widgetsmall);
        
        String farbe = appPrefs.getFarbe();
        
		//Schrift wird schwarz
        if (farbe.matches("schwarz")){    	
        	// matches must fit the entire string, so only exactly "schwarz" or "weiss" change the
        	// colour. Any other setting leaves the layout's own colours.
        	updateViews.setTextColor(R.id.textView1, Color.BLACK);
        	updateViews.setTextColor(R.id.textView2, Color.BLACK);
        }
        
        //Schrift wird weiss
        else if(farbe.matches("weiss")){
        	updateViews.setTextColor(R.id.textView1, Color.WHITE);
        	updateViews.setTextColor(R.id.textView2, Color.WHITE);
        	
        	}
       
        
        
        //Widget Inhalt wird eingesetzt
        updateViews.setTextViewText(R.id.textView2,s.replace("\n"," \u2022 "));
        
        //Liste mit Name und "Doppelpunkt" und mit Unterstreichung
	    SpannableString spanString = new SpannableString(appPrefs.getListeName5()+":");
	    // The underline includes the colon: "Einkauf" becomes "Einkauf:", underlined 0 to 8.
	    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
	    updateViews.setTextViewText(R.id.textView1, spanString);

	
	    //Handling für OnClick
		Intent clickIntent = new Intent(context, NotepadProActivity.class);
		clickIntent.putExtra("autostart", true);
		// nummer 2 is also what WidgetProvider5 sends with getListeName5. Request code 25 still
		// keeps this PendingIntent separate from that one.
		clickIntent.putExtra("nummer", 2);
		// Extras alone do not distinguish PendingIntents, hence the distinct request code.
		// FLAG_UPDATE_CURRENT replaces the stored extras with these.
		PendingIntent clickPI = PendingIntent.getActivity(context, 25, clickIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.rl, clickPI);
        
		
		//Aktivieren des Handlings
        ComponentName thisWidget = new ComponentName(context,WidgetProviderSmall5.class);
        appWidgetManager.updateAppWidget(thisWidget, updateViews);
        
    }

	
	
	
}
