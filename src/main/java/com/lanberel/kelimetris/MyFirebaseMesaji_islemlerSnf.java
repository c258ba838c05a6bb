/*
 * Reacts to a data message that the messaging service has already copied into the static
 * GELENDATA_ fields, so those fields must be set before ilk_isimiz_baslat is called.
 * ilk_isimiz_baslat stores the context and channel id and, on API 26 and later, registers the
 * notification channel. It then acts only when a title is present. It may play a short sound,
 * depending on the user's sound setting, whether notifications are enabled and the title's value.
 * While the app is in the foreground, it passes the title and data to YSActivityKontrol on the UI
 * thread, using the MainActivity held by the messaging service.
 */
package com.lanberel.kelimetris;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class MyFirebaseMesaji_islemlerSnf extends AppCompatActivity {

    /**
     * Static, so one copy is shared by every instance. The messaging service overwrites them per
     * message, and they keep the last message's values until the next one arrives.
     */
    public static String GELENDATA_BASLIK = "";
    public static String GELENDATA_DATA = "";
    public static String GELENDATA_MESAJ = "";
    public static String GELENDATA_DETAY = "";
    public static String GELENDATA_TURU = "";
    Context mContext;

    MainActivity mein = new MainActivity();
    Intent burayaAitIntent;
    String NOTIFICATION_CHANNEL_ID;



    public void ilk_isimiz_baslat(Context context)
    {
        // Both the channel id and mContext must be set here first, because the channel setup and
        // the message handling that follow read them.
        NOTIFICATION_CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        mContext = context;
        ilkbildirimAyarlari();
        bildirim_kontrol();
    }

    private void bildirim_kontrol() {

        // A message without a "baslik" key yields null from the data map, so both null and empty
        // mean there is nothing to act on.
        if (GELENDATA_BASLIK == null || GELENDATA_BASLIK.equals("")) {
            return;
        }

        /// Mesajı yakalıyoruz

        bildirim_var_Goster();

    }

    private void bildirim_var_Goster() {

        // gelen bildirimle ilgili hareketler burada olsun

        //bildirim sesi geldi bildirim için
        if (AktifKullaniciKls.A_KULLANICI_BILGILERI != null)
        {

            // The sound needs a loaded user with SESEFEKTLERI true; without a loaded user, the
            // sound is skipped but the screen routing below still runs.
            if (AktifKullaniciKls.A_KULLANICI_BILGILERI.SESEFEKTLERI)
            {
                Log.i("ses_calsin","gelendata başlık:" + GELENDATA_BASLIK);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);

                if (notificationManager.areNotificationsEnabled())
                {

                    // The five listed title values never play this sound; any other title,
                    // including an unrecognised one, does.
                    if (!GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_MESAJ_VAR) && !GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_YENI_HEDIYE_VAR) && !GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_JOKER_HARF_PATLAT) && !GELENDATA_BASLIK.equals(
                            StatiklerSnf.HAMLE_JOKER_JOKER) && !GELENDATA_BASLIK.equals(StatiklerSnf.HAMLE_JOKER_YER_DEGISTIRME ) )
                    {
                        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.bildirim1);



                        // A failure in prepare is ignored, and playback is still attempted with
                        // the player as created.
                        try {
                            mediaPlayer.prepare();
                        }
                        catch (Exception ex)
                        {

                        }
                        if (mediaPlayer != null) {
                            // The player is released when playback completes, so each message's
                            // player frees its resources on its own.
                            mediaPlayer.setOnCompletionListener(mp -> mp.release());
                            mediaPlayer.start();
                        } else {
                            // When create returned null, one more player is created, and it is
                            // started only if that attempt succeeds.
                            mediaPlayer = MediaPlayer.create(mContext, R.raw.bildirim1);

                            try {
                                mediaPlayer.prepare();
                            }
                            catch (Exception ex)
                            {

                            }


                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(mp -> mp.release());
                                mediaPlayer.start();
                            }
                        }
                    }
                }

            }
        }
        // Screen routing happens only when App's flag says the app is not in the background; the
        // sound step above does not depend on this flag.
        if (!App.UYGULAMAARKAPLANDAMI) {

            mein.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // parent is a static set outside this class; while it is null, no routing
                    // takes place.
                    if (MyFirebaseMessagingService.parent != null)
                    {

                        YSActivityKontrol.parent_main = MyFirebaseMessagingService.parent;
                        YSActivityKontrol ysk = new YSActivityKontrol(mContext);
                        ysk.hangiEkrandayiz(
                                GELENDATA_BASLIK,
                                GELENDATA_DATA

                        );

                    }


                }
            });


        }
    }

    private void ilkbildirimAyarlari() {

        // Mesajı yakaladıktan sonra bildirim kanalı buradan oluşturulur.


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
    }
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground(){

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // On later calls with the same id, Android keeps an existing channel's sound and
        // importance and updates only what it allows, such as the name.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,"Hamle Bildirimleri", NotificationManager.IMPORTANCE_DEFAULT);

        // The android.resource URI is built from the package name and the raw resource id, so the
        // channel plays the bundled bildirim1 sound.
        Uri sound = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.bildirim1);
        AudioAttributes att = new
                AudioAttributes.Builder().setContentType(
                AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(
                AudioAttributes.USAGE_NOTIFICATION).build();
        notificationChannel.setSound(sound,att);


        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);

        builder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_tik)
                .setContentTitle(mContext.getResources().getString(R.string.app_name) + " (Yeni bir hamle)")
                .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSound(sound)
                .build();
    }
}
