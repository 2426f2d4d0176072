/*
 * Runs a periodic check as an Android foreground service and stops itself once the check reports a
 * detection or an error. onCreate takes the shared suite singleton into crypton and registers an
 * update callback with it. If crypton is null, onStartCommand briefly enters the foreground and
 * then stops. On the first real start, intent extras set the timer delay and period, the task is
 * scheduled and a notification is posted that follows the suite's sound, vibration, icon, title
 * and body settings. runDetection parses each result string and calls shutdown on a nonzero code,
 * a detection or a parse failure. Static accessors give outside code that holds the instance
 * access to its private state.
 */
package com.eltenor.appiron.suite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.license.DetectTimerTask;
import com.ai.suite.license.ServiceUpdateListener;
import com.ai.suite.license.SuiteLogger;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.R;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.Timer;
import java.util.TimerTask;

public class AppIron301Service extends Service {

	/**
	 * Once true, runDetection does nothing on later calls, so a detection is reported at most once
	 * per service instance.
	 */
	private boolean detected = false;
	/**
	 * Nothing in this class reads or changes this flag except the static accessors.
	 */
	private boolean isRunning = false;
	/**
	 * Stops a second start request from scheduling timerTask again, because a Timer throws
	 * IllegalStateException when the same TimerTask is scheduled twice.
	 */
	private boolean started = false;
	private Context appContext;

	/**
	 * Both hold milliseconds once onStartCommand has converted the extras.
	 */
	private int delay;
	private int period;
	private String result;
	private boolean optionFlag;
	private AppIronSuiteResult cryptonResult;
	private SuiteLogger listener;

	// binder
	private final IBinder binder = new LocalBinder();

	/**
	 * Null when the suite singleton was missing in onCreate; onBind, onStartCommand and the timer
	 * fields all branch on this.
	 */
	private AppIronSuite crypton;
	private Timer timer;
	private TimerTask timerTask;
	private AppIronSuite.InnerUpdateListener innerUpdateListener;

	public String tag = "";

	/**
	 * Clients in the same process cast the returned IBinder to this class and call getInstance to
	 * reach the running service.
	 */
	public class LocalBinder extends Binder {
		public final AppIron301Service service = AppIron301Service.this;

		public AppIron301Service getInstance() {
			return service;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if(crypton == null) {
			return null;
		} else {
			return binder;
		}
	}

	private Notification.Builder buildNotification() {
		Notification.Builder builder = null;

		boolean isSound = crypton.isNotiSound();
		boolean isVibration = crypton.isNotiVibration();

		// Each sound and vibration combination gets its own channel id, because on API 26+ a
		// channel's sound and vibration settings cannot be changed once it has been created.
		String channelId = DetectResult.decodeString("") +
				 (isSound? SuiteServiceException.decodeText(""):"") + DetectResult.decodeString("") +
				 (isVibration? SuiteServiceException.decodeText(""):"");
		String channelName = DetectResult.decodeString("");

		// From API 26, sound and vibration are set on the channel; on older versions they are set
		// on the builder itself.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

			if (!isSound) {
				channel.setSound(null, null);
			}
			channel.enableVibration(isVibration);

			channel.setShowBadge(false); // Disable badges

			NotificationManager manager = (NotificationManager) getSystemService(SuiteServiceException.decodeText(""));
			if (manager != null) {
				manager.createNotificationChannel(channel);
			}

			builder = new Notification.Builder(this, channelId);
		} else {
			builder = new Notification.Builder(appContext);
			// With both sound and vibration off, the notification drops to low priority.
			builder.setPriority(isSound || isVibration ? Notification.PRIORITY_DEFAULT : Notification.PRIORITY_LOW);
			if (!isSound) {
				builder.setSound(null);
			}
			if (!isVibration) {
				builder.setVibrate(null);
			}
		}

		// ✅ 알림을 클릭할 때 발생하는 PendingIntent 설정
		Intent notificationIntent = new Intent(this, Service.class);

		// Android 12+ rejects PendingIntents that declare no mutability flag.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this,
				0,
				notificationIntent,
				PendingIntent.FLAG_IMMUTABLE
		);

		builder.setContentIntent(pendingIntent);

		// ✅ `setSmallIcon`과 `setContentTitle`을 반드시 설정해야 함
		builder.setSmallIcon(crypton.getNotiIconRes() != 0
						? crypton.getNotiIconRes() // 사용자가 설정한 아이콘이 있으면 사용
						: R.drawable.appiron_suite_logo) // 없으면 기본 로고 설정
				.setContentTitle(crypton.getNotiTitle() != null
						? crypton.getNotiTitle()
						: "")
				.setContentText(crypton.getNotiBody() != null
						? crypton.getNotiBody()
						: "")
				.setDefaults(0);

		// setDefaults(0) above clears everything; on older versions only the enabled defaults are
		// added back, so sound on and vibration off gives DEFAULT_SOUND alone.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// 구버전 대응
			int defaults = 0;
			if (isSound) {
				defaults |= Notification.DEFAULT_SOUND;
			}
			if (isVibration) {
				defaults |= Notification.DEFAULT_VIBRATE;
			}
			builder.setDefaults(defaults);
		}

		// ✅ 한 번만 알림을 띄우고, 이후 업데이트 시 소리 및 진동 방지
		builder.setOnlyAlertOnce(true);

		// ✅ Android 12+에서 FOREGROUND_SERVICE_BEHAVIOR_IMMEDIATE 설정
		if (Build.VERSION.SDK_INT >= 31) {
			builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
		}

		builder.setCategory(DetectResult.decodeString(""))
				.setVisibility(Notification.VISIBILITY_PUBLIC);

		return builder;
	}

	/**
	 * Runs only from onCreate, so each service instance gets exactly one timer and one task.
	 */
	private void initComponents(){
		//initialize tool kit components
		timerTask = new DetectTimerTask(this);
		timer = new Timer();
	}

	public void setAppIron301ServiceListener(SuiteLogger listener) {
		synchronized (this) {
			this.listener = listener;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		crypton = AppIronSuite.getInstance();

		// stopSelf does not stop onStartCommand from running, which is why it checks for a null
		// crypton again.
		if(crypton == null){
			Log.e(tag,SuiteServiceException.decodeText(""));
			stopSelf();
		}else{
			// Lets the suite push updates back into this service through the listener.
			innerUpdateListener = new ServiceUpdateListener(this);
			crypton.setInnerUpdateCallBack(innerUpdateListener);
			initComponents();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The timer is null when onCreate took the null-suite path.
		if(timer != null) timer.cancel();
		stopForeground(true);
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A service launched with startForegroundService must call startForeground promptly even
		// if it is about to quit, so this path posts a placeholder, removes it and stops.
		if(crypton == null) {
			Notification.Builder builder = null;
			Notification notification = null;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 26 version, FOREGROUND SERVICE IMPLEMENTATION
				NotificationChannel channel = new NotificationChannel(DetectResult.decodeString(""),SuiteServiceException.decodeText(""), NotificationManager.IMPORTANCE_NONE);
				NotificationManager manager = (NotificationManager) getSystemService(DetectResult.decodeString(""));
				if (manager != null) {
					manager.createNotificationChannel(channel);
					builder = new Notification.Builder(this, SuiteServiceException.decodeText(""));
					//set icon, title..
					builder.setSmallIcon(R.drawable.appiron_suite_logo).setContentTitle("").setContentText(DetectResult.decodeString(""));
					notification = builder.build();
					startForeground(NOTIFICATION_ID, notification);
				}
			} else {	//lower than Android 26 version, FOREGROUND SERVICE IMPLEMENTATION
				notification = new Notification();
				startForeground(NOTIFICATION_ID, notification);
			}

			stopForeground(true);
			stopSelf();
			return START_NOT_STICKY;
		}

		if(!started) {
			// Without extras nothing is scheduled and started stays false, so a later start that
			// carries an intent can still begin the timer.
			if (intent == null) {
				Log.d(tag, SuiteServiceException.decodeText(""));
				return super.onStartCommand(null, flags, startId);
			}

			appContext = getApplicationContext();

			//delay 0~10초, period 10~180초
			period = intent.getIntExtra("", 30);
            // For example, an extra of 5 falls back to 30 and becomes 30000 ms, while 60 becomes
            // 60000 ms.
            if (period < 10 || period > 180) {
				Log.e(tag, DetectResult.decodeString(""));
				period = 30;
			}
			period *= 1000;

			optionFlag = intent.getBooleanExtra("", false);

			delay = intent.getIntExtra("", 0);
			// For example, 3 becomes 3000 ms, while 15 falls back to 0.
			if (delay < 0 || delay > 10) {
				Log.e(tag, SuiteServiceException.decodeText(""));
				delay = 0;
			}
			delay *= 1000;

			// Fixed-delay scheduling: the first run comes after delay, and each later run comes
			// period ms after the previous one actually started.
			timer.schedule(timerTask, delay, period);

			try {
				// If the notification fails, the timer keeps running without foreground status,
				// and started is still set.
				Notification notification = buildNotification().build();
				startForeground(1, notification);
			} catch (Exception e) {
				// 예외 발생 시 로그 처리
				Log.e(tag, DetectResult.decodeString("") + e.getMessage());
				e.printStackTrace();
			}

			started = true;
		}else{
			Log.d(tag,SuiteServiceException.decodeText(""));
		}

        return START_NOT_STICKY; // 서비스 자동 재시작 방지
	}

	@Override
	public void onTaskRemoved(Intent rootIntent){
		super.onTaskRemoved(rootIntent);

		// Removing the app's task stops detection in the same way as shutdown.
		if(timer != null) timer.cancel();
		stopForeground(true);
		stopSelf();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Unbinding also cancels the timer and stops the service, even if it was started as well
		// as bound.
		if(timer != null) timer.cancel();
		stopForeground(true);
		stopSelf();
		return super.onUnbind(intent);
	}

	/**
	 * Timer.cancel may be called from inside the timer's own task; the current run finishes and no
	 * further runs follow.
	 */
	private void shutdown(){
		if(timer != null) timer.cancel();

		stopForeground(true);
		stopSelf();
	}

	/**
	 * Used only by the null-suite path; the normal path posts with id 1.
	 */
	private static final int NOTIFICATION_ID = 99;

	private void runDetection() {
		if(!this.detected) {
			result = crypton.detect();
			try {
				cryptonResult = new AppIronSuiteResult(result);
				// A nonzero code means the check itself failed: it is reported through logInfo,
				// and detected stays false.
				if(cryptonResult.getResultCode() != 0) {
					Log.i(tag,tag + DetectResult.decodeString("") + cryptonResult.getResultCode() + SuiteServiceException.decodeText(""));
					if(listener != null) listener.logInfo(result);
					shutdown();
				} else {
					// A zero code without a detection does nothing, so the timer fires again after
					// the next period.
					if(cryptonResult.isDetected()) {
						this.detected = true;
						Log.i(tag, tag + DetectResult.decodeString("") + result + SuiteServiceException.decodeText(""));
						if(listener != null) listener.logError(result);
						shutdown();
					}
				}
			} catch (AppIronSuiteResultException e) {
				// An unparsable result string is reported like an error code and also ends the
				// service.
				Log.e(tag,tag + DetectResult.decodeString("") + e.getMessage() + SuiteServiceException.decodeText(""));
				if(listener != null) listener.logInfo(e.getMessage());
				shutdown();
			}
		}
	}

	// accessors used by the timer task and the update listener
	public static boolean isOptionFlag(AppIron301Service service) {
		return service.optionFlag;
	}

	/**
	 * Returns the value it was given, not the previous value.
	 */
	public static boolean setOptionFlag(AppIron301Service service, boolean optionFlag) {
		service.optionFlag = optionFlag;
		return optionFlag;
	}

	public static boolean isRunning(AppIron301Service service) {
		return service.isRunning;
	}

	public static boolean setRunning(AppIron301Service service, boolean running) {
		service.isRunning = running;
		return running;
	}

	/**
	 * Returns null if onCreate found no suite instance.
	 */
	public static AppIronSuite getSuite(AppIron301Service service) {
		return service.crypton;
	}

	public static void runDetection(AppIron301Service service) {
		service.runDetection();
	}

	public static boolean isDetected(AppIron301Service service) {
		return service.detected;
	}
}
