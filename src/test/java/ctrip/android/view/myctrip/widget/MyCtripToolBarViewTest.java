/*
 * Fills an 800px-wide MyCtripToolBarView with five tools. It checks cell text, the new flag and
 * cell width in the first child grid, then taps a cell and records the link the listener receives.
 */
package ctrip.android.view.myctrip.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;

@RunWith(RobolectricTestRunner.class)
public class MyCtripToolBarViewTest {

    private static ToolBarItem tool(String title, String link, boolean isNew) {
        ToolBarItem item = new ToolBarItem();
        item.title = title;
        item.linkUrl = link;
        item.imgUrl = "drawable://" + R.drawable.myctrip_common_default_img;
        item.showNewFlag = isNew;
        return item;
    }

    @Test
    public void theToolBarLaysOutOneCellPerToolAndATapHandsOnTheToolsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyCtripToolBarView bar = new MyCtripToolBarView(activity, null);
        bar.setWidth(800);
        final List<String> opened = new ArrayList<>();
        bar.setOnItemCLickLitener(new MyCtripToolBarView.OnItemClickListener() {
            @Override
            public void onItemClick(ToolBarItem item) {
                opened.add(item.getLinkUrl());
            }
        });
        bar.refresh(Arrays.asList(tool("常用信息", "/tools/common", false), tool("发票", "/tools/invoice", true),
                tool("签证", "/tools/visa", false), tool("积分", "/tools/points", false), tool("客服", "/tools/service", false)));

        ViewGroup grid = (ViewGroup) bar.getChildAt(0);
        // The grid has one cell per tool, in the order the tools were given.
        assertEquals(5, grid.getChildCount());
        View second = grid.getChildAt(1);
        assertEquals("发票", ((TextView) second.findViewById(R.id.myctrip_common_list_item_text)).getText().toString());
        // Only the tool with showNewFlag set shows its new mark; the other cells have it GONE.
        assertEquals(View.VISIBLE, second.findViewById(R.id.myctrip_common_list_item_new).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.myctrip_common_list_item_new).getVisibility());
        // 200 is a quarter of 800, so the cell width is the bar width split four ways, not split
        // across the five tools.
        assertEquals(200, second.getLayoutParams().width);

        second.performClick();
        // The listener receives the tapped ToolBarItem and records its link.
        assertEquals("[/tools/invoice]", opened.toString());
    }
}
