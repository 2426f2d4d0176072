/*
 * Builds one Android notification from a push message and hands the finished Notification to
 * Callback2 rather than showing it; only a group summary is shown directly. post creates a builder
 * from the options (or defaults), then adds title, body, badge, big text and a raw sound. If the
 * message has rich content, it also adds a group summary and buttons. When a large icon or media
 * image is requested, image loading and the final build run on a shared background executor, so
 * the callback may run on the calling thread or on that executor's thread.
 */
package com.cynovio.android.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.concurrent.NamedExecutor;
import com.cynovio.android.push.message.ButtonInfo;
import com.cynovio.android.push.message.GroupInfo;
import com.cynovio.android.push.message.LargeIconInfo;
import com.cynovio.android.push.message.MediaInfo;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.message.RichMessage;
import com.cynovio.android.push.notification.action.NotificationActionFactory;
import com.cynovio.android.push.notification.util.BitmapUtils;
import com.cynovio.android.push.notification.util.ImageLoader;
import com.cynovio.android.push.notification.util.NotificationUtils;
import com.cynovio.android.util.TextUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 알림 게시
 */
class NotificationPoster {
    private static final String TAG = "nncje";

    /**
     * One executor shared by every poster; image downloads block on it instead of on the thread
     * that called post.
     */
    private static final ExecutorService executor = new NamedExecutor("push-notification").getExecutor();

    /**
     * The same ID is given to the callback and baked into every button action, so button intents
     * can later cancel this exact notification.
     */
    private final int notificationId;
    private final String channelId;
    private final CynoVioPushMessage message;
    private final PendingIntent contentIntent;

    /**
     * 생성자
     *
     * @param notificationId 알림 ID
     * @param channelId      알림 채널 ID
     * @param message        푸시 메시지
     * @param contentIntent  콘텐츠 인텐트
     */
    NotificationPoster(int notificationId, String channelId, CynoVioPushMessage message,
                       PendingIntent contentIntent) {
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.message = message;
        this.contentIntent = contentIntent;
    }

    /**
     * 라지 아이콘 이미지를 적용한다.
     *
     * @param context         어플리케이션 컨택스트
     * @param largeIconInfo   라지 아이콘 이미지 정보
     * @param notificationBuilder Notification builder
     * @return 라지 아이콘 비트맵
     */
    private Bitmap loadLargeIcon(Context context, LargeIconInfo largeIconInfo,
                                 NotificationCompat.Builder notificationBuilder) {
        // Stays null when the source is missing or loading fails; the caller uses null to mean "no
        // large icon yet".
        Bitmap bitmap = null;

        if (largeIconInfo != null && !TextUtil.isEmpty(largeIconInfo.getSource())) {
            ImageLoader imageLoader = new ImageLoader(largeIconInfo.getSource());

            try {
                // get() blocks until the image loader finishes, so this must only run on the
                // background executor, as post does.
                bitmap = BitmapUtils.prepareIcon(context, (Bitmap) imageLoader.loadBitmap(context).get());
            } catch (Exception e) {
                PushLog.e(TAG, "failed to load large icon image", e);
            }

            // Also runs after a failed load, in which case the large icon is set to null.
            notificationBuilder.setLargeIcon(bitmap);
        }

        return bitmap;
    }

    /**
     * 알림 {@link NotificationCompat.Builder} 를 생성 후 반환한다.
     *
     * @param context 어플리케이션 컨택스트
     * @param channel 알림 채널 아이디
     * @param options 알림 설정 옵션
     * @return {@link NotificationCompat.Builder}
     */
    private static NotificationCompat.Builder createBuilder(Context context, String channel, CynoVioNotificationOptions options) {
        // A null options object means built-in defaults, as the group summary in applyGroup relies
        // on.
        CynoVioNotificationOptions notificationOptions = options;
        if (notificationOptions == null) {
            notificationOptions = CynoVioNotificationOptions.newDefaultOptions();
        }

        // Integer.MIN_VALUE marks an unset small icon, so the app icon is used instead;
        // auto-cancel removes the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(notificationOptions.getSmallIcon() == Integer.MIN_VALUE ? NotificationUtils.getApplicationIcon(context) : notificationOptions.getSmallIcon())
                .setPriority(notificationOptions.getPriority())
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis());
        // Bit flags collected for every light, vibration or sound option left unset; with all
        // three unset this is DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND = 4 | 2 | 1 = 7.
        int defaults = 0;

        // 색상
        int color = notificationOptions.getColor();
        // Integer.MIN_VALUE marks "no color", which leaves the notification uncolorized.
        if (color != Integer.MIN_VALUE) {
            notificationBuilder.setColorized(true);
            notificationBuilder.setColor(color);
        }

        // 라이트
        int lightColor = notificationOptions.getLightColor();
        // Custom lights need the on and off durations from the same options; otherwise the system
        // default lights are used.
        if (lightColor != Integer.MIN_VALUE) {
            notificationBuilder.setLights(lightColor, notificationOptions.getLightOnMs(), notificationOptions.getLightOffMs());
        } else {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        // 진동
        long[] vibratePattern = notificationOptions.getVibratePattern();
        if (vibratePattern != null) {
            notificationBuilder.setVibrate(vibratePattern);
        } else {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        // 소리
        Uri soundUri = notificationOptions.getSound();
        if (soundUri != null) {
            notificationBuilder.setSound(soundUri);
        } else {
            defaults |= Notification.DEFAULT_SOUND;
        }

        // Must come after the explicit setters above, because only the flags chosen here tell the
        // system which of them to replace with defaults.
        notificationBuilder.setDefaults(defaults);

        return notificationBuilder;
    }
    /**
     * Sets the count shown on the launcher badge and the badge icon type; post passes 0 as the
     * icon type.
     */
    private void setBadge(int badgeCount, int placeHoldIconId, NotificationCompat.Builder notificationBuilder){
        notificationBuilder.setNumber(badgeCount).setBadgeIconType(placeHoldIconId);
    }


    /**
     * 큰 이미지 스타일을 적용한다.
     *
     * @param context         어플리케이션 컨택스트
     * @param mediaInfo       미디어 정보
     * @param largeIconBitmap 라지 아이콘 비트맵
     * @param notificationBuilder Notification builder
     */
    private void applyBigPicture(Context context, MediaInfo mediaInfo,
                                 Bitmap largeIconBitmap, NotificationCompat.Builder notificationBuilder) {
        // No media or an empty source leaves the style set earlier, such as big text, untouched.
        if (mediaInfo == null || TextUtil.isEmpty(mediaInfo.getSource())) {
            return;
        }

        ImageLoader imageLoader = new ImageLoader(mediaInfo.getSource());

        try {
            // Blocks until the download completes; a failure or a null bitmap leaves the builder
            // without a picture style.
            Bitmap bigPictureBitmap = (Bitmap) imageLoader.loadBitmap(context).get();

            if (bigPictureBitmap != null) {
                // With no large icon of its own, the notification reuses the media image, scaled
                // by prepareIcon, as its large icon.
                if (largeIconBitmap == null) {
                    largeIconBitmap = BitmapUtils.prepareIcon(context, bigPictureBitmap);
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPictureBitmap);

                // An expandable picture hides the large icon in the expanded view; otherwise the
                // large icon stays visible there too.
                if (mediaInfo.isExpandable()) {
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                } else {
                    bigPictureStyle.bigLargeIcon(largeIconBitmap);
                }

                // Replaces the big text style set in post, so a loaded picture wins over the body
                // text when expanded.
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (Exception e) {
            PushLog.e(TAG, "failed to load media image", e);
        }
    }

    /**
     * 사운드 로우 파일 설정
     *
     * @param context         어플리케이션 컨택스트
     * @param rawSound 로우 파일 이름
     * @param notificationBuilder Notification builder
     */
    private static void setRawSound(Context context, String rawSound, NotificationCompat.Builder notificationBuilder) {
        // An empty name keeps whatever sound createBuilder chose.
        if (!TextUtil.isEmpty(rawSound)) {
            int resourceId = NotificationUtils.getResourceId(context, rawSound, "raw");

            if (resourceId > 0) {
                // Only a positive resource ID is used. The current defaults are read by building a
                // Notification, then the sound bit is cleared; for example, 7 becomes 6, keeping
                // default lights and vibration.
                notificationBuilder.setSound(new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(context.getPackageName())
                        .appendPath(String.valueOf(resourceId))
                        .build(), AudioManager.STREAM_NOTIFICATION);
                // The default sound flag would override the raw sound, so it is cleared here.
                notificationBuilder.setDefaults(notificationBuilder.build().defaults & ~Notification.DEFAULT_SOUND);
            }
        }
    }

    /**
     * 알림 그룹을 적용한다.
     *
     * @param context             어플리케이션 컨택스트
     * @param channel             알림 채널 아이디
     * @param groupInfo           그룹 정보
     * @param notificationBuilder Notification builder
     */
    private static void applyGroup(Context context, String channel, GroupInfo groupInfo,
                                   NotificationCompat.Builder notificationBuilder) {

        // A missing group or empty key leaves the notification ungrouped and posts no summary.
        if (groupInfo == null || TextUtil.isEmpty(groupInfo.getKey())) {
            return;
        }

        String key = groupInfo.getKey();
        String summaryText = groupInfo.getDescription();
        // Masking the sign bit and top bits gives an ID from 0 to 268435455 that depends only on
        // the key, so every message in the same group re-posts and replaces one summary.
        int notificationId = key.hashCode() & 0x0FFFFFFF;

        String applicationName = NotificationUtils.getApplicationName(context);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle()
                .setBigContentTitle(applicationName)
                .setSummaryText(summaryText);

        // The summary is built with default options, not the options passed to post.
        NotificationCompat.Builder summaryBuilder = NotificationPoster.createBuilder(context, channel, null)
                .setContentTitle(applicationName)
                .setContentText(groupInfo.getDescription())
                .setStyle(inboxStyle)
                .setGroupSummary(true)
                .setGroup(key);

        // The summary is shown immediately, before the child notification reaches the callback.
        NotificationManagerCompat.from(context)
                .notify(notificationId, summaryBuilder.build());

        // The child joins the same group key so the system nests it under the summary.
        notificationBuilder
                .setGroup(key);
    }

    /**
     * 버튼 정보를 적용한다.
     *
     * @param context             어플리케이션 컨택스트
     * @param buttons             버튼 리스트
     * @param notificationBuilder Notification builder
     */
    private void addButtons(Context context, List<ButtonInfo> buttons,
                            NotificationCompat.Builder notificationBuilder) {
        // Null or empty button lists add no actions.
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        // The factory receives this poster's ID, channel and message so each button intent can
        // identify the notification it belongs to.
        for (NotificationCompat.Action action : NotificationActionFactory.createButtonActions(
                context, buttons, notificationId, channelId, message)) {
            notificationBuilder.addAction(action);
        }
    }

    private void applyBigText(CharSequence big, NotificationCompat.Builder notificationBuilder) {
        // Only a null body skips the style; an empty body still gets a big text style.
        if (big == null) {
            return;
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(big);
        notificationBuilder.setStyle(bigTextStyle);
    }

    /**
     * 알림을 게시한다.
     *
     * @param context 어플리케이션 컨택스트
     * @param options 알림 옵션
     * @param callback callback
     */
    void post(final Context context, CynoVioNotificationOptions options, Callback2 callback) {

        // Title, body and tap intent are set on every notification, with or without rich content.
        final NotificationCompat.Builder notificationBuilder = createBuilder(context, channelId, options)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setContentIntent(contentIntent);

        // Badges are on by default and are turned off only by options that say so.
        if (options == null || options.isBadgeEnabled()) {
            setBadge(message.getBadgeNumber(), 0, notificationBuilder);
        }

        //Big Text 적용
        applyBigText(message.getBody(), notificationBuilder);

        // Raw Sound 적용
        setRawSound(context, message.getSound(), notificationBuilder);

        // Without rich content, no group, buttons or images apply, and the callback runs
        // synchronously on the caller's thread.
        final RichMessage richMessage = message.getRichMessage();
        if (richMessage == null) {
            callback.onPosted(this.notificationId, notificationBuilder.build());
            return;
        }

        // Group 적용
        GroupInfo groupInfo = richMessage.getGroup();
        // Must run before build(), because it tags this builder with the group key and posts the
        // summary.
        applyGroup(context, channelId, groupInfo, notificationBuilder);

        // Button Action 적용
        addButtons(context, richMessage.getButtons(), notificationBuilder);

        // Images are only loaded when the rich message asks for a large icon or media.
        final LargeIconInfo largeIconInfo = richMessage.getLargeIcon();
        final MediaInfo mediaInfo = richMessage.getMedia();

        // Neither image requested, so the callback still runs synchronously without using the
        // executor.
        if (largeIconInfo == null && mediaInfo == null) {
            callback.onPosted(this.notificationId, notificationBuilder.build());
            return;
        }

        final NotificationPoster poster = this;
        // From here the builder is used only on the executor thread, and the callback runs there
        // after both images are tried.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Large Icon 이미지 적용
                Bitmap largeIconBitmap = poster.loadLargeIcon(context, largeIconInfo, notificationBuilder);

                // Big Picture 적용
                applyBigPicture(context, mediaInfo, largeIconBitmap, notificationBuilder);

                // Called even when both image loads failed, so the notification is still delivered
                // without images.
                callback.onPosted(poster.notificationId, notificationBuilder.build());
            }
        });
    }

    /**
     * Receives the notification ID and the fully built notification; posting it is left to the
     * implementer.
     */
    public interface Callback2 {
        void onPosted(int notificationId, Notification notification);
    }
}
