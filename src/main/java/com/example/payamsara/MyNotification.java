/*
 * Posts a custom-layout notification with a given title and text, and stores a link for later use.
 * The constructor fills a RemoteViews layout, saves url under "Link" in the private "shared"
 * preferences, and has setListeners attach a tap action before posting. The posted notification
 * comes from the builder, not this object, which only holds the context and manager.
 */
package com.example.payamsara;

import afm.niafara.payamsara.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class MyNotification extends Notification {
	private Context ctx;
	private NotificationManager mNotificationManager;
	 String link;
	@SuppressWarnings("deprecation")
	public MyNotification(Context ctx , String title , String content , String url) {
		this.ctx = ctx;
		String ns = Context.NOTIFICATION_SERVICE;
		mNotificationManager = (NotificationManager) ctx.getSystemService(ns);
		CharSequence tickerText = "محصول جدیدی از نمونه‌افزار";
		long when = System.currentTimeMillis();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
		Notification notification = mBuilder.getNotification();
		notification.when = when;
		notification.tickerText = tickerText;
		notification.icon = R.drawable.ic_launcher;
		notification.defaults |= DEFAULT_SOUND;
		
		RemoteViews contentView = new RemoteViews(ctx.getPackageName(),R.layout.notification_switch);
		
		contentView.setTextViewText(R.id.textTitle, title);
		contentView.setTextViewText(R.id.textContent, content);
		
		SharedPreferences sh = ctx.getSharedPreferences("shared", Context.MODE_PRIVATE);
    	Editor e = sh.edit();
		e.putString("Link",url);
		// commit writes synchronously, so the link is stored before the notification is posted.
		e.commit();
		setListeners(contentView);
		notification.contentView = contentView;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		// A fixed id, so each new notification replaces the one shown before.
		mNotificationManager.notify(5488532, notification);
		
		
		
	}

	/**
	 * A tap on imageView1 starts HelperActivity with extra DO = "radio"; with request code 0 and
	 * no flags, an equal PendingIntent that already exists is reused.
	 */
	public void setListeners(RemoteViews view) {
		Intent radio = new Intent(ctx , HelperActivity.class);
		radio.putExtra("DO", "radio");
		PendingIntent pRadio =PendingIntent.getActivity(ctx, 0, radio, 0);
		view.setOnClickPendingIntent(R.id.imageView1, pRadio);         
	}
}
