/*
 * Shows a conversation's messages in a RecyclerView using two row layouts. getItemViewType returns
 * 1 when a message's GId equals the active user's K_ID and 0 otherwise. onCreateViewHolder
 * inflates dm_satir_a for type 1 and dm_satir_b for anything else, and onBindViewHolder casts the
 * holder back using that same type, so all three methods must agree on the value 1. The adapter
 * keeps the list reference it is given in the constructor, and every method reads that one list.
 */
package com.lanberel.kelimetris.dm_paket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.kelimetris.AktifKullaniciKls;
import com.lanberel.kelimetris.R;
import com.lanberel.kelimetris.SansurSnf;
import com.lanberel.kelimetris.StringFormatter;
import com.lanberel.kelimetris.api.RETMesajBilgileriSnf;

import java.util.List;

/**
 * The adapter is declared without a holder type parameter, so onCreateViewHolder and
 * onBindViewHolder work with the base ViewHolder and cast it to ViewHolder_A or ViewHolder_B
 * themselves.
 */
public class DM_mesajlar_adp extends RecyclerView.Adapter {
    Context mContext;
    List<RETMesajBilgileriSnf> mMesajList;
    SansurSnf sansurSnf;


    public DM_mesajlar_adp(Context context, List<RETMesajBilgileriSnf> gelenMesajList){
        mContext=context;
        mMesajList=gelenMesajList;
        sansurSnf = new SansurSnf();
    }

    /**
     * Holder for type 1 rows, which are the messages whose GId matches the active user's K_ID.
     */
    public class ViewHolder_A  extends RecyclerView.ViewHolder{
        TextView tv_mesaj,tv_tarih;
        public ViewHolder_A(@NonNull View itemView) {
            super(itemView);
            tv_mesaj=itemView.findViewById(R.id.tv_dm_msj_a);
            tv_tarih=itemView.findViewById(R.id.tv_dm_trh_a);
        }
    }
    /**
     * Holder for every other row, including messages whose GId is null.
     */
    public class ViewHolder_B  extends RecyclerView.ViewHolder {
        TextView tv_mesaj,tv_tarih;
        public ViewHolder_B(@NonNull View itemView) {
            super(itemView);
            tv_mesaj=itemView.findViewById(R.id.tv_dm_msj_b);
            tv_tarih=itemView.findViewById(R.id.tv_dm_trh_b);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder mViewHolder;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if(viewType==1){
            view = inflater.inflate(R.layout.dm_satir_a, parent, false);
            mViewHolder = new  ViewHolder_A(view);
            return mViewHolder;
        }
        else{
            view = inflater.inflate(R.layout.dm_satir_b, parent, false);
            mViewHolder = new  ViewHolder_B(view);
            return mViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType()==1){
            ViewHolder_A vh = (ViewHolder_A) holder;
            vh.tv_mesaj.setText( StringFormatter.koduEmojiyeCevir( mMesajList.get(position).getMesaj() ) );
            vh.tv_tarih.setText(mMesajList.get(position).getZaman());
            // The colour is set in both branches because holders are recycled. Without the white
            // branch, a reused row would keep the cyan of an earlier message. Only the exact
            // string "1" gives cyan, and any other value gives white.
            if(mMesajList.get(position).getMsjDrm().equals("1")){
                vh.tv_tarih.setTextColor(Color.CYAN);
            }
            else{
                vh.tv_tarih.setTextColor(Color.WHITE);
            }
        }
        else{
            ViewHolder_B vh = (ViewHolder_B) holder;

            // Only type 0 rows pass through SansurSnf before emoji conversion. Type 1 rows are
            // shown after emoji conversion alone.
            String sansurlulaz = sansurSnf.sansurluMesaj(mContext, mMesajList.get(position).getMesaj());
            vh.tv_mesaj.setText(StringFormatter.koduEmojiyeCevir(sansurlulaz));
            vh.tv_tarih.setText(mMesajList.get(position).getZaman());
        }
    }

    @Override
    public int getItemCount() {
        return mMesajList.size();
    }


    @Override
    public int getItemViewType(int position) {
        if(mMesajList==null){ return 0; } // liste henüz gelmedi

        if(mMesajList!=null && mMesajList.size()>=1){
             // Bu mesajın grupid'sini kontrol et
            if(mMesajList.get(position).getGId()==null){
                // A message with no GId is treated as another user's message, so it uses layout B
                // and is censored.
                return 0;
            }
            else{
                // aktif kullanıcının mesajları A düzeninde gösterilir
                return mMesajList.get(position).getGId().equals(AktifKullaniciKls.A_KULLANICI_BILGILERI.K_ID) ? 1 : 0;
            }
        }
        else{
            return 0;
        }
    }
}
