/*
 * Shows a list of recommended products in rows, one large cell per row in view mode 1 or two
 * smaller cells per row in view mode 2. The row count and each row's cells are both derived from
 * the same products list and the per-row count, so changing the mode re-slices the same list.
 * Tapping a cell opens that product's url through CtripH5Manager.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.model.ProductInfoModel;

/**
 * Rows of the recommended products list: view mode 1 shows one large product per row, mode 2
 * two small products side by side.
 */
public class RecommendProductAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter reads this list directly when it draws rows. getProducts hands out this same
     * list, so callers change what is shown by editing it.
     */
    private final ArrayList<ProductInfoModel> products = new ArrayList<ProductInfoModel>();
    private int viewMode;

    public RecommendProductAdapter(Context context, int viewMode) {
        this.context = context;
        this.viewMode = viewMode;
    }

    /**
     * Calling notifyDataSetChanged makes the list ask again for getCount and getView, so the rows
     * are rebuilt with the new per-row count.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    public List<ProductInfoModel> getProducts() {
        return products;
    }

    /**
     * Any mode other than 2 gives one product per row.
     */
    private int perRow() {
        return viewMode == 2 ? 2 : 1;
    }

    @Override
    public int getCount() {
        // This rounds up so a last, partly filled row still counts. For example, 5 products in
        // mode 2 give (5 + 2 - 1) / 2 = 3 rows, and the third row holds only the fifth product.
        return (products.size() + perRow() - 1) / perRow();
    }

    @Override
    public Object getItem(int position) {
        // Returns the first product of the row: row 2 in mode 2 is product 4.
        return products.get(position * perRow());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The loop stops at the end of the row or at the end of the list, whichever comes first.
        // So a short last row gets fewer cells.
        for (int i = position * perRow(); i < products.size() && i < (position + 1) * perRow(); i++) {
            final ProductInfoModel product = products.get(i);
            TextView cell = new TextView(context);
            // When price is null the cell shows only the title.
            cell.setText(product.title + (product.price == null ? "" : "  ¥" + product.price));
            cell.setTextSize(viewMode == 2 ? 13 : 16);
            cell.setPadding(20, viewMode == 2 ? 20 : 40, 20, viewMode == 2 ? 20 : 40);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripH5Manager.openUrl(parent.getContext(), product.url, "");
                }
            });
            // Each cell has width 0 and weight 1, so two cells share the row equally, and a lone
            // cell takes the full width.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
