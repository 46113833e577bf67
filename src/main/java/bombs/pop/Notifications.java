/*
 * Schedules a local notification through AlarmManager and clears notifications already posted.
 * ScheduleNotification builds a notification whose tap opens CarnivalActivity. It then wraps that
 * notification in a broadcast intent that is delivered to NotificationPublisher when the alarm
 * fires after the delay.
 */
package bombs.pop;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

@SuppressLint("NewApi")
public class Notifications {
	
	public static void AskPermission(){
		

	}
	
	/**
	 * delay is in seconds, so 60 sets the alarm 60000 ms ahead on the elapsed-realtime clock. That
	 * clock keeps counting through sleep, and the wakeup type wakes the device when the alarm
	 * fires.
	 */
	public static void ScheduleNotification(int delay, String title, String message) {
		
		Notification.Builder mBuilder;
		
		mBuilder = new Notification.Builder(CarnivalActivity._activity);
		mBuilder.setContentTitle(title);
		mBuilder.setContentText(message);
		mBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
		
		// Creates an Intent for the Activity
		Intent notifyIntent = new Intent(CarnivalActivity._activity,
				CarnivalActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(CarnivalActivity._activity);
		stackBuilder.addNextIntent(notifyIntent);
		// Creates the PendingIntent
		PendingIntent notifyPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_ONE_SHOT);

		// Puts the PendingIntent into the notification builder
		mBuilder.setContentIntent(notifyPendingIntent);
		Notification notification = mBuilder.build();

 		Intent notificationIntent = new Intent(CarnivalActivity._activity, NotificationPublisher.class);
		// Every call uses notification id 1 and request code 0 with FLAG_UPDATE_CURRENT, so a new
		// call updates the same PendingIntent and replaces the earlier alarm; only the latest
		// scheduled notification is kept.
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(CarnivalActivity._activity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long futureInMillis = SystemClock.elapsedRealtime() + delay*1000;
		AlarmManager alarmManager = (AlarmManager)CarnivalActivity._activity.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
				
	}
	
	
	/**
	 * Cancels every notification this app has posted, but leaves a pending alarm in place.
	 */
	public static void ClearAllNotifications() {
		NotificationManager nManager = (NotificationManager) CarnivalActivity._activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancelAll();
	}
	
	

}
