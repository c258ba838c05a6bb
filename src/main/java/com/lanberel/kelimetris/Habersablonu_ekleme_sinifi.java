/*
 * Builds one news or announcement card in code from a HaberDuyuruVerileriSnf record. Nothing is
 * drawn at construction: when the view is attached to a window, it inflates the bildirim_sablonu
 * template into itself. It then fills the title, date and text, loads an optional icon through
 * Picasso, adds one button per link, and applies fonts through FontFaceSnf. The three steps run in
 * that order inside habersablonLayotuEkle.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

    public class Habersablonu_ekleme_sinifi extends LinearLayout {
        private LinearLayout kendim;
        private Context kntx;
        private HaberBildirimlistesi.HaberDuyuruVerileriSnf bilgiler;
        private View mParent;

        public Habersablonu_ekleme_sinifi(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public Habersablonu_ekleme_sinifi(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * This is the only constructor that stores the context and the record. The attach step
         * reads both, so views built through the two attribute-based constructors have neither
         * set.
         */
        public Habersablonu_ekleme_sinifi(Context context, HaberBildirimlistesi.HaberDuyuruVerileriSnf istenenbilgiler) {
            super(context);
            kntx = context;
            bilgiler = istenenbilgiler;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            mParent = (View) getParent();
            kendim=this;
            habersablonLayotuEkle();
        }
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }

        private void habersablonLayotuEkle(){
            // Inflates the template straight into this view, so its sablon_iclyt container becomes
            // a child here and findViewById can reach it.
            LayoutInflater.from(kntx).inflate(R.layout.bildirim_sablonu, kendim);
            LinearLayout yenilyt= findViewById(R.id.sablon_iclyt);
            bilgileriYaz(yenilyt);
            // Runs after bilgileriYaz, so the texts and link buttons are already in the container
            // it is given.
            FontFaceSnf ffs=new FontFaceSnf();
            ffs.fontFaceUygula(kntx,yenilyt);

        }
        private void bilgileriYaz(LinearLayout yenilyt){
            TextView duyurubasligi=yenilyt.findViewById(R.id.tv_dsablon_duyurubasligi);
            TextView duyurutarihi=yenilyt.findViewById(R.id.tv_dsablon_duyurutarihi);
            TextView duyurumetni=yenilyt.findViewById(R.id.tv_dsablon_duyurumetni);
            ImageView duyururesmi=yenilyt.findViewById(R.id.iv_dsablon_duyururesmi);
            LinearLayout linklerinOlacagiLayout= yenilyt.findViewById(R.id.lyt_dsablon_duyurulinkleri);

            duyurubasligi.setText(bilgiler.baslik);
            duyurutarihi.setText(bilgiler.tarih);
            duyurumetni.setText(bilgiler.metin);
            Log.i("gelenikon",String.valueOf(bilgiler.ikon));
            // With no icon name, or one of five characters or fewer, the image view stays as
            // inflated. A longer name is appended to a fixed base address and loaded
            // asynchronously by Picasso.
            if (bilgiler.ikon!=null && bilgiler.ikon.length()>5){
                String resimlinki="http://news.example/a__ikonlar/"+bilgiler.ikon;
                Picasso.get().load(resimlinki).into(duyururesmi);
            }
            // Clears earlier buttons, so filling the card again does not stack duplicate links.
            linklerinOlacagiLayout.removeAllViews();
            // A title string of five characters or fewer means no links. Titles and targets are
            // parallel strings split on "#x#": titles "A#x#B" with links "u1#x#u2" give two
            // buttons, and button i opens link i.
            if (bilgiler.linkbaslik.length()>5){//eğer varsa linkler
                String[] gelendişbaşlıklar=bilgiler.linkbaslik.split("#x#");
                String[] gelendişlinkler=bilgiler.link.split("#x#");

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(4, 4, 4, 4);
                for (int i=0;i<gelendişbaşlıklar.length;i++){
                    Button bt_link=new Button(StatiklerSnf.KNTK_STATIK);
                    bt_link.setText(gelendişbaşlıklar[i]);
                    bt_link.setBackgroundResource(R.drawable.shape_bildirim_link);
                    // getDimensionPixelSize has already converted the dimension to pixels, so the
                    // size is set in PX units to avoid scaling it twice.
                    bt_link.setTextSize(TypedValue.COMPLEX_UNIT_PX, StatiklerSnf.KNTK_STATIK.getResources().getDimensionPixelSize(R.dimen.linkboyutu_dp));
                    bt_link.setPadding(12,4,12,4);
                    // The anonymous listener can only capture an effectively final copy of the
                    // loop index.
                    final int finalI = i;
                    bt_link.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri webpage = Uri.parse(gelendişlinkler[finalI]);
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                            // Opens the link with ACTION_VIEW through StatiklerSnf.KNTK_STATIK,
                            // the same static context the buttons are built with, rather than
                            // kntx.
                            StatiklerSnf.KNTK_STATIK.startActivity(webIntent);
                        }
                    });
                    linklerinOlacagiLayout.addView(bt_link,linearParams);
                }
            }
        }
    }
