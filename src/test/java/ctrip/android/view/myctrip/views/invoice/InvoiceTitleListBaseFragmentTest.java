/*
 * Drives the invoice-title tab of the common-info screen end to end for a signed-in member. The
 * CurrentItem extra chooses the tab, titles are seeded through the local member server, and
 * results are read back both from the views and from TravellerStore. The helpers look up the
 * editor fragment by tag on every call, so they always reach the editor that is currently shown.
 * Each test signs in first and logs out after, because login state is held by the static
 * CtripLoginManager and would otherwise carry into the next test.
 */
package ctrip.android.view.myctrip.views.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;
import ctrip.localserver.TravellerStore;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The invoice-title list: add with its checks, edit, delete in edit mode (the pick in select mode: MyCtripBusObjectTest). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleListBaseFragmentTest {
    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private static View editor(CtripBaseActivity activity) {
        return fragment(activity, InvoiceTitleEditBaseFragment.Tag).getView();
    }

    private static void save(CtripBaseActivity activity) {
        // The save button is the view tagged "button" inside the editor's title bar.
        tap(editor(activity).findViewById(R.id.invoice_edit_title).findViewWithTag("button"));
    }

    private static String error(CtripBaseActivity activity) {
        return ((TextView) editor(activity).findViewById(R.id.invoice_edit_error)).getText().toString();
    }

    @Test
    public void addEditAndDeleteTitlesFromTheInvoiceTab() {
        CommonInfoActivity activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 3)).setup().get();
        idle();
        tap(activity.findViewById(R.id.invoice_add_layout));
        // A new title saved with nothing filled in must fail on the missing title before any other
        // check.
        save(activity);
        assertEquals("请填写发票抬头", error(activity));

        // Choosing the company type makes the taxpayer number required, so a name alone now fails
        // on that field.
        tap(editor(activity).findViewById(R.id.invoice_edit_type_b));
        type(editor(activity), R.id.invoice_edit_name, "示例科技有限公司");
        save(activity);
        assertEquals("请填写纳税人识别号", error(activity));

        type(editor(activity), R.id.invoice_edit_taxpayer, "91310000MA1FL1234X");
        save(activity);
        ListView list = activity.findViewById(R.id.invoice_list);
        // With both fields filled the save goes through, and the single row is labelled as a
        // company.
        assertEquals(1, rows(list));
        assertEquals("[企业]", ((TextView) row(list, 0).findViewById(R.id.invoice_item_type)).getText().toString());

        // Clicking the row reopens the editor on that title, and the rename is checked in the
        // store rather than in the list.
        shadowOf(list).performItemClick(0);
        idle();
        type(editor(activity), R.id.invoice_edit_name, "示例科技股份有限公司");
        save(activity);
        assertEquals("示例科技股份有限公司", TravellerStore.getInstance().listInvoiceTitles().get(0).title);

        // The title-bar button switches the list to edit mode, where each row's action deletes the
        // title once the dialog's positive button confirms it.
        tap(activity.findViewById(R.id.invoice_title_bar).findViewWithTag("button"));
        tap(row(list, 0).findViewById(R.id.invoice_item_action));
        pressDialog(activity, "delete_invoice_title", "positive");
        assertEquals(0, TravellerStore.getInstance().listInvoiceTitles().size());
    }

    @Test
    public void aTitleTheMemberAlreadyHasIsRefused() throws Exception {
        com.alibaba.fastjson.JSONObject title = new com.alibaba.fastjson.JSONObject();
        // Seeds one title under the key intle before the screen opens, so the screen loads it and
        // the same name typed below is a duplicate.
        title.put("intle", "张三");
        MemberServer.get().call("10091/mutateInvoiceTitle.json", title);
        CommonInfoActivity activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 3)).setup().get();
        idle();
        tap(activity.findViewById(R.id.invoice_add_layout));
        type(editor(activity), R.id.invoice_edit_name, "张三");
        save(activity);
        assertEquals("该发票抬头已存在", error(activity));
        // The refused save leaves the seeded title as the only one stored.
        assertEquals(1, TravellerStore.getInstance().listInvoiceTitles().size());
    }

    @Test
    public void aListedTitleIsNotToldThereAreNone() throws Exception {
        com.alibaba.fastjson.JSONObject title = new com.alibaba.fastjson.JSONObject();
        title.put("intle", "张三");
        MemberServer.get().call("10091/mutateInvoiceTitle.json", title);
        CommonInfoActivity activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 3)).setup().get();
        idle();
        java.util.ArrayList<View> none = new java.util.ArrayList<>();
        // findViewsWithText collects every view in the loading area whose text contains the
        // placeholder wording, ignoring case, and none may appear once a title is listed.
        activity.findViewById(R.id.invoice_loading).findViewsWithText(none, "暂无", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows(activity.findViewById(R.id.invoice_list)));
        assertEquals(0, none.size());
    }

    @Test
    public void aCompanysTaxpayerDataIsLookedUpByItsName() throws Exception {
        com.alibaba.fastjson.JSONObject company = new com.alibaba.fastjson.JSONObject();
        // The seeded company carries a taxpayer number and a bank, so typing only the start of its
        // name and pressing lookup must fill both into the editor.
        company.put("intle", "示例科技有限公司");
        company.put("invoiceTitleType", "B");
        company.put("taxpayerNumber", "91310000MA1FL1234X");
        company.put("bankName", "示例银行");
        MemberServer.get().call("10091/mutateInvoiceTitle.json", company);
        CommonInfoActivity activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 3)).setup().get();
        idle();
        tap(activity.findViewById(R.id.invoice_add_layout));
        tap(editor(activity).findViewById(R.id.invoice_edit_type_b));
        type(editor(activity), R.id.invoice_edit_name, "示例科技");
        tap(editor(activity).findViewById(R.id.invoice_edit_lookup));
        assertEquals("91310000MA1FL1234X", ((ctrip.android.basebusiness.ui.CtripEditableInfoBar) editor(activity).findViewById(R.id.invoice_edit_taxpayer)).getEditorText());
        assertEquals("示例银行", ((ctrip.android.basebusiness.ui.CtripEditableInfoBar) editor(activity).findViewById(R.id.invoice_edit_bank)).getEditorText());
    }
}
