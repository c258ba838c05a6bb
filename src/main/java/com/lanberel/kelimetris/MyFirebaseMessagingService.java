/*
 * Receives Firebase Cloud Messaging messages. For a message with data, it copies the keys baslik,
 * mesaj, data, turu and detay into the static fields of MyFirebaseMesaji_islemlerSnf. It then
 * posts to the main thread a call to ilk_isimiz_baslat on a new instance, passing this service as
 * the context. Messages that carry only a notification part are just logged.
 */
package com.lanberel.kelimetris;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseMsgService";

  /**
   * Static MainActivity reference that the message handler copies into YSActivityKontrol for
   * routing; it is never assigned in this class.
   */
  public static MainActivity parent;



  @Override
  public void onNewToken(@NonNull String s) {
    Log.i("data_mesajim","Yeni bir token oluştu.");
  }

  @Override
  public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    Log.i("data_mesajim","Mesaj geldi. İçeriğine bakacağız.");

    // İçeriğe bakıyoruz

    if (remoteMessage.getData().size() > 0) {

      Log.i("data_mesajim",remoteMessage.getData().toString());

      // A missing key gives null; a null baslik makes the handler return without sound or routing.
      String baslik = remoteMessage.getData().get("baslik");
      String mesaj = remoteMessage.getData().get("mesaj");
      String data = remoteMessage.getData().get("data");// bazı ekstra parametreleri yine string veri tipiyle gönderelim
      String turu = remoteMessage.getData().get("turu");
      String detay = remoteMessage.getData().get("detay");



      MyFirebaseMesaji_islemlerSnf.GELENDATA_BASLIK = baslik;
      MyFirebaseMesaji_islemlerSnf.GELENDATA_MESAJ = mesaj;
      MyFirebaseMesaji_islemlerSnf.GELENDATA_DATA = data;
      MyFirebaseMesaji_islemlerSnf.GELENDATA_TURU = turu;
      MyFirebaseMesaji_islemlerSnf.GELENDATA_DETAY = detay;

      // İşlemler ana iş parçacığında yürütülür.
      (new Handler(Looper.getMainLooper()))
          .post(new Runnable(){
        @Override
        public void run(){
         new MyFirebaseMesaji_islemlerSnf().ilk_isimiz_baslat(MyFirebaseMessagingService.this);
        }});

    }


    if (remoteMessage.getNotification() != null) {
      Log.d(TAG, "Mesaj Notification Başlığı: " + remoteMessage.getNotification().getTitle() + " Mesaj Notification İçeriği: " + remoteMessage.getNotification().getBody());
    }
  }

}
