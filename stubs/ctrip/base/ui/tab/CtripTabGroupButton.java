// Stand-in for the host's tab group: a row (id tab_buttons_layout) of text tabs; a tap selects a tab and reports its index.
package ctrip.base.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CtripTabGroupButton extends LinearLayout {
    public interface OnTabItemSelectedListener {
        void onTabItemClicked(int index);
    }

    private final LinearLayout tabLayout;
    private final ArrayList<TextView> tabs = new ArrayList<TextView>();
    private OnTabItemSelectedListener listener;
    private int selected = -1;
    private int tabWidth = LayoutParams.WRAP_CONTENT;

    public CtripTabGroupButton(Context context) {
        this(context, null);
    }

    public CtripTabGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new LinearLayout(context);
        int id = getResources().getIdentifier("tab_buttons_layout", "id", context.getPackageName());
        tabLayout.setId(id != 0 ? id : View.generateViewId());
        addView(tabLayout);
        addTab();
        addTab();
    }

    private TextView addTab() {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tabs.indexOf(tab));
                if (listener != null) {
                    listener.onTabItemClicked(tabs.indexOf(tab));
                }
            }
        });
        tabs.add(tab);
        tabLayout.addView(tab, new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT));
        return tab;
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(i == index ? Color.rgb(9, 159, 222) : Color.DKGRAY);
        }
    }

    public List<TextView> getTabs() {
        return tabs;
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setTabItemArrayText(List<String> texts) {
        while (tabs.size() < texts.size()) {
            addTab();
        }
        for (int i = 0; i < texts.size(); i++) {
            tabs.get(i).setText(texts.get(i));
        }
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultTab(int index) {
        select(index);
    }

    public void setWidth(int width) {
        tabWidth = width;
        for (TextView tab : tabs) {
            tab.getLayoutParams().width = width;
        }
    }

    public void setBackgroundWithTabGroup(int colorRes) {
        tabLayout.setBackgroundResource(colorRes);
    }

    public void setPaddingWithTabGroup(int left, int top, int right, int bottom) {
        tabLayout.setPadding(left, top, right, bottom);
    }

    public void hineBottomLine() {
    }

    public void showAniwView() {
    }

    public void hideAniwView() {
    }
}
