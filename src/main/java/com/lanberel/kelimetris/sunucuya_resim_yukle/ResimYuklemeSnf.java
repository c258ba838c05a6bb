/*
 * Sends images to the server's upload endpoints as multipart form POSTs under APIUrl.BASE_URL. The
 * two Bitmap methods first encode the bitmap as PNG into a fixed-name file in the app cache
 * directory. They then post that file with the user id and type, plus game and r_id fields for
 * chat images, and block on OkHttp's execute until the reply arrives. resimYukle posts an existing
 * file path the same way and logs the reply, while resimYuklex sends the same fields through
 * Retrofit's APIService asynchronously. Upload failures are logged, not thrown; only the Bitmap
 * methods' file preparation errors reach the caller.
 */
package com.lanberel.kelimetris.sunucuya_resim_yukle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lanberel.kelimetris.Oyun_duello;
import com.lanberel.kelimetris.StatiklerSnf;
import com.lanberel.kelimetris.api.APIService;
import com.lanberel.kelimetris.api.APIUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResimYuklemeSnf {

  /**
   * Only writing the cache file can throw IOException to the caller, since network failures and
   * non-success replies are caught below. On success it clears the static profile picture
   * restriction flag.
   */
  public void resimYukleBitmap( Context context,String kullaniciId, String tip,  Bitmap bitmap) throws IOException {
    // With a fixed name, each call overwrites the previous image: createNewFile returns false if
    // the file exists, and FileOutputStream truncates it.
    File pp = new File(context.getCacheDir(), "profilresmi");
    pp.createNewFile();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument 0 is ignored.
    bitmap.compress(Bitmap.CompressFormat.PNG,0,bos);
    byte[] data = bos.toByteArray();
    FileOutputStream dosya = new FileOutputStream(pp);
    dosya.write(data);
    dosya.flush();
    dosya.close();

    String url=APIUrl.BASE_URL+"resimyukle";
    // A new client is built per call, with a 30 second connect timeout and no automatic retry, so
    // a dropped connection fails once and is only logged.
    OkHttpClient resimgonder=new OkHttpClient().newBuilder().retryOnConnectionFailure(false).connectTimeout(30000, TimeUnit.MILLISECONDS).build();

    RequestBody istek=new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("k_id",kullaniciId)
            .addFormDataPart("t",tip)
            .addFormDataPart("file",pp.getName().toString(),RequestBody.create(MediaType.parse("image/*"),pp))
            .build();
    Request gonder=new Request.Builder().url(url)
            .addHeader("content-type","multipart/form-data;")
            .cacheControl(CacheControl.FORCE_NETWORK)
            .post(istek)
            .build();
    // execute blocks the calling thread, and try-with-resources closes the response. A non-success
    // status is thrown here only to reach the catch below, which leaves the flag unchanged.
    try (Response response=resimgonder.newCall(gonder).execute()) {
      if (!response.isSuccessful())throw new IOException("Unexpected code "+response);
     StatiklerSnf.KISITLI_ALAN_PROFIL_RESMI_YETKISI_7=false;//rsim yüklendi artık kullanıcının izni varsa resimi gösterebilir
    }catch (Exception hata){
      hata.printStackTrace();
      Log.i("yukluyoruz","eror: "+hata.getMessage());
    }

  }

  /**
   * Follows the profile upload steps, with its own cache file and endpoint and the extra game id
   * and r_id fields.
   */
  public void resimliMesajYukleBitmap( Activity activity, String oyunId, String kullaniciId, String rId,  String tip,  Bitmap bitmap) throws IOException {
    File pp = new File(activity.getCacheDir(), "mesajresmi");
    pp.createNewFile();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG,0,bos);
    byte[] data = bos.toByteArray();
    FileOutputStream dosya = new FileOutputStream(pp);
    dosya.write(data);
    dosya.flush();
    dosya.close();

    String url=APIUrl.BASE_URL+"resimyuklemesaj";
    OkHttpClient resimgonder=new OkHttpClient().newBuilder().retryOnConnectionFailure(false).connectTimeout(30000, TimeUnit.MILLISECONDS).build();

    RequestBody istek=new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("oyun_id",oyunId)
            .addFormDataPart("k_id",kullaniciId)
            .addFormDataPart("r_id",rId)
            .addFormDataPart("t",tip)
            .addFormDataPart("file",pp.getName().toString(),RequestBody.create(MediaType.parse("image/*"),pp))
            .build();
    Request gonder=new Request.Builder().url(url)
            .addHeader("content-type","multipart/form-data;")
            .cacheControl(CacheControl.FORCE_NETWORK)
            .post(istek)
            .build();
    try (Response response=resimgonder.newCall(gonder).execute()) {
      if (!response.isSuccessful())throw new IOException("Unexpected code "+response);
      // When the static aktif flag is set, the cast expects the passed activity to be an
      // Oyun_duello, whose messages are then reloaded to show the new image.
      if(Oyun_duello.aktif){
        ((Oyun_duello)activity).mesajlariGuncelle("",oyunId);/////mesajlar yeniden getiriliyor
      }
    }catch (Exception hata){
      hata.printStackTrace();
      Log.i("yukluyoruz","mesaj resmi eror: "+hata.getMessage());
    }

  }

  /**
   * Posts a file already on disk and declares no exception. The reply body can be read only once,
   * and here it goes to the log.
   */
  public void resimYukle(String kullaniciId, String tip, String resimDosyaYolu) {
    String url=APIUrl.BASE_URL+"resimyukle";
    OkHttpClient resimgonder=new OkHttpClient().newBuilder().retryOnConnectionFailure(false).connectTimeout(30000, TimeUnit.MILLISECONDS).build();
    RequestBody istek=new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("k_id",kullaniciId)
            .addFormDataPart("t",tip)
            .addFormDataPart("file",new File(resimDosyaYolu).getName().toString(),RequestBody.create(MediaType.parse("image/*"),new File(resimDosyaYolu)))
            .build();
    Log.i("yukluyoruz","adım 3");
    Request istekx=new Request.Builder().url(url)
            .addHeader("content-type","multipart/form-data;")
            .cacheControl(CacheControl.FORCE_NETWORK)
            .post(istek)
            .build();
    Log.i("yukluyoruz","adım 4");
    try (Response response=resimgonder.newCall(istekx).execute()) {
      if (!response.isSuccessful())throw new IOException("Unexpected code "+response);
      Log.i("yukluyoruz","bodycode:"+response.code());
      Log.i("yukluyoruz","bodymiz:"+response.body().string());
    }catch (Exception hata){
      hata.printStackTrace();
      Log.i("yukluyoruz","eror: "+hata.getMessage());
    }

  }

  /**
   * enqueue returns at once, so the second log line runs before either callback, and the result is
   * only logged.
   */
  public void resimYuklex(String kullaniciId, String tip, String resimDosyaYolu) {
    // dosya hazırlayalım..=>
    File file=new File(resimDosyaYolu);
    Log.i("yukluyoruz","file doğru mu:"+file.getName());
    MultipartBody.Part dosyaParcasi = MultipartBody.Part.createFormData("file", file.getName(),
            RequestBody.create(MediaType.parse("image/*"), file));
    Retrofit r=new Retrofit.Builder().baseUrl(APIUrl.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
    Log.i("yukluyoruz","api çağrıldı1");
    r.create(APIService.class).resimyukle(dosyaParcasi, MultipartBody.Part.createFormData("k_id", kullaniciId),
            MultipartBody.Part.createFormData("t", tip)).enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, retrofit2.Response<String> response) {
        // Retrofit leaves body null for non-success statuses, so this branch covers both an empty
        // reply and an error reply.
        if (response.body() != null) {
          Log.i("yukluyoruz","bir şey geldi: "+response.body());
        } else {
          Log.i("yukluyoruz","bir şey gelmedii ");
        }
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        // bir hata oluştu..
        Log.d("snowum", String.valueOf(t.getMessage()));
      }
    });
    Log.i("yukluyoruz","api çağrıldı2");
  }


}
