/*
 * Binds a list of profile-viewer records to RecyclerView rows, each showing a name, a "En son"
 * time string, a count within the hour window held in Profilebakanlar_listesi.KACSAATLIKGECMIS,
 * and an avatar. Tapping a row passes that record's r_k_id back to the hosting activity, so the
 * context given to the constructor must be a Profilebakanlar_listesi.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.kelimetris.api.RETProfileBakanlarSnf;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProfileBakanlarListesiAdp extends RecyclerView.Adapter<ProfileBakanlarListesiAdp.MyViewHolder> {

    /**
     * Must be a Profilebakanlar_listesi, because profiliGoster casts it to call
     * popup_profilgoster; it is also used for inflating, animations and fonts.
     */
    Context mcontext;
    LayoutInflater inflater;
    /**
     * Rows are read straight from this list by adapter position and getItemCount follows its size;
     * the adapter never changes it.
     */
    ArrayList<RETProfileBakanlarSnf> mProductList;
    static String oynid;
    boolean tiklamavar = false;


    public ProfileBakanlarListesiAdp(Context mcontext, ArrayList<RETProfileBakanlarSnf> mProductList) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(this.mcontext);
        this.mProductList = mProductList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.profilebakanlarsatiri_card, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mProductList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }


    /**
     * One click listener on the card layout serves every record this holder is later bound to.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_kadi, tv_saat,tv_kac;
        CircleImageView iv_prf;
        LinearLayout cardlyt;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_kadi = (TextView) itemView.findViewById(R.id.tv_kadi);
            tv_saat = (TextView) itemView.findViewById(R.id.tv_saat);
            tv_kac = (TextView) itemView.findViewById(R.id.tv_kac);
            iv_prf=(CircleImageView)itemView.findViewById(R.id.iv_prf);
            cardlyt = (LinearLayout) itemView.findViewById(R.id.lyt_cardlyt);
            cardlyt.setOnClickListener(this);

        }

        public void setData(RETProfileBakanlarSnf selectedProduct, int position) {
            // The slide animation is attached again on every bind, so recycled rows animate again
            // when they scroll back in.
            cardlyt.setAnimation(AnimationUtils.loadAnimation(mcontext,R.anim.anim_soldan));

            tv_kadi.setText(selectedProduct.getrKAdi());
            String yaz="En son "+selectedProduct.getSontrh();
            tv_saat.setText(yaz);
            // The window is read from the static field at bind time, e.g. 24 hours with a count of
            // 3 gives "Son 24 saatte 3 kez."
            String ycagir="Son "+Profilebakanlar_listesi.KACSAATLIKGECMIS+" saatte "+selectedProduct.getKac()+" kez.";
            tv_kac.setText(ycagir);
            String serversa;
            String fbli;

            // A null or empty r_fb_id falls back to the bundled logo. Otherwise an id equal to the
            // viewer's r_k_id loads the server .bmp for that id, and any other id loads the
            // Facebook Graph picture. For example, fbId "abc" with kId "abc" loads the server file
            // abc.bmp.
            if (selectedProduct.getrFbId()==null || selectedProduct.getrFbId().equals("")) {
                iv_prf.setImageResource(R.drawable.ic_logo_baslik_tema);
            } else {

                serversa = StatiklerSnf.SERVISADRESPROFIL + selectedProduct.getrFbId() + ".bmp";
                fbli = "https://graph.facebook.com/" + selectedProduct.getrFbId() + "/picture?type=normal";
                if (selectedProduct.getrFbId().equals(selectedProduct.getrKId())) {
                    Picasso.get().load(serversa).into(iv_prf);
                } else {
                    Picasso.get().load(fbli).into(iv_prf);
                }
            }

            // Fonts are applied to the whole card subtree after its texts are set.
            new FontFaceSnf().fontFaceUygula(mcontext,cardlyt);
        }


        @Override
        public void onClick(View v) {


            // The position is resolved when the click happens, so the record taken is the one the
            // row shows now, even after it was rebound.
            profiliGoster(mProductList.get(getLayoutPosition()).getrKId());

        }




        private void profiliGoster(String r_k_id) {
            ((Profilebakanlar_listesi) mcontext).popup_profilgoster(r_k_id);
        }



    }


}
