/*
 * Adapter that renders each RETD_DevamEdenBitenOyunBilgileri in the list as an oyunlistesicard
 * card, in one of two modes chosen by the static flag Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ. In
 * ongoing mode a card shows the score and whose turn it is; otherwise it shows win or loss and how
 * the game ended. Taps and long presses are handed back to the hosting context, which is cast to
 * Oyunlistesi_du and so must be one. A tap sends the game id to retileSecilenOyununBilgileriniAl.
 * A long press works only in finished mode and sends the id to oyunsilmeistendi. Binding a card
 * that has an opponent picture id also records it in Oyun_duello.FBMAP.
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

public class OyunListesiAdp extends RecyclerView.Adapter<OyunListesiAdp.MyViewHolder> {

    Context mcontext;
    LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so getItemCount and the click handlers read it live;
     * positions from getLayoutPosition index this same list.
     */
    ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList;
    /**
     * Shared by every card of this adapter, not per holder: once one tap sets it, later taps on
     * any card only log and return.
     */
    boolean tiklamavar = false;
    static String oynid;

    public OyunListesiAdp(Context context, ArrayList<RETD_DevamEdenBitenOyunBilgileri> mProductList){
        mcontext = context;
        inflater = LayoutInflater.from(context);
        this.mProductList = mProductList;
    }

    @NonNull
    @Override
    public OyunListesiAdp.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.oyunlistesicard, parent, false);
        OyunListesiAdp.MyViewHolder holder;
        holder = new OyunListesiAdp.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder,int position){
        // position is passed through, but setData does not use it; each bind resets every view
        // because holders are recycled between rows.
        myViewHolder.setData(mProductList.get(position),position);
    }

    @Override
    public int getItemCount() 
    {
        return mProductList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        TextView tv_kadi, tv_saat;
        CircleImageView iv_prf;
        TextView tv_sirakimde, tv_puandurumu_b, tv_puandurumu_r, tv_op_zmn;
        ImageView iv_msj, iv_hamlesirasi;
        LinearLayout cardlyt;

        public MyViewHolder(View itemView){
            super(itemView);
            tv_kadi = itemView.findViewById(R.id.tv_kadi);
            tv_saat = itemView.findViewById(R.id.tv_saat);
            tv_sirakimde = itemView.findViewById(R.id.tv_sirakimde);
            tv_puandurumu_b = itemView.findViewById(R.id.tv_oyunicin_puandurumu_b);
            tv_puandurumu_r = itemView.findViewById(R.id.tv_oyunicin_puandurumu_r);
            tv_op_zmn = itemView.findViewById(R.id.tv_op_zmn);
            iv_prf = itemView.findViewById(R.id.iv_prf);
            iv_msj = itemView.findViewById(R.id.iv_msj);
            iv_hamlesirasi = itemView.findViewById(R.id.iv_hamlesirasi);
            cardlyt = itemView.findViewById(R.id.lyt_cardlyt);
            cardlyt.setOnClickListener(this);
            cardlyt.setOnLongClickListener(this);
        }



        /**
         * Attaches the anim_soldan animation on every bind, so a recycled card animates again each
         * time it is rebound.
         */
        public void setData(RETD_DevamEdenBitenOyunBilgileri retd_devamEdenBitenOyunBilgileri, int position){
            cardlyt.setAnimation(AnimationUtils.loadAnimation(mcontext,R.anim.anim_soldan));

            tv_kadi.setText(retd_devamEdenBitenOyunBilgileri.getKAdi());
            // getMp is parsed as an int; a non-numeric value makes Integer.parseInt throw. Up to
            // 100 it is shown as is, so "24" gives "(24 saatlik)". Above 100 it is divided by 60
            // with integer division, so "180" gives "(3 dakikalık)" and "150" gives "(2
            // dakikalık)".
            String mpStr = "("+retd_devamEdenBitenOyunBilgileri.getMp()+" saatlik)";
            if(Integer.parseInt(retd_devamEdenBitenOyunBilgileri.getMp())>100){
                mpStr = "("+(Integer.parseInt(retd_devamEdenBitenOyunBilgileri.getMp())/60)+" dakikalık)";
            }
            tv_op_zmn.setText(mpStr);
            tv_saat.setText(retd_devamEdenBitenOyunBilgileri.getShz());


            // Only the exact string "1" shows the message icon; any other value hides it with
            // GONE, which also clears a recycled card's earlier state.
            if(retd_devamEdenBitenOyunBilgileri.getMsjVarmi().equals("1")){
                iv_msj.setVisibility(View.VISIBLE);
            }else{
                iv_msj.setVisibility(View.GONE);
            }


            // The flag is read on every bind, so the host must set it before the list is bound or
            // refreshed; cards already on screen keep their old mode until they are rebound.
            if(Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ)
            {
                tv_puandurumu_b.setText(""+retd_devamEdenBitenOyunBilgileri.getPdb());
                tv_puandurumu_r.setText(retd_devamEdenBitenOyunBilgileri.getPdr());
                // Only "1" counts as the player's turn; any other value shows the waiting text and
                // icon.
                if(retd_devamEdenBitenOyunBilgileri.getSirakimde().equals("1"))
                {
                    tv_sirakimde.setText("Sıra sizde");
                    iv_hamlesirasi.setImageResource(R.drawable.oyun_devam);
                }
                else
                {
                    tv_sirakimde.setText("Rakibiniz bekleniyor.");
                    iv_hamlesirasi.setImageResource(R.drawable.oyun_bekle);
                }
            }
            else
            {
                tv_puandurumu_b.setText(retd_devamEdenBitenOyunBilgileri.getPdb());
                tv_puandurumu_r.setText(retd_devamEdenBitenOyunBilgileri.getPdr());
                // "1" in getKazanan means the player won. getBt is compared with three
                // StatiklerSnf ending codes to choose the text, and if it matches none of them,
                // the plain win or loss text is kept.
                if(retd_devamEdenBitenOyunBilgileri.getKazanan().equals("1"))
                {
                    String kazKybStr="Kazandınız";

                    if( retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_PES)) kazKybStr="Rakibiniz Pes Etti";
                    else if(retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_PUAN))kazKybStr="Puan ile yendiniz";
                    else if(retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_ZAMAN))kazKybStr="Uzun süre oynamadı.";



                    tv_sirakimde.setText(kazKybStr);
                    iv_hamlesirasi.setImageResource(R.drawable.oyun_yendin);
                }
                else
                {
                    // Loss branch: the same three ending codes are checked, worded from the losing
                    // side.
                    String kazKybStr="Yenildiniz";

                    if( retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_PES)) kazKybStr="Pes Ettiniz";
                    else if(retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_PUAN))kazKybStr="Puan ile yenildiniz";
                    else if(retd_devamEdenBitenOyunBilgileri.getBt().equals(StatiklerSnf.BITIS_ZAMAN))kazKybStr="Uzun süre oynamadınız.";

                    tv_sirakimde.setText(kazKybStr);
                    iv_hamlesirasi.setImageResource(R.drawable.ic_x);
                }

            }

            // A picture is loaded only for a non-null, non-empty opponent picture id.
            if(retd_devamEdenBitenOyunBilgileri.getRFbId()!=null && !retd_devamEdenBitenOyunBilgileri.getRFbId().equals("")){
                String url1 = StatiklerSnf.SERVISADRESPROFIL + retd_devamEdenBitenOyunBilgileri.getRFbId() + ".bmp";
                String url2 = "https://graph.facebook.com/" + retd_devamEdenBitenOyunBilgileri.getRFbId() + "/picture?type=normal";
                String yuklenecekUrl=url1;
                // When the picture id equals the opponent's user id, the picture comes from the
                // game's own profile service as a .bmp; otherwise it comes from the Facebook Graph
                // picture endpoint.
                if(!retd_devamEdenBitenOyunBilgileri.getRFbId().equals(retd_devamEdenBitenOyunBilgileri.getRId())){
                    yuklenecekUrl=url2;
                }
                Picasso.get().load(yuklenecekUrl).into(iv_prf);
                // Stores opponent id to picture id in the static FBMAP, so other screens can reuse
                // it without another request.
                Oyun_duello.FBMAP.put(retd_devamEdenBitenOyunBilgileri.getRId(),retd_devamEdenBitenOyunBilgileri.getRFbId());
            }else{
                // Placeholder for opponents with no picture id; it also overwrites a picture left
                // from the card's previous row.
                iv_prf.setImageResource(R.drawable.ic_logo_baslik_tema);
            }

            //________font
            FontFaceSnf fontFaceSnf = new FontFaceSnf();
            // Runs after all texts are set, so the font is applied to the whole filled-in card.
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
             // The flag is set before the host is called, so a second tap that arrives while the
             // host is handling the first one is dropped.
             tiklamavar = !tiklamavar;
            oyunTiklandi(mProductList.get(getLayoutPosition()).getOyunId());
        }

        private void oyunTiklandi(String string) {
            ((Oyunlistesi_du) mcontext).retileSecilenOyununBilgileriniAl(string);
        }

        @Override
        public boolean onLongClick(View view) { // bir uzun süre basıldığında
            // Only finished games can be deleted; in ongoing mode the long press is left
            // unconsumed and returns false.
            if(!Oyunlistesi_du.DEVAMEDENLEREMIBAKIYORUZ)
            {
                String oynId =  mProductList.get(getLayoutPosition()).getOyunId();
                ((Oyunlistesi_du) mcontext).oyunsilmeistendi(oynId);
                // Returning true consumes the long press, so the card's onClick does not fire
                // when the finger lifts.
                return true;
            }
            return false;
        }
    }



}
