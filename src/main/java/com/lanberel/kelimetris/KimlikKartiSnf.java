/*
 * A custom LinearLayout that shows a player's profile card. The three-argument constructor stores
 * the context, the KimlikBilgileriSnf data and the own-profile flag. Nothing is inflated until the
 * view is attached to a window, and that data must be set before then. From onAttachedToWindow,
 * kimlikLayotuEkle inflates the card and bilgileriYaz fills its texts, loads the avatar and badge
 * with Picasso, and wires the click handlers. Those handlers open the messaging screen, open the
 * profile editor, or swap the whole card for a large picture.
 */
package com.lanberel.kelimetris;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanberel.kelimetris.dm_paket.DM_mesajlasma;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressLint("ViewConstructor")
public class KimlikKartiSnf extends LinearLayout {

    /**
     * True for the user's own card: the message icon is hidden and the edit button opens
     * Profilduzenle. False turns the edit button into a plain label that may show the score.
     */
    private boolean ozProfilmi;
    private Context kntx;
    private KimlikBilgileriSnf bilgiler;

    private View mParent;
    /**
     * Refers to this same view. The avatar click handler uses it to clear the card and put the
     * large picture in its place.
     */
    private LinearLayout kendim;

    public KimlikKartiSnf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KimlikKartiSnf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The only constructor that sets kntx, bilgiler and ozProfilmi, which bilgileriYaz needs.
     */
    public KimlikKartiSnf(Context context, KimlikBilgileriSnf bilgi, boolean ozProfilmi) {
        super(context);
        kntx = context;
        bilgiler = bilgi;
        this.ozProfilmi = ozProfilmi;




    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

         mParent = (View) getParent();
        kendim = KimlikKartiSnf.this;
        // Attaching can happen more than once. The child-count check stops a second inflation, so
        // after a detach and reattach the view keeps whatever content it had, including a large
        // picture that replaced the card.
        if (getChildCount() == 0) kimlikLayotuEkle();

    }




    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    private void kimlikLayotuEkle() {

        // kimlik karti layotunu ekle
        View kKarti = LayoutInflater.from(kntx).inflate(R.layout.kimlikkarti_lyt_tema, this);
        // view bilgilerini yazdir
        bilgileriYaz((ConstraintLayout) kKarti.findViewById(R.id.lyt_kimlik_tema_analyt));

    }



    /**
     * Inflating with this as root adds the layout to this view, so kKarti is searched within the
     * card's own children.
     */
    private void bilgileriYaz(final ConstraintLayout kKarti) {

        kKarti.setBackgroundColor(Color.TRANSPARENT);
        TextView tvAdi = kKarti.findViewById(R.id.tv_kimlik_kadi);

        TextView tvoyunSayisi = kKarti.findViewById(R.id.tv_kimlik_rkp_oyunsayisi);
        TextView tvGalibiyet = kKarti.findViewById(R.id.tv_kimlik_rkp_glp);
        TextView tvBasari = kKarti.findViewById(R.id.tv_kimlik_rkp_basari);

        TextView tvMacSayisi = kKarti.findViewById(R.id.tv_kimlik_mcld);

        TextView tvAltin = kKarti.findViewById(R.id.tv_kimlik_altinadet);
        TextView tvGumus = kKarti.findViewById(R.id.tv_kimlik_gumusadet);
        TextView tvBronz = kKarti.findViewById(R.id.tv_kimlik_bronzadet);

        TextView hakkinda = kKarti.findViewById(R.id.tv_kimlik_hakkimda);

        ImageView dm = kKarti.findViewById(R.id.iv_kimlik_dm);

        CircleImageView resim = kKarti.findViewById(R.id.iv_profil_daire);

        TextView profilDuzenle = kKarti.findViewById(R.id.tv_kimlik_prfl_duzenle);

        ImageView rozet = kKarti.findViewById(R.id.iv_kimlik_rozet);
        rozet.setVisibility(View.INVISIBLE);

        TextView puan = kKarti.findViewById(R.id.tv_kimlik_puan);
        puan.setText(bilgiler.PUAN);

        // On another player's card the edit button is disabled and its background removed. It
        // shows "skor", a newline and skr only when skr is non-empty; otherwise it keeps its
        // layout text.
        if(!ozProfilmi){
            profilDuzenle.setEnabled(false);
        profilDuzenle.setBackgroundResource(0);
        if(bilgiler.skr!=null && !bilgiler.skr.equals("")){
            profilDuzenle.setText("skor\n"+bilgiler.skr);
        }
        }
        else{
            dm.setVisibility(View.GONE);
        }

        dm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The conversation target is handed over through the static
                // DM_mesajlasma.ODABILGILERI rather than intent extras, so it is assigned before
                // the activity starts.
                DM_mesajlasma.ODABILGILERI = new DM_mesajlasma.OdaBilgileriSnf("",bilgiler.K_ID,bilgiler.K_ADI,bilgiler.FB_ID);

                Intent intent = new Intent(kntx,DM_mesajlasma.class);
                kntx.startActivity(intent);

            }
        });

        profilDuzenle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is attached in both cases but navigates only on the user's own
                // card.
                if(ozProfilmi){
                Intent intent = new Intent(kntx, Profilduzenle.class);
                kntx.startActivity(intent);
                }

            }
        });

        tvAdi.setText(bilgiler.K_ADI);


        tvoyunSayisi.setText(bilgiler.DUE_TOPLAMOYUN);
        tvGalibiyet.setText(bilgiler.DUE_KAZANILAN);
        String basari = bilgiler.DUE_BASARI;

        // Removes percent signs so that, for example, "75%" displays as "75". A null value is
        // passed to setText unchanged.
        if(bilgiler.DUE_BASARI != null) {
            basari = bilgiler.DUE_BASARI.replace("%", "");
        }

        tvBasari.setText(basari);

        tvMacSayisi.setText(bilgiler.MUC_TOPLAMOYUN);

        tvAltin.setText(bilgiler.ALTIN);
        tvGumus.setText(bilgiler.GUMUS);
        tvBronz.setText(bilgiler.BRONZ);

        Log.i("donenkimlikhakk",bilgiler.HAKKINDA+"");
        // The about text goes through StringFormatter.koduEmojiyeCevir before it is displayed.
        hakkinda.setText(StringFormatter.koduEmojiyeCevir(bilgiler.HAKKINDA));


        // The bitmap cached under K_ID is tried first. On a miss, a network load happens only when
        // FB_ID is non-empty; otherwise the layout's default image stays.
        Bitmap profilResmi = StatiklerSnf.FB_RESIMLERI.get(bilgiler.K_ID);
        if (profilResmi == null) {
            final String SERVIS_ADRES = StatiklerSnf.SERVISADRESPROFIL;
            if(bilgiler.FB_ID != null && !bilgiler.FB_ID.equals("")) {
                Log.i("kimliksnf fbTask: ", "durum: " + profilResmi + " fbid: " + bilgiler.FB_ID);
                String yeniResimAdres = SERVIS_ADRES + bilgiler.FB_ID + ".bmp";

                String url;
                // If FB_ID equals K_ID, the picture comes from the service: an FB_ID of "123"
                // loads SERVISADRESPROFIL + "123.bmp". If they differ, the Graph picture endpoint
                // is used with type=normal.
                if (!bilgiler.FB_ID.equals(bilgiler.K_ID))
                    url = "https://graph.facebook.com/" + bilgiler.FB_ID + "/picture?type=normal";
                else
                    url = yeniResimAdres;


                // Both NO_CACHE policies make Picasso skip its cache lookups, so each bind
                // requests the image again.
                Picasso.get().load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(resim);
            }
        }
        else {

            try {
                resim.setImageBitmap((Bitmap) profilResmi);

            } catch (Exception e) {
            }
        }

            resim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Without full access and without the one-time permission flag, tapping the
                    // avatar offers a token unlock (KISITLI_ALAN_JETONU_2 tokens, code 2) instead
                    // of opening the picture. The offer is skipped when
                    // KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1 is set, and the handler returns either
                    // way.
                    if (!StatiklerSnf.tamKullanimYetkisiVar && !StatiklerSnf.KISITLI_ALAN_IZNI_BUYUK_PROFIL_RESMI_2) {

                        if (bilgiler.FB_ID != null && !bilgiler.FB_ID.equals("") && !StatiklerSnf.KISITLI_ALAN_IZNI_ENGELLI_OYUNCULAR_1) {

                            new YardimciSnfGnl().tamKullanimYokJetonlaislemYap(kntx, "Kısıtlı Özellik", "Büyük resim için Tam Kullanım özelliği satın almalısınız. \n\n" + StatiklerSnf.KISITLI_ALAN_JETONU_2 + " jeton karşılığında bu özelliği bir kereliğine açabilirsin.", "Jeton Kullan", StatiklerSnf.KISITLI_ALAN_JETONU_2, 2);
                        }

                        return;
                    }

                    if(bilgiler.FB_ID != null && !bilgiler.FB_ID.equals("")) {


                        Log.i("profile", "dokunduk");

                        ImageView iv = new ImageView(kntx);
                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );

                        // yerel profil resmi adresi
                        String url = StatiklerSnf.SERVISADRESPROFIL + bilgiler.FB_ID + ".bmp";

                        // Graph pictures are requested at type=large, and a toast warns that the
                        // resolution is low.
                        if (!bilgiler.FB_ID.equals(bilgiler.K_ID)) {
                            url = "https://graph.facebook.com/" + bilgiler.FB_ID + "/picture?type=large";
                            Toast.makeText(kntx, "DÜŞÜK ÇÖZÜNÜRLÜKLÜ RESİM!", Toast.LENGTH_LONG).show();
                        }
                        Picasso.get().load(url).into(iv);

                        // All card children are removed. Because onAttachedToWindow inflates only
                        // when there are no children, the image view now counts as content and the
                        // card is not rebuilt on reattach.
                        kendim.removeAllViews();
                        kendim.addView(iv, layoutParams);
                        // The one-time permission is used up here, so without full access the next
                        // tap asks for tokens again.
                        StatiklerSnf.KISITLI_ALAN_IZNI_BUYUK_PROFIL_RESMI_2 = false;
                    }
                }
            });

        String rz = bilgiler.rzt;
        // The badge, hidden earlier, is shown only when rzt is non-null and not "0". For example,
        // "5" loads SERVISADRESROZET + "r_5.png".
        if(rz!=null && !rz.equals("0")){
            String resimdir = "r_"+rz+".png";
            String url = StatiklerSnf.SERVISADRESROZET+resimdir;
            Picasso.get().load(url).into(rozet);
            rozet.setVisibility(View.VISIBLE);
        }

    }





}
