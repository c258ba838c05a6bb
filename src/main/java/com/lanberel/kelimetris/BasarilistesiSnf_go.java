/*
 * A leaderboard row view that inflates its layout into itself once it is attached to a window. It
 * then fills rank, name and score from the given info object, loads the photo with Picasso and
 * applies the app font. The attribute-set constructor sets neither the context field nor the info,
 * so rows are built with the two-argument constructor.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Basari listesinde kursu (ilk 3) disindaki bir oyuncunun satiri. Icerik pencereye eklenince
 * sablondan olusturulur.
 */
public class BasarilistesiSnf_go extends LinearLayout {
    private LinearLayout kendim;

    private Context kntx;
    private Basarilistesi_go.basariListesiBilgilerSnf_v2 bilgiler;

    public BasarilistesiSnf_go(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasarilistesiSnf_go(Context kntx, Basarilistesi_go.basariListesiBilgilerSnf_v2 bilgiler) {
        super(kntx);

        this.kntx = kntx;
        this.bilgiler = bilgiler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The inflate target is this view, so the row layout becomes a child of this LinearLayout.
        kendim = this;

        basarilistesiLayotuEkle();
    }

    private void basarilistesiLayotuEkle() {
        LayoutInflater.from(kntx).inflate(R.layout.basarilistesi_satir_lyt, kendim);

        final LinearLayout lytSatir = (LinearLayout) findViewById(R.id.lyt_basarilistesi_satir_ic);

        bilgileriYaz(lytSatir);

        //font
        FontFaceSnf fontFaceSnf = new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(kntx, lytSatir);
        //font-son
    }

    private void bilgileriYaz(LinearLayout lytSatir) {
        TextView tv_derece = (TextView) lytSatir.findViewById(R.id.tv_basari_satir_derece);
        TextView tv_k_adi = (TextView) lytSatir.findViewById(R.id.tv_basari_satir_kadi);
        TextView tv_puan = (TextView) lytSatir.findViewById(R.id.tv_basari_satir_puan);
        CircleImageView iv_foto = (CircleImageView) lytSatir.findViewById(R.id.iv_basari_satir_foto);

        tv_derece.setText(bilgiler.derece);
        tv_k_adi.setText(bilgiler.k_adi);
        tv_puan.setText(bilgiler.puan);

        // Foto kurali Basarilistesi_go'daki kursu ile ayni.
        if (bilgiler.fb_id != null && !bilgiler.fb_id.equals("")) {
            // A non-empty fb_id equal to k_id means a picture on the app's profile service named
            // after the id with a .bmp suffix. A different fb_id is loaded from the external
            // profile-picture URL in normal size. A null or empty fb_id shows the app logo.
            String resim_adresi = StatiklerSnf.SERVISADRESPROFIL + bilgiler.fb_id + ".bmp";
            if (!bilgiler.fb_id.equals(bilgiler.k_id))
                resim_adresi = "https://graph.facebook.com/" + bilgiler.fb_id + "/picture?type=normal";

            Picasso.get().load(resim_adresi).into(iv_foto);
        } else {
            iv_foto.setImageResource(R.drawable.ic_logo_baslik_tema);
        }
    }
}
