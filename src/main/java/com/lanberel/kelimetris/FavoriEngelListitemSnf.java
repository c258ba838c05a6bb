/*
 * Builds one favorites or blocked-list row in code. The three-argument constructor stores the
 * record and its display number; the layout is inflated and filled only when the row is attached
 * to a window. The row shows its position, user name and date, and picks a favorite or blocked
 * icon from Favorengel_list.LISTETURU.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FavoriEngelListitemSnf extends LinearLayout {
    private Due_isteklistesi.isteklistesiSnf_v2 bilgiler;
    private View mParent;
    private Context kntx;
    private LinearLayout kendim;
    private boolean ozProfilmi;
    private String siram;


    public FavoriEngelListitemSnf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public FavoriEngelListitemSnf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FavoriEngelListitemSnf(Context context, Due_isteklistesi.isteklistesiSnf_v2 bilg, String srm){
        super(context);
        this.kntx=context;
        bilgiler=bilg;
        this.siram=srm;

    }

    /**
     * Inflation waits for attach, so it runs after the constructor has stored the record.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mParent = (View) this.getParent();
        kendim=FavoriEngelListitemSnf.this;

        oyunlistesiLayotuEkle();
    }
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    private void oyunlistesiLayotuEkle(){

        LayoutInflater inflater = LayoutInflater.from(kntx);
        // Passing this row as the root attaches the inflated views as its own children.
        inflater.inflate(R.layout.favoriengel_listesi_icin_lyt_tema, this.kendim);

        // findViewById here searches only this row's subtree, so each row finds its own inner
        // layout even though all rows share IDs.
        LinearLayout tasarlanan_parca=(LinearLayout) findViewById(R.id.lyt_favori_listesi_ic);
        bilgileriYaz(tasarlanan_parca);

        FontFaceSnf ff = new FontFaceSnf();
        ff.fontFaceUygula(kntx,tasarlanan_parca);

    }

    private void bilgileriYaz(LinearLayout layot){
        TextView tv_k_adi=(TextView)layot.findViewById(R.id.tv_favori_list_kadi);
        TextView tv_sira=(TextView)layot.findViewById(R.id.tv_favori_list_sira);
        TextView tv_trh=(TextView)layot.findViewById(R.id.tv_favori_list_zaman);
        ImageView iv_tipi = (ImageView)layot.findViewById(R.id.iv_favori_list_play);

        // siram is the 1-based position text supplied by the activity.
        tv_sira.setText(siram);
        tv_k_adi.setText(bilgiler.k_adi);
        tv_trh.setText(bilgiler.trh);

        // LISTETURU is read at fill time, not at construction, so the icon matches the value set
        // when the row is attached.
        if(Favorengel_list.LISTETURU.equals("favori")){
            iv_tipi.setImageResource(R.drawable.ic_favori);
        }else{
            iv_tipi.setImageResource(R.drawable.ic_engel);
        }

    }

}
