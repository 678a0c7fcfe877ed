package CyreRia.DE;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Runs doReminderWork for each intent it handles while a partial wake lock keeps the CPU awake.
 */
public abstract class WakeIntentService extends IntentService {

	abstract void doReminderWork(Intent intent);

	public WakeIntentService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CyreRia.DE:reminder");
		lock.acquire();
		try {
			doReminderWork(intent);
		} finally {
			lock.release();
		}
	}
}
