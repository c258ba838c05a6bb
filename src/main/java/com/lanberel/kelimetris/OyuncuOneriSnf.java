/*
 * Custom LinearLayout that shows one suggested player, building its content only when it is
 * attached to a window. On attach it inflates oneri_sablon_lyt into itself, writes the name and
 * picture from an OneriVerileriSnf, applies the app font, and makes the whole view open a player
 * profile popup over the supplied ConstraintLayout. Only the Activity constructor sets the data,
 * activity and target layout; the framework constructors leave them null, so instances must be
 * created with that constructor before they are attached.
 */
package com.lanberel.kelimetris;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class OyuncuOneriSnf extends LinearLayout {

    private Activity kntx;
    private OneriVerileriSnf bilgiler;
    private LinearLayout kendim;
    private View mParent;
    private ConstraintLayout anaekrandakiconstlyt;

    public OyuncuOneriSnf(Context context) {
        super(context);
    }

    public OyuncuOneriSnf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OyuncuOneriSnf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity is used to inflate the layout, apply fonts and host the profile popup;
     * anaekrandakiconstlyt is the container the popup is shown in.
     */
    public OyuncuOneriSnf(Activity ktx, OneriVerileriSnf bilgi, ConstraintLayout anaekrandakiconstlyt){
        super(ktx);
        kntx = ktx;
        bilgiler=bilgi;
        this.anaekrandakiconstlyt =anaekrandakiconstlyt;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mParent = (View) getParent();
        // kendim points to this view itself; it is the root that the template is inflated into and
        // the target of the click listener.
        kendim = this;

        // Runs on every attach, so the content exists only once the view is in a window.
        onerisablonLayotuEkle();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void onerisablonLayotuEkle() {
        // Passing kendim as root attaches the inflated template directly to this LinearLayout.
        LayoutInflater.from(kntx).inflate(R.layout.oneri_sablon_lyt, kendim);
        LinearLayout lytonerisablonLyt = findViewById(R.id.lyt_ic_oneri);

        bilgileriYaz(lytonerisablonLyt);

        //________font
        FontFaceSnf fontFaceSnf = new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(kntx,lytonerisablonLyt);
        //_______font
    }

    private void bilgileriYaz(LinearLayout lytonerisablonLyt) {
        CircleImageView iv_foto_1 = lytonerisablonLyt.findViewById(R.id.iv_foto_1);
        TextView tv_kursu_1_ad = lytonerisablonLyt.findViewById(R.id.tv_kursu_1_ad);

        tv_kursu_1_ad.setText(bilgiler.r_k_adi);

        // A picture id of 5 characters or fewer is ignored, so "12345" loads nothing and the
        // layout's own default image stays.
        if(bilgiler.r_fb_id!=null && bilgiler.r_fb_id.length()>5){
            String url1 = StatiklerSnf.SERVISADRESPROFIL + bilgiler.r_fb_id + ".bmp";
            String url2 = "https://graph.facebook.com/" + bilgiler.r_fb_id + "/picture?type=normal";
            String yuklenecekUrl=url1;
            // Same source choice as the list adapters: service .bmp when the picture id equals the
            // player id, Facebook Graph otherwise.
            if(!bilgiler.r_fb_id.equals(bilgiler.r_k_id)){
                yuklenecekUrl=url2;
            }
            Picasso.get().load(yuklenecekUrl).into(iv_foto_1);
        }

        // The listener is on the whole suggestion view, not only the photo, so a tap anywhere
        // opens the profile.
        kendim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // bir oyuncunun profilini göster....
                BirOyuncununProfiliniGosterSnf ypg=new BirOyuncununProfiliniGosterSnf();
                // r_k_id is the player whose profile is opened; the popup is limited to the
                // SADECE_YENI_OYUN_ISTEGI button set.
                ypg.OyuncuPopupAc(kntx, anaekrandakiconstlyt, bilgiler.r_k_id,
                        YardimciRakipProfiliGostermeSnf.DUGME_GORUNUMLERI.SADECE_YENI_OYUN_ISTEGI);
            }
        });
    }

    /**
     * Casts kntx to Profilebakanlar_listesi, so it only works when the view is hosted in that
     * activity.
     */
    private void profiliGoster(String karsiKullId) {
        ((Profilebakanlar_listesi) kntx).popup_profilgoster(karsiKullId);
    }

    /**
     * Plain holder with public fields that the caller fills before passing it to the constructor;
     * r_k_id is both the profile key and the value compared with r_fb_id.
     */
    public static class OneriVerileriSnf{
        public OneriVerileriSnf(){}
        public String r_k_adi;
        public String r_k_id;
        public String r_fb_id;
    }
}
