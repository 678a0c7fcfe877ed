/*
 * Shows one stored entry under an underlined list title in a home-screen widget, colours both
 * texts by a stored setting, and makes a tap open NotepadProActivity. onUpdate hands off to the
 * static updateWidgetContent, which reads AppPreferences, fills a RemoteViews from R.layout.widget
 * and pushes it to all placed instances of this provider.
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

public class WidgetProvider4 extends AppWidgetProvider {
	static AppPreferences appPrefs;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
      
    	// Any exception, such as one from a null colour setting, is dropped here, so no update is
    	// pushed. appWidgetIds is ignored because the update targets the whole provider.
    	try{
          updateWidgetContent(context,appWidgetManager);
    	}catch(Exception e){}
     
    }
    
    
    
    
    public static void updateWidgetContent(Context context, AppWidgetManager appWidgetManager) {
		
    	appPrefs = new AppPreferences(context);
    	String farbe = appPrefs.getFarbe();
    	String s = appPrefs.getEntry5();
    	
    	
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        
        //Schrift wird schwarz
        if(farbe.matches("schwarz")){	
	    	// matches needs the entire string to fit the pattern, so only exactly "schwarz" or
	    	// "weiss" recolour the texts. Any other value keeps the layout's own colours.
	    	updateViews.setTextColor(R.id.textView1, Color.BLACK);
        	updateViews.setTextColor(R.id.textView2, Color.BLACK);
        }
        
        //Schrift wird weiss
        else if(farbe.matches("weiss")){
	    	updateViews.setTextColor(R.id.textView1, Color.WHITE);
        	updateViews.setTextColor(R.id.textView2, Color.WHITE);		
        }
        
        
        //Widget Inhalt wird eingesetzt
        updateViews.setTextViewText(R.id.textView2,s);
        
        //Liste mit Name und "Doppelpunkt" und mit Unterstreichung
	    SpannableString spanString = new SpannableString(appPrefs.getListeName4()+":");
	    // The underline covers the colon as well: "Einkauf" becomes "Einkauf:", spanning 0 to 8.
	    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
	    updateViews.setTextViewText(R.id.textView1, spanString);
	    
	
	    //Handling für OnClick
		Intent clickIntent = new Intent(context, NotepadProActivity.class);
		clickIntent.putExtra("autostart", true);
		clickIntent.putExtra("nummer", 1);
		// Extras do not tell PendingIntents apart, so request code 14, unique among these
		// providers, keeps this one separate. FLAG_UPDATE_CURRENT rewrites its extras.
		PendingIntent clickPI = PendingIntent.getActivity(context, 14, clickIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.rl, clickPI);
        
		
		//Aktivieren des Handlings
        ComponentName thisWidget = new ComponentName(context,WidgetProvider4.class);
        appWidgetManager.updateAppWidget(thisWidget, updateViews);
        
    }

	
	
	
}
