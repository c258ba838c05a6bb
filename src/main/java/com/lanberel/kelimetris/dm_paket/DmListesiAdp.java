/*
 * Fills a RecyclerView with one card per RETD_DevamEdenBitenOyunBilgileri and forwards touches to
 * the hosting Dm_listesi. onBindViewHolder hands each item to MyViewHolder.setData, which sets the
 * name, time, message indicator and profile picture and hides the score and turn views. A tap
 * passes the row position to adaptordenDMSatirnaDokunuldu, guarded by the adapter-wide tiklamavar
 * flag. A long press sends the row's OyunId to odaSilmeTalebi. The context given to the
 * constructor must be a Dm_listesi, because both handlers cast it to that class.
 */
package com.lanberel.kelimetris.dm_paket;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.kelimetris.FontFaceSnf;
import com.lanberel.kelimetris.Oyun_duello;
import com.lanberel.kelimetris.R;
import com.lanberel.kelimetris.StatiklerSnf;
import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DmListesiAdp extends RecyclerView.Adapter<DmListesiAdp.MyViewHolder>{
    Context mcontext;
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList;
    /**
     * Set on the first tap and checked by every row's onClick, so while it is true, taps on any
     * card of this adapter are ignored.
     */
    boolean tiklamavar=false;
    LayoutInflater inflater;
    static String oynid;



    public DmListesiAdp(Context context, ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList) {
        this.mcontext = context;
        // The inflater is built once from the constructor's context and reused for every card that
        // onCreateViewHolder creates.
        inflater = LayoutInflater.from(mcontext);
        this.mProductList = mProductList;
    }

    @NonNull
    @Override
    public DmListesiAdp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.oyunlistesicard,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DmListesiAdp.MyViewHolder holder, int position) {

        holder.setData( mProductList.get(position), position);
    }



    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        //front views
        TextView tv_kadi;
        TextView tv_puandurumu_r;
        TextView tv_puandurumu_b;
        TextView tv_sirakimde;
        TextView tv_saat;
        ImageView iv_msj;
        TextView tv_op_zmn;
        ImageView iv_hamlesirasi;
        TextView tv_lbl_aracizgi;
        CircleImageView iv_prf;


        LinearLayout cardlyt;


        public MyViewHolder(View itemView) {
            super(itemView);
            //front views
            tv_kadi = itemView.findViewById(R.id.tv_kadi);
            tv_saat = itemView.findViewById(R.id.tv_saat);

            iv_prf = itemView.findViewById(R.id.iv_prf);

            iv_msj = itemView.findViewById(R.id.iv_msj);
            tv_sirakimde = itemView.findViewById(R.id.tv_sirakimde);
            tv_puandurumu_b = itemView.findViewById(R.id.tv_oyunicin_puandurumu_b);
            tv_puandurumu_r = itemView.findViewById(R.id.tv_oyunicin_puandurumu_r);
            tv_op_zmn = itemView.findViewById(R.id.tv_op_zmn);
            iv_hamlesirasi = itemView.findViewById(R.id.iv_hamlesirasi);
            tv_lbl_aracizgi = itemView.findViewById(R.id.tv_lbl_aracizgi);



            cardlyt = itemView.findViewById(R.id.lyt_cardlyt);
            cardlyt.setOnClickListener(this);
            cardlyt.setOnLongClickListener(this);
        }

        public void setData(RETD_DevamEdenBitenOyunBilgileri productModal, int position){


            // The slide-in animation is attached on every bind, so a recycled card gets it again
            // each time it is rebound.
            cardlyt.setAnimation(AnimationUtils.loadAnimation(mcontext,R.anim.anim_soldan));
            //front views

            tv_kadi.setText(productModal.getKAdi());

            tv_op_zmn.setVisibility(View.INVISIBLE);

            tv_saat.setText(productModal.getShz());
            // Only the exact string "1" shows the message icon. Both branches set the visibility
            // so that a recycled card does not keep the icon state of an earlier row.
            if(!productModal.getMsjVarmi().equals("1")){
                iv_msj.setVisibility(View.INVISIBLE);
            }else{
                iv_msj.setVisibility(View.VISIBLE);
            }

            // These views are hidden on every bind, so the cards in this list never show scores or
            // the turn marker.
            tv_puandurumu_b.setVisibility(View.INVISIBLE);
            tv_puandurumu_r.setVisibility(View.INVISIBLE);
            tv_sirakimde.setVisibility(View.INVISIBLE);
            iv_hamlesirasi.setVisibility(View.INVISIBLE);
            tv_lbl_aracizgi.setVisibility(View.INVISIBLE);

            if(productModal.getRFbId()!=null && !productModal.getRFbId().equals("")){

                // For example, an RFbId of "42" that equals RId gives SERVISADRESPROFIL followed
                // by "42.bmp", a picture served by the app's own profile address.
                String adr = StatiklerSnf.SERVISADRESPROFIL + productModal.getRFbId() + ".bmp";

                // When RFbId differs from RId, the value is treated as an external account id, and
                // the picture is loaded from that public profile-picture URL instead.
                if(!productModal.getRFbId().equals(productModal.getRId())){
                    // bu bir facebook id
                    adr = "https://graph.facebook.com/"+productModal.getRFbId()+"/picture?type=normal";
                }
                Picasso.get().load(adr).into(iv_prf);
                // Records each row's RId and RFbId pair in the static FBMAP held by Oyun_duello
                // whenever a picture id is present.
                Oyun_duello.FBMAP.put(productModal.getRId(), productModal.getRFbId() );
            }
            else{
                // A null or empty RFbId shows the default logo drawable, which also replaces any
                // picture left on a recycled card.
                iv_prf.setImageResource(R.drawable.ic_logo_baslik_tema);
            }

            // A new FontFaceSnf is created on each bind and applied to the card layout and the
            // views inside it.
            FontFaceSnf fontFaceSnf = new FontFaceSnf();
            fontFaceSnf.fontFaceUygula(mcontext, cardlyt ) ;
        }

        @Override
        public void onClick(View v) {
            // tekrar tıklamayı engelle
            if (tiklamavar) {
                Log.i("tiklamavar", "evet");
                return;
            }else{
                tiklamavar=true;
            }

            // Only the index is handed over, and Dm_listesi looks up the item for that index
            // itself.
            oyunTiklandi(getLayoutPosition());


        }
        private void oyunTiklandi(int indx){

            Dm_listesi dmListesi = (Dm_listesi) mcontext ;
            dmListesi.adaptordenDMSatirnaDokunuldu(indx);

        }

        @Override
        public boolean onLongClick(View v) {

            // With a null or empty list the press returns false, so it is not consumed.
            if (mProductList==null || mProductList.size()<=0 ){
                return false;
            }
            // The layout position is used directly as an index into mProductList, so it must match
            // the list order at the moment of the press.
            int pst= getLayoutPosition();

            String odaId =  mProductList.get(pst).getOyunId() ;
            Dm_listesi dmListesi = (Dm_listesi) mcontext;
            dmListesi.odaSilmeTalebi(odaId);
            // Returning true consumes the long press, so lifting the finger does not also
            // deliver onClick.
            return true;
        }
    }
}
