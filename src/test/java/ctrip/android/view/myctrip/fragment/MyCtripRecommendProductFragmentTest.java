/*
 * One test pages through a travel tag's recommended products: 20 products are stored for a
 * signed-in member, the fragment loads a first page of 15, a row opens its product URL, loading
 * more brings in the last 5, and switching the display mode changes the adapter's row count.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.RecommendProductAdapter;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.model.model.TagInfoModel;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommended products of a travel tag: the first page, then more pages as the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
public class MyCtripRecommendProductFragmentTest {
    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    @Test
    public void listPagesInMoreProductsAndAProductOpensItsPage() {
        MemberServer.reset();
        MemberServer.Member member = MemberServer.get().addMember("U1", "oldpass123");
        // Twenty products for tag T1, numbered 1 to 20 in title and URL, so the first row must
        // open p1 and the last loaded product is "产品20".
        for (int i = 1; i <= 20; i++) {
            JSONObject product = new JSONObject();
            product.put("tagID", "T1");
            product.put("title", "产品" + i);
            product.put("price", "100");
            product.put("url", "https://trip.example/p" + i);
            member.list("recommends").add(product);
        }
        CtripLoginManager.login("U1", "oldpass123");
        TagInfoModel tag = new TagInfoModel();
        tag.tagID = "T1";
        tag.tagName = "海岛";
        // The tag, city id and city name reach the fragment through its arguments bundle.
        tag.display = "Default";
        Bundle args = new Bundle();
        args.putSerializable("tag_info", tag);
        args.putInt("city_id", 2);
        args.putString("city_name", "上海");
        FragmentManager fm = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.initFragment(fm, MyCtripRecommendProductFragment.newInstance(args), "recommend");
        // Runs the queued transaction at once so the fragment's view can be looked up straight
        // away.
        fm.executePendingTransactions();
        View page = fm.findFragmentByTag("recommend").getView();
        CtripBottomRefreshListView list = page.findViewById(R.id.recommend_product_list);
        // The list wraps its adapter with header and footer views, so the product adapter is taken
        // out of the HeaderViewListAdapter.
        RecommendProductAdapter adapter = (RecommendProductAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        // The count label reports all 20 products while the first page holds 15.
        assertEquals("20个推荐产品", ((TextView) page.findViewById(R.id.recommend_product_cnt)).getText().toString());
        assertEquals(15, adapter.getProducts().size());
        // The looper is drained so the list lays out its rows; getHeaderViewsCount() then skips
        // the headers to reach the first product row, whose first child is product 1.
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) list.getChildAt(list.getHeaderViewsCount())).getChildAt(0).performClick();
        assertEquals("https://trip.example/p1", CtripH5Manager.getLastOpenedUrl());
        // Loading more adds the remaining 5 (15 + 5 = 20) and marks the list fully loaded.
        list.loadMore();
        assertEquals(20, adapter.getProducts().size());
        assertEquals("产品20", adapter.getProducts().get(19).title);
        assertTrue(list.isAllLoaded());

        // After switching the mode the adapter reports 10 rows for the 20 loaded products.
        page.findViewById(R.id.switch_mode).performClick();
        assertEquals(10, adapter.getCount());
    }
}
