/*
 * Shows and updates a notification with a custom layout for an update download: the app label, its
 * icon, a progress text and a progress bar. The constructor looks up the layout and view ids by
 * name at runtime and builds a single Notification that later calls change. Every public method
 * posts a Runnable to a handler bound to the main looper, so calls made from a download thread are
 * applied on the main thread in the order they were made. start shows the notification, notify
 * moves the bar, error swaps in a message and shows a toast, and close cancels it; all of them use
 * the same id, so each post replaces the previous notification.
 */
package com.ixbetro.components.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

public class UpdateNotification{
	
	private NotifyHandler handler;
	private NotificationManager nm;
	private Notification notification;
	private RemoteViews views;

	private Context context;
	private int tvNameId,tvProcessId,progressBarId,layoutId;
	private int notificationId=1237;
	private String appLabel;
	
	public UpdateNotification(Context context,String ptitle,Class<?> intentActivityClass){
		this.context=context;
		// getIdentifier returns 0 when a resource with that name is missing, and these ids are
		// used as they are.
		this.layoutId = context.getResources().getIdentifier("ixbetro_update_notification", "layout",context.getPackageName());
		this.tvProcessId=context.getResources().getIdentifier("tvProcess", "id",context.getPackageName());
		this.progressBarId=context.getResources().getIdentifier("pbDownload", "id",context.getPackageName());
		this.tvNameId=context.getResources().getIdentifier("tvName", "id",context.getPackageName());
        this.appLabel=String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        int ivLogoId =context.getResources().getIdentifier("ivLogo", "id",context.getPackageName());
		
		Log.i("UpdateNotification", context.getPackageName()+layoutId+" "+tvNameId+" "+tvProcessId+" "+progressBarId);
		
		handler = new NotifyHandler(context);
		
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification=new Notification();
		notification.icon=context.getApplicationInfo().icon;
		
		notification.tickerText=String.format("обновление:%s", appLabel);
		
		notification.when=System.currentTimeMillis();
	    notification.defaults=Notification.DEFAULT_LIGHTS;
	    // FLAG_NO_CLEAR keeps the user from dismissing it; only close removes it.
	    notification.flags=Notification.FLAG_NO_CLEAR;
	    
	    views = new RemoteViews(context.getPackageName(), layoutId);
	  	notification.contentView=views;
	  	
	  	views.setTextViewText(tvNameId, appLabel);
	  	views.setImageViewResource(ivLogoId, context.getApplicationInfo().icon);
	  	
	  	// A failure while building the PendingIntent is only printed, and the notification then
	  	// has no content intent.
	  	try{
    		PendingIntent  pi=PendingIntent.getActivity(context, 0, new Intent(context,intentActivityClass), 0);
    		notification.contentIntent=pi;
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
	public void start(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				nm.notify(notificationId, notification);
			}
		});
	}
	public void notify(final int download_precent){
		handler.post(new Runnable() {
			@Override
			public void run() {
				views.setTextViewText(tvProcessId, "Загрузить  в"+download_precent+"%");
				// The maximum is 100, so the percentage is used directly as the bar position;
				// false makes the bar determinate.
				views.setProgressBar(progressBarId, 100, download_precent, false);
				notification.contentView = views;
				nm.notify(notificationId, notification);
			}
		});
	}
	public void close(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				nm.cancel(notificationId);
			}
		});
	}
	public void error(final String info){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A null or empty info string gets a generic retry message, which is what
				// UpdateHelper.downFile passes; otherwise info is placed in front of a retry
				// prompt.
				if(info == null||info.length() <=0){
					views.setTextViewText(tvProcessId, "обновление прерывать,пожалуйста, попробуйте снова");
					Toast.makeText(context.getApplicationContext(), appLabel+"обновление прерывать,пожалуйста, попробуйте снова", Toast.LENGTH_LONG).show();
				}else{
					views.setTextViewText(tvProcessId, info+",Нажмите кнопку  загрузить  прерывать  ,  повторить ");
					Toast.makeText(context.getApplicationContext(), info+",Нажмите кнопку  загрузить  прерывать  ,  повторить", Toast.LENGTH_LONG).show();
				}
				notification.contentView = views;
				nm.notify(notificationId, notification);
			}
		});
	}
	/**
	 * Bound to the context's main looper, so posted work runs on the UI thread.
	 */
	private class NotifyHandler extends Handler{		
		public NotifyHandler(Context context){
			super(context.getMainLooper());			
		}		
	}

}
