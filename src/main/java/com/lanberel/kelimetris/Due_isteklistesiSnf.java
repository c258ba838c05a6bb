/*
 * Builds a list row for one request, showing its position label, the other player's name, the
 * request date and the game length. The three-argument constructor only stores its inputs. The
 * template is inflated into the row and filled when the view is attached to a window, so the data
 * has to be set before addView.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Due_isteklistesiSnf extends LinearLayout {
    private View mParent;
    private LinearLayout kendim;

    private boolean ozProfilmi;

    private Context kntx;
    private String siram;

    private Due_isteklistesi.isteklistesiSnf_v2 bilgiler;

    public Due_isteklistesiSnf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Due_isteklistesiSnf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Due_isteklistesiSnf(Context kntx, Due_isteklistesi.isteklistesiSnf_v2 bilgiler,
                               String siram) {
        super(kntx);

        this.kntx = kntx;
        this.bilgiler = bilgiler;
        this.siram = siram;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mParent = (View) getParent();
        kendim = this;

        oyunlistesiLayotuEkle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    private void oyunlistesiLayotuEkle() {
        // Inflating with kendim as the root attaches the template's views to this row, which is
        // why findViewById below finds them.
        LayoutInflater.from(kntx).inflate(R.layout.due_isteklistesi_icin_lyt_tema, kendim);

        final LinearLayout lytHerhangi = (LinearLayout) findViewById(R.id.lyt_isteklistesi_ic);

        bilgileriYaz(lytHerhangi);

        //font
        FontFaceSnf fontFaceSnf = new FontFaceSnf();
        fontFaceSnf.fontFaceUygula(kntx, lytHerhangi);
        //font-son
    }

    private void bilgileriYaz(LinearLayout lytHerhangi) {

        TextView tv_k_adi = (TextView) lytHerhangi.findViewById(R.id.tv_istek_list_kadi);
        TextView tv_sira = (TextView) lytHerhangi.findViewById(R.id.tv_istek_list_sira);
        TextView tv_zaman  = (TextView) lytHerhangi.findViewById(R.id.tv_istek_list_zaman);
        TextView tv_oyun_suresi  = (TextView) lytHerhangi.findViewById(R.id.tv_istek_oyunsuresi);

        tv_sira.setText(siram);
        tv_k_adi.setText(bilgiler.k_adi);
        tv_zaman.setText(bilgiler.trh);

        // zmn must be an integer string, or parseInt throws NumberFormatException. Values up to
        // 100 show as "(zmn saatlik)", and larger ones are divided by 60 with integer division, so
        // "24" gives "(24 saatlik)" and "150" gives "(2 dakikalık)".
        String suresi = "(" + bilgiler.zmn + " saatlik)";
        tv_oyun_suresi.setText( ( Integer.parseInt(bilgiler.zmn) > 100 ) ?
                "(" + Integer.parseInt(bilgiler.zmn)/60 + " dakikalık)" : suresi);
    }
}
