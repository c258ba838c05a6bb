/*
 * Adapter for player search results that reuses the game-list card layout but shows only each
 * player's name and picture, hiding every game-status view. Binding loads the picture the same way
 * as the game list and records it in Oyun_duello.FBMAP. A tap passes the row's adapter position to
 * the hosting context, which is cast to Oyuncu_ara and so must be one.
 */
package com.lanberel.kelimetris;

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

import com.lanberel.kelimetris.api.RETD_DevamEdenBitenOyunBilgileri;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OyuncuAraAdp extends RecyclerView.Adapter<OyuncuAraAdp.MyViewHolder> {
    Context mcontext;
    LayoutInflater inflater;
    /**
     * Held by reference; the host resolves the tapped position against this same list, so the two
     * must stay in step.
     */
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList;
    boolean tiklamavar = false;
    static String oynid;
    public OyuncuAraAdp(Context context, ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList){
        mcontext = context;
        inflater = LayoutInflater.from(context);
        this.mProductList = mProductList;
    }
    @NonNull
    @Override
    public OyuncuAraAdp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.oyunlistesicard, parent, false);
        OyuncuAraAdp.MyViewHolder holder;
        holder = new OyuncuAraAdp.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int position){
        myViewHolder.setData(mProductList.get(position),position);
    }

    @Override
    public int getItemCount()
    {
        return mProductList.size();
    }

    /**
     * Only click handling is wired, so long presses on these cards are not handled by the holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_kadi, tv_saat;
        CircleImageView iv_prf;
        ImageView iv_msj;
        TextView tv_sirakimde, tv_puandurumu_b, tv_puandurumu_r, tv_op_zmn;
        ImageView iv_hamlesirasi;
        LinearLayout cardlyt;
        TextView tv_lbl_aracizgi;

        public MyViewHolder(View itemView){
            super(itemView);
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
        }
        public void setData(RETD_DevamEdenBitenOyunBilgileri retd_devamEdenBitenOyunBilgileri, int position){
            cardlyt.setAnimation(AnimationUtils.loadAnimation(mcontext,R.anim.anim_soldan));

            tv_kadi.setText(retd_devamEdenBitenOyunBilgileri.getKAdi());
            // INVISIBLE rather than GONE keeps the hidden views' space, so search cards keep the
            // same size and layout as game-list cards.
            tv_op_zmn.setVisibility(View.INVISIBLE);
            tv_saat.setVisibility(View.INVISIBLE);
            iv_msj.setVisibility(View.INVISIBLE);
            tv_puandurumu_b.setVisibility(View.INVISIBLE);
            tv_puandurumu_r.setVisibility(View.INVISIBLE);
            tv_sirakimde.setVisibility(View.INVISIBLE);
            iv_hamlesirasi.setVisibility(View.INVISIBLE);
            tv_lbl_aracizgi.setVisibility(View.INVISIBLE);


            // Non-null, non-empty picture id: chooses the service .bmp when the id equals the user
            // id, and the Facebook Graph picture otherwise, as in the game list.
            if(retd_devamEdenBitenOyunBilgileri.getRFbId()!=null && !retd_devamEdenBitenOyunBilgileri.getRFbId().equals("")){
                String url1 = StatiklerSnf.SERVISADRESPROFIL + retd_devamEdenBitenOyunBilgileri.getRFbId() + ".bmp";
                String url2 = "https://graph.facebook.com/" + retd_devamEdenBitenOyunBilgileri.getRFbId() + "/picture?type=normal";
                String yuklenecekUrl=url1;
                if(!retd_devamEdenBitenOyunBilgileri.getRFbId().equals(retd_devamEdenBitenOyunBilgileri.getRId())){
                    yuklenecekUrl=url2;
                }
                Picasso.get().load(yuklenecekUrl).into(iv_prf);
                Oyun_duello.FBMAP.put(retd_devamEdenBitenOyunBilgileri.getRId(),retd_devamEdenBitenOyunBilgileri.getRFbId());
            }else{
                // Cancels a Picasso load still pending from this recycled card's previous row;
                // without this a late picture could replace the placeholder set below.
                Picasso.get().cancelRequest(iv_prf);
                iv_prf.setImageResource(R.drawable.ic_logo_baslik_tema);
            }

            //________font
            FontFaceSnf fontFaceSnf = new FontFaceSnf();
            fontFaceSnf.fontFaceUygula(mcontext,cardlyt);
            //_______font



        }

        @Override
        public void onClick(View v) {
            if (tiklamavar)
            {
                Log.i("tiklamavar", "evet");
                return;
            }
            // Sends the layout position, not a player id; the host must look the row up in the
            // list it gave this adapter.
            profilTiklandi(getLayoutPosition());
        }

        private void profilTiklandi(int pozisyon) {

            ((Oyuncu_ara) mcontext).adaptordenDMSatirnaDokunuldu(pozisyon);

        }




    }
}
