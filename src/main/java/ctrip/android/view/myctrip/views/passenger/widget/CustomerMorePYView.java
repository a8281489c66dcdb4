/*
 * Shows a list of strings as a single-choice grid with an optional title, and tapping a cell moves
 * the check mark to that cell. setPyAdapter sets the column count, title, grid height and the
 * inner adapter's items, and it installs a click handler that stores the tapped position in the
 * adapter and then redraws the grid. While the adapter binds the selected cell, it reports the
 * whole names string and that cell's text to the listener given to setPYSelectorListener. That
 * listener therefore has to be set before the grid first draws.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

public class CustomerMorePYView extends RelativeLayout {

  private View contentView;
  private GridView gridView;
  private TextView titleView;
  private PYAdapter adapter;
  /**
   * Either 1 or 2, chosen in setPyAdapter, and it is the divisor when the row count is computed.
   */
  private int columnCount;
  /**
   * Kept as the full comma-separated string, and passed unchanged to onSelected, not only its
   * first part.
   */
  private String pyNames;
  private PYSelectorListener selectorListener;


  public CustomerMorePYView(Context context) {
    this(context, null);
  }

  public CustomerMorePYView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflating with attachToRoot true returns this view, so contentView is the layout itself and
    // not the inflated child.
    contentView = LayoutInflater.from(context).inflate(R.layout.customer_py_view_layout, this, true);
    gridView = (GridView) contentView.findViewById(R.id.py_gridview);
    titleView = (TextView) contentView.findViewById(R.id.py_title);
    // The adapter starts with no items, and it is attached to the grid only inside setPyAdapter
    // after setItems has run.
    adapter = new PYAdapter(context);
  }

  public void setPyAdapter(int initIndex, String pyNames, ArrayList listDatas) {
    // When ASMUtils returns an interface for this key and index, the call and its arguments go to
    // accessFunc and the body below is skipped.
    if (ASMUtils.getInterface("ef306735101c7014a867fc9a04af35a8", 1) != null) {
      ASMUtils.getInterface("ef306735101c7014a867fc9a04af35a8", 1).accessFunc(1, new Object[]{new Integer(initIndex), pyNames, listDatas}, this);
      return;
    }
    this.pyNames = pyNames;
    String[] names = pyNames.split(",");
    // Only the part before the first comma becomes the title; a string with no comma is used
    // whole.
    String title = names[0];
    // initIndex 1 gives two columns with a visible title, and any other value gives one column
    // with the title hidden, though its text is still set.
    if (initIndex == 1) {
      columnCount = 2;
      gridView.setNumColumns(columnCount);

      titleView.setText(title);
      titleView.setVisibility(View.VISIBLE);
    } else {
      columnCount = 1;

      gridView.setNumColumns(columnCount);
      titleView.setText(title);
      titleView.setVisibility(View.GONE);
    }

    // The grid height is fixed from the row count so that the grid needs no scrolling. For
    // example, 5 items in 2 columns leave a remainder of 1, so the rows go from 2 to 3 and the
    // height is 132 dip. An empty list gives 0.
    int height = 0;
    int num = listDatas.size() % columnCount;
    int rowNum = listDatas.size() / columnCount;
    if (num > 0) {
      rowNum++;
    }
    // Each row is given 44 dip.
    height = rowNum * 44;

    // Relies on the grid already holding layout params from the inflated layout.
    ViewGroup.LayoutParams params = gridView.getLayoutParams();
    params.height = DeviceInfoUtil.getPixelFromDip(height);
    gridView.setLayoutParams(params);

    adapter.setItems(listDatas);
    gridView.setNumColumns(columnCount);
    gridView.setAdapter(adapter);

    // Each call replaces the previous item click handler.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ASMUtils.getInterface("d128758dd77ab2c8bc6fb3d018972f40", 1) != null) {
          ASMUtils.getInterface("d128758dd77ab2c8bc6fb3d018972f40", 1).accessFunc(1, new Object[]{parent, view, new Integer(position), new Long(id)}, this);
          return;
        }
        // Only the selection index changes here, and onSelected is reported later, when getView
        // rebinds the newly selected cell.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
      }
    });
  }

  public interface PYSelectorListener {
    void onSelected(String pyTitle, String pyValue);
  }

  public void setPYSelectorListener(PYSelectorListener listener) {
    if (ASMUtils.getInterface("ef306735101c7014a867fc9a04af35a8", 2) != null) {
      ASMUtils.getInterface("ef306735101c7014a867fc9a04af35a8", 2).accessFunc(2, new Object[]{listener}, this);
      return;
    }
    this.selectorListener = listener;
  }

  private class PYAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first cell is checked and reported on the first bind before any tap.
     */
    private int selectedPosition = 0;
    private ArrayList items = null;
    private Context context;
    /**
     * A single holder is shared across calls and reassigned at the start of each getView.
     */
    ViewHolder holder;

    public PYAdapter(Context context) {
      this.context = context;
    }

    public void setItems(ArrayList<String> items) {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 1) != null) {
        ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 1).accessFunc(1, new Object[]{items}, this);
        return;
      }
      this.items = items;
    }

    public void setSelectedPosition(int index) {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 2) != null) {
        ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 2).accessFunc(2, new Object[]{new Integer(index)}, this);
        return;
      }
      selectedPosition = index;
    }

    @Override
    public int getCount() {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 6) != null) {
        return ((Integer) ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 6).accessFunc(6, new Object[0], this)).intValue();
      }
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 5) != null) {
        return ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 5).accessFunc(5, new Object[]{new Integer(position)}, this);
      }
      return position;
    }

    @Override
    public long getItemId(int position) {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 4) != null) {
        return ((Long) ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 4).accessFunc(4, new Object[]{new Integer(position)}, this)).longValue();
      }
      return position;
    }

    @Override
    public View getView(final int position, View conView, ViewGroup parent) {
      if (ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 3) != null) {
        return (View) ASMUtils.getInterface("ef7b4b9562c9f658faf94a542025241b", 3).accessFunc(3, new Object[]{new Integer(position), conView, parent}, this);
      }
      // A null conView means a new cell is inflated and its holder is stored as the tag; a
      // recycled cell reuses the tag instead of looking its views up again.
      if (conView == null) {
        holder = new ViewHolder();
        conView = LayoutInflater.from(context).inflate(R.layout.customer_py_item_layout, null);
        holder.textView = (TextView) conView.findViewById(R.id.py_item_text);
        holder.checkIcon = (ImageView) conView.findViewById(R.id.py_check_icon);
        conView.setTag(holder);
      } else {
        holder = (ViewHolder) conView.getTag();
      }
      // Concatenating with an empty string turns any element into text, so a null element shows as
      // "null".
      holder.textView.setText(items.get(position) + "");

      if (selectedPosition == position) {
        holder.checkIcon.setVisibility(View.VISIBLE);
        holder.textView.setTextColor(Color.parseColor("#099fde"));
        holder.textView.setBackgroundResource(R.drawable.customer_diy_border_selected_sl);

        // This fires on every bind of the selected cell, including redraws after a tap or a
        // scroll, so the listener may receive the same value more than once.
        selectorListener.onSelected(pyNames, items.get(position) + "");

      } else {
        holder.textView.setTextColor(Color.parseColor("#333333"));
        holder.textView.setBackgroundResource(R.drawable.customer_diy_border_normal_sl);
        holder.checkIcon.setVisibility(View.GONE);
      }

      return conView;
    }

    class ViewHolder {
      private TextView textView;
      private ImageView checkIcon;
    }
  }
}
