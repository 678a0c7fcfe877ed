/*
 * Checks the reminder path of AlarmService under Robolectric: handling one intent whose "text"
 * extra holds an item must leave no wake lock held and post a notification titled with that text,
 * which cancels itself when tapped and opens the list screen.
 */
package CyreRia.DE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void reminderPostsNotificationThatOpensTheList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AlarmService.class).putExtra("text", "Milch kaufen");
        AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().get();

        // Called directly, so the work runs on the test thread and is finished when this returns.
        service.onHandleIntent(intent);

        // getLatestWakeLock is the last lock made through the power service, so a lock must have
        // been created as well as released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        NotificationManager mgr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(mgr).getNotification(123456789);
        assertEquals("Milch kaufen", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Shopping List", note.tickerText.toString());
        assertNotEquals(0, note.flags & Notification.FLAG_AUTO_CANCEL);
        Intent opened = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(NotepadProActivity.class.getName(), opened.getComponent().getClassName());
    }
}
