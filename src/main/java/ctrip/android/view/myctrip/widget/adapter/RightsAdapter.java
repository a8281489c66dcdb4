/*
 * Binds a list of rights records to cards inflated from a layout in a RecyclerView. setData swaps
 * the list and redraws everything. Binding fills the two texts and hands the image URL to the
 * shared image loader, and a tap reports the clicked view and the card's current position to the
 * optional listener.
 */
package ctrip.android.view.myctrip.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.network.GetOuterRightsInterestInfo;
import ctrip.business.imageloader.CtripImageLoader;

import java.util.ArrayList;

/**
 * The member's outer rights on the home screen: one card per right (picture, name, description);
 * a tap reports the view and its position.
 */
public class RightsAdapter extends RecyclerView.Adapter<RightsAdapter.RightsViewHolder> {

    public interface RightsClickListener {
        void onItemClick(View view, int position);
    }

    private ArrayList<GetOuterRightsInterestInfo.UserViewOuterRightsInfo> data = new ArrayList<>();
    private RightsClickListener clickListener;

    public RightsAdapter() {
    }

    public void setClickListener(RightsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<GetOuterRightsInterestInfo.UserViewOuterRightsInfo> rights) {
        // A null list becomes an empty one so getItemCount never dereferences null. A non-null
        // list is kept by reference, so later changes by the caller show up on the next bind.
        data = rights == null ? new ArrayList<GetOuterRightsInterestInfo.UserViewOuterRightsInfo>() : rights;
        notifyDataSetChanged();
    }

    @Override
    public RightsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myctrip_rights_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RightsViewHolder holder, int position) {
        GetOuterRightsInterestInfo.UserViewOuterRightsInfo info = data.get(position);
        holder.nameView.setText(info.rightsInterestName);
        holder.descView.setText(info.description);
        CtripImageLoader.getInstance().displayImage(info.imageUrl, holder.imageView);
        // A fresh listener is attached on every bind, so a recycled card never keeps the previous
        // card's click handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after inserts or removals; it is
                    // RecyclerView.NO_POSITION (-1) while the card is being removed.
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RightsViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView descView;

        RightsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.myctrip_rights_item_image);
            nameView = (TextView) itemView.findViewById(R.id.myctrip_rights_item_name);
            descView = (TextView) itemView.findViewById(R.id.myctrip_rights_item_desc);
        }
    }
}
