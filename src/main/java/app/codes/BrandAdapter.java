/*
 * Shows each brand icon from a list of drawable resource ids as a row in a RecyclerView and
 * reports taps on rows. The adapter keeps the caller's list, so the row count and the icons follow
 * that list. Each view holder registers itself as its row's click handler. It forwards the tapped
 * adapter position to whatever BrandClickListener was set, and does nothing while none is set.
 */
package app.codes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrora.apps.hiddencode.R;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    public LayoutInflater inflater;
    public BrandClickListener clickListener;
    public List<Integer> items;

    public BrandAdapter(Context context, List<Integer> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        // Each element is already a drawable resource id, so it goes straight to setImageResource
        // with no lookup.
        int brandIcon = items.get(position);
        holder.brandIcon.setImageResource(brandIcon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView brandIcon;

        public BrandViewHolder(View itemView) {
            super(itemView);
            brandIcon = itemView.findViewById(R.id.imgBrand);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null) clickListener.onItemClick(v, this.getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(BrandClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface BrandClickListener {
        void onItemClick(View view, int position);
    }
}
