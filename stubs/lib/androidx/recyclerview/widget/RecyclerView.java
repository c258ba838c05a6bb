// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical LinearLayout, one row per item, rebuilt on notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public static final int VERTICAL = 1;

    private final RecycledViewPool recycledViewPool = new RecycledViewPool();
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null && this.adapter.recyclerView == this) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuildRows();
    }

    /**
     * Ignored; rows are always vertical.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    /**
     * Does nothing here, unlike the library, which scrolls to the item.
     */
    public void scrollToPosition(int position) {
    }

    public RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * Creates and binds a holder for every item at once; the library recycles views and binds only
     * visible ones.
     */
    void rebuildRows() {
        removeAllViews();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                addView(adapter.createAndBind(this, position).itemView);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            rebuild();
        }

        /**
         * Each notify method rebuilds all rows here, unlike the library's partial updates.
         */
        public final void notifyItemInserted(int position) {
            rebuild();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            rebuild();
        }

        public final void notifyItemRemoved(int position) {
            rebuild();
        }

        VH createAndBind(ViewGroup parent, int position) {
            int viewType = getItemViewType(position);
            VH holder = onCreateViewHolder(parent, viewType);
            holder.position = position;
            holder.viewType = viewType;
            onBindViewHolder(holder, position);
            return holder;
        }

        private void rebuild() {
            if (recyclerView != null) {
                recyclerView.rebuildRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class RecycledViewPool {
        public void clear() {
        }
    }
}
