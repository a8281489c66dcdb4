/*
 * Shows a picker in which the user chooses one spelling per key, either one pronunciation for each
 * character that has several or one English surname, and reports the choices when a button is
 * tapped. addCustomerMorePYView clears the item container and builds a fresh selectedMap seeded
 * with each key's first candidate. It then adds CustomerMorePYView rows whose selector callbacks
 * overwrite that key's entry. onClick hands the tapped button and that map to the PYClickListener,
 * so addCustomerMorePYView must run with non-null data before any click, or the listener receives
 * null. Every method apart from the constructors, and each selector callback, checks ASMUtils for
 * a replacement first.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CommonPsgPYCustomerDialogView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the tapped button, left or right, and the selection map from key to chosen string.
     * The map is the same instance this view holds, not a copy.
     */
    public static interface PYClickListener {
        public void onPYClick(View v, LinkedHashMap selected);
    }

    private Context context;
    private View contentView;

    private PYClickListener pyClickListener;
    private TextView titleView;
    private TextView subtitleView;
    private TextView leftButton;
    private TextView rightButton;
    private ScrollView scrollView;

    /**
     * Stays null until addCustomerMorePYView runs with non-null data. Each such call replaces it
     * with a new map whose key order follows the input map's iteration order.
     */
    private LinkedHashMap selectedMap;
    private LinearLayout itemContainer;

    public CommonPsgPYCustomerDialogView(Context context) {
        this(context, null);
    }

    private CommonPsgPYCustomerDialogView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private CommonPsgPYCustomerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.common_psg_py_dialog, this, true);
        scrollView = contentView.findViewById(R.id.py_dialog_scroll);
        titleView = (TextView) findViewById(R.id.common_dialog_title);
        subtitleView = (TextView) findViewById(R.id.py_dialog_subtitle);

        leftButton = contentView.findViewById(R.id.py_dialog_left_button);
        rightButton = (TextView) contentView.findViewById(R.id.py_dialog_right_button);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        itemContainer = (LinearLayout) contentView.findViewById(R.id.py_dialog_items);
    }

    @Override
    protected void onAttachedToWindow() {
        // hotfix patch takes over the method when one is installed
        if (ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 1) != null) {
            ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 1).accessFunc(1, new Object[0], this);
            return;
        }
        super.onAttachedToWindow();
    }

    public void setTextContent(String title) {
        if (ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 2) != null) {
            ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 2).accessFunc(2, new Object[]{title}, this);
            return;
        }
        // A null title leaves the current text in place. addCustomerMorePYView also sets the
        // title, so a custom title set before that call is overwritten.
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 3) != null) {
            ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 3).accessFunc(3, new Object[]{v}, this);
            return;
        }
        if (pyClickListener != null) {
            pyClickListener.onPYClick(v, selectedMap);
        }
    }

    public void setOnPYClickListener(PYClickListener l) {
        if (ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 4) != null) {
            ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 4).accessFunc(4, new Object[]{l}, this);
            return;
        }
        this.pyClickListener = l;
    }

    public void addCustomerMorePYView(int type, LinkedHashMap data) {
        if (ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 5) != null) {
            ASMUtils.getInterface("b44ebd9ff127a8dea2611a1aab41b199", 5)
                    .accessFunc(5, new Object[]{new Integer(type), data}, this);
            return;
        }
        // Clearing first lets repeated calls replace the rows instead of appending to them. When
        // data is null, the container stays empty but selectedMap keeps the map from the previous
        // call.
        if (itemContainer != null) {
            itemContainer.removeAllViews();
        }
        // type 1: polyphonic Chinese characters; otherwise: English surname
        if (type == 1) {
            if (data != null) {
                selectedMap = new LinkedHashMap();
                titleView.setText("选择多音字");
                subtitleView.setText("与证件所示拼音一致");
                Set<Map.Entry<String, ArrayList<String>>> entries = data.entrySet();
                for (Map.Entry<String, ArrayList<String>> entry : entries) {
                    String key = entry.getKey();
                    ArrayList<String> pyNames = entry.getValue();
                    // Every key is seeded with its first candidate, even a key with a single
                    // candidate that gets no row, so the map passed to the listener covers all
                    // keys. For example, {A: [a1], B: [b1, b2]} yields {A=a1, B=b1} and one row,
                    // for B.
                    selectedMap.put(key, pyNames.get(0));
                    if (pyNames != null && pyNames.size() > 1) {
                        CustomerMorePYView morePYView = new CustomerMorePYView(context);
                        morePYView.setPyAdapter(type, key, pyNames);
                        // The callback replaces the entry for the key the row passes back, so a
                        // choice overwrites only that key's seeded default.
                        morePYView.setPYSelectorListener(new CustomerMorePYView.PYSelectorListener() {
                            @Override
                            public void onSelected(String key, String value) {
                                if (ASMUtils.getInterface("9742a5fdefa73ad4e8c8e99518cbc638", 1) != null) {
                                    ASMUtils.getInterface("9742a5fdefa73ad4e8c8e99518cbc638", 1)
                                            .accessFunc(1, new Object[]{key, value}, this);
                                    return;
                                }
                                selectedMap.put(key, value);
                            }
                        });
                        itemContainer.addView(morePYView);
                    }
                }
            }
        } else {
            if (data != null) {
                selectedMap = new LinkedHashMap();
                titleView.setText("选择英文姓");
                subtitleView.setText("与证件所示英文姓一致");
                // Surname mode reads only the list under the key single. It always adds exactly
                // one row, even when that list has one candidate, and any other keys in data are
                // ignored.
                ArrayList<String> pyNames = (ArrayList<String>) data.get("single");
                CustomerMorePYView morePYView = new CustomerMorePYView(context);
                morePYView.setPyAdapter(type, "single", pyNames);
                selectedMap.put("single", pyNames.get(0));
                morePYView.setPYSelectorListener(new CustomerMorePYView.PYSelectorListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        if (ASMUtils.getInterface("c6babe7a1fbf23d0d085d8bfd76a2333", 1) != null) {
                            ASMUtils.getInterface("c6babe7a1fbf23d0d085d8bfd76a2333", 1)
                                    .accessFunc(1, new Object[]{key, value}, this);
                            return;
                        }
                        selectedMap.put(key, value);
                    }
                });
                itemContainer.addView(morePYView);
            }
        }

        // cap the scroll area at 250dp
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED on both axes lets the scroll view report its full content
        // height, which is then compared with 250dp converted to pixels.
        scrollView.measure(width, height);
        // Above the cap, the height is fixed at exactly the cap. At or below it, the layout params
        // are left alone, so a height capped by an earlier call stays capped even if fewer rows
        // follow.
        if (scrollView.getMeasuredHeight() > DeviceInfoUtil.getPixelFromDip(250f)) {
            scrollView.getLayoutParams().height = DeviceInfoUtil.getPixelFromDip(250f);
            scrollView.setLayoutParams(scrollView.getLayoutParams());
        }
    }
}
