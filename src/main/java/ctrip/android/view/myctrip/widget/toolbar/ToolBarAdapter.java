package ctrip.android.view.myctrip.widget.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.widget.TintColorImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal tool bar of the home screen: one cell per tool item, itemWidth wide and 1.3
 * times as high, drawn like MyCtripToolBarView's cells. A tap hands the item to the listener.
 */
public class ToolBarAdapter extends RecyclerView.Adapter<ToolBarAdapter.ToolViewHolder> {

    public interface ToolBarItemListener {
        void onItemClick(ToolBarItem itemModel);
    }

    private final Context context;
    private final int itemWidth;
    private final List<ToolBarItem> items = new ArrayList<>();
    private ToolBarItemListener listener;

    public ToolBarAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void setItems(List<ToolBarItem> toolBarItems) {
        // The list is copied into the adapter's own list, so later changes to the caller's list
        // don't show; null leaves the bar empty.
        items.clear();
        if (toolBarItems != null) {
            items.addAll(toolBarItems);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ToolBarItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myctrip_common_list_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        // The height is 1.3 times the width, truncated: a width of 200 gives 260, and 101 gives
        // 131 (from 131.3).
        params.height = (int) (itemWidth * 1.3);
        view.setLayoutParams(params);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToolViewHolder holder, int position) {
        final ToolBarItem item = items.get(position);
        // The load callbacks below compare against this reference to tell whether the holder has
        // since been rebound to another item.
        holder.boundItem = item;
        holder.textView.setText(item.title);
        holder.newFlagView.setVisibility(item.showNewFlag ? View.VISIBLE : View.GONE);
        final TintColorImageView iconView = holder.iconView;
        // The text after the prefix is parsed as a decimal resource id; text that is not a number
        // makes Integer.parseInt throw NumberFormatException.
        if (item.imgUrl != null && item.imgUrl.startsWith("drawable://")) {
            iconView.setImageResource(Integer.parseInt(item.imgUrl.replace("drawable://", "")));
        } else {
            // The default is shown before loading starts so a recycled cell doesn't keep the
            // previous item's icon while the new one loads; a null imgUrl also takes this path.
            iconView.setImageResource(R.drawable.myctrip_common_default_img);
            CtripImageLoader.getInstance().loadBitmap(item.imgUrl, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView imageView) {
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView imageView, Throwable failReason) {
                    // Identity, not equality, is compared: if the holder was rebound while the
                    // image loaded, a late result would otherwise overwrite the newer item's icon.
                    if (holder.boundItem != item) {
                        return;
                    }
                    iconView.setImageResource(R.drawable.myctrip_common_default_img);
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {
                    if (holder.boundItem != item) {
                        return;
                    }
                    iconView.setImageBitmap(bitmap);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item captured at bind time is reported, which is the one this cell was
                    // showing when tapped.
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        final TintColorImageView iconView;
        final ImageView newFlagView;
        ToolBarItem boundItem;

        ToolViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.myctrip_common_list_item_text);
            iconView = (TintColorImageView) itemView.findViewById(R.id.myctrip_common_list_item_icon);
            newFlagView = (ImageView) itemView.findViewById(R.id.myctrip_common_list_item_new);
        }
    }
}
