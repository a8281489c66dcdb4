/*
 * Shows the scan history stored by QRScanHistoryHelper as a list whose rows can be slid open to
 * delete one record. An edit mode lets the user select several records and delete them, or clear
 * the whole history. Every change goes through the helper, which rewrites the history file;
 * reloadHistory then reads the file again and installs a fresh ScanHistoryAdapter, so the
 * adapter's selection and pending deleteInfo never survive a reload. Tapping a row classifies the
 * stored code with UriUtis and either jumps inside the app, opens a web page, or shows
 * QRScanDialogFragment. Dialog results come back through the tag-based callbacks.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanHistory;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.android.view.myctrip.QRCode.util.UriUtis;
import ctrip.android.view.myctrip.QRCode.util.UriUtis.UriType;
import ctrip.android.view.myctrip.widget.SlideDelListView;
import ctrip.android.view.myctrip.widget.SlideItemView;
import ctrip.android.view.myctrip.widget.SlideStateListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class QRScanHistoryFragment extends CtripBaseFragmentV2 implements View.OnClickListener,
        AdapterView.OnItemClickListener, CtripExcuteDialogFragmentCallBack, SlideStateListener {

    /**
     * Used as the log tag in handleScanItem.
     */
    public static final String className = QRScanHistoryFragment.class.getName();

    private TextView titleTextView;
    private Button editButton;
    private Button cancelButton;
    private View backButton;
    private ViewGroup noDataLayout;
    private ViewGroup footView;
    private SlideDelListView historyListView;
    /**
     * Read only by the jump-dialog branch of onPositiveBtnClick, which opens it only when it is
     * non-empty.
     */
    private String jumpUrl;
    private ViewGroup deleteLayout;
    Button deleteButton;
    private Button clearButton;

    FragmentActivity activity;
    /**
     * Mirrors the last value passed to setEditMode; true while the multi-select delete bar is
     * shown.
     */
    boolean editing;

    /**
     * The row last reported as slid open; onSlideStateChanged closes it when another row slides,
     * so at most one row stays open.
     */
    private SlideItemView openedItemView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode = "myctrip_qrcode_history";
        // Cached here because onCreate runs after the fragment is attached, so getActivity() is
        // non-null at this point.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.myctrip_qr_scan_history_layout, null);

        titleTextView = (TextView) findView(view, R.id.title_textview);
        editButton = (Button) findView(view, R.id.edit_button);
        cancelButton = (Button) findView(view, R.id.cancel_button);
        backButton = findView(view, R.id.back_button);

        titleTextView.setText(getResources().getString(R.string.myctrip_qrcode_history_record));
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        noDataLayout = (ViewGroup) findView(view, R.id.nodata_layout);
        ((TextView) findView(noDataLayout, R.id.nodata_textview)).setText("暂无扫描历史");

        // Kept as a field and attached only while the list has data; see updateFooter.
        footView = (ViewGroup) inflater.inflate(R.layout.myctrip_qrscan_history_foot_layout, null);
        historyListView = (SlideDelListView) findView(view, R.id.history_listview);
        // Item clicks are removed in edit mode and restored by setEditMode(false).
        historyListView.setOnItemClickListener(this);

        // Must run after editButton, noDataLayout, historyListView and footView are found, since
        // reloadHistory touches all four; index 0 starts the list at the newest scan.
        reloadHistory(0);

        deleteLayout = (ViewGroup) findView(view, R.id.delete_layout);
        deleteButton = (Button) findView(view, R.id.delete_button);
        clearButton = (Button) findView(view, R.id.clear_button);

        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onSlideStateChanged(View view, int state) {
        // Any other row left open is closed first, so opening a second row collapses the first.
        if (openedItemView != null && openedItemView != view) {
            openedItemView.close();
        }

        // state 2: the item has been slid open
        if (state == 2) {
            openedItemView = (SlideItemView) view;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.edit_button) { // 编辑
            CtripActionLogUtil.logCode("c_edit");
            setEditMode(true);
        } else if (id == R.id.cancel_button) { // 取消
            CtripActionLogUtil.logCode("c_edit_cancel");
            setEditMode(false);
        } else if (id == R.id.back_button) { // 返回
            CtripActionLogUtil.logCode("c_back");
            activity.finish();
        } else if (id == R.id.delete_button) { // 删除
            // selectedList holds the rows ticked in edit mode; an empty selection only shows a
            // hint toast and deletes nothing.
            List<ScanInfo> delList = ((ScanHistoryAdapter) historyListView.getAdapter()).selectedList;
            if (delList == null || delList.size() <= 0) {
                Toast.makeText(activity, "请选择需要删除的记录", Toast.LENGTH_SHORT).show();
            } else {
                CtripActionLogUtil.logCode("c_del");
                deleteSelectedRecords();
            }
        } else if (id == R.id.clear_button) { // 清空历史
            CtripActionLogUtil.logCode("c_qrscan_history_clear");
            // Clears at once, without a confirmation dialog.
            clearAllHistory();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // This tag belongs to the dialog confirming deletion of a single slid-open row; the record
        // to delete was stored by the adapter in deleteInfo.
        if ("qrcode_record_delete_dialog".equals(tag)) {
            CtripActionLogUtil.logCode("c_del");
            deleteCurrentRecord();
        } else if ("qrcode_record_jump_dialog".equals(tag)) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                UriUtis.openH5Page(getActivity(), jumpUrl);
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if ("qrcode_record_delete_dialog".equals(tag)) {
            // Forgetting deleteInfo on cancel keeps a later confirmation from deleting this stale
            // record.
            CtripActionLogUtil.logCode("c_del_cancel");
            ((ScanHistoryAdapter) historyListView.getAdapter()).deleteInfo = null;
        } else if ("qrcode_record_jump_dialog".equals(tag)) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long longNumber) {
        // Logged before the double-click guard, so rapid repeated taps are each logged even when
        // ignored.
        CtripActionLogUtil.logCode("c_goto_url");
        if (!CheckDoubleClick.isFastDoubleClick()) {
            if (view instanceof SlideItemView) {
                SlideItemView itemView = (SlideItemView) view;
                // Status 2 is the slid-open state, so tapping an open row only closes it instead
                // of opening its code.
                if (2 == itemView.getStatus()) {
                    itemView.close();
                } else {
                    ScanInfo scanInfo = (ScanInfo) ((ScanHistoryAdapter) adapterView.getAdapter()).getItem(index);
                    handleScanItem(scanInfo);
                }
            }
        }
    }

    /**
     * Dispatches on UriUtis.getUriType. In-app links jump directly, and links to the app's own web
     * pages open in the H5 container. Other web links and plain text are shown in
     * QRScanDialogFragment with a dialog type string.
     */
    private void handleScanItem(ScanInfo scanInfo) {
        String qrcode = scanInfo.qrCode;

        UriType uriType = UriUtis.getUriType(qrcode);
        String uri;
        switch (uriType) {
            case INNER:
                uri = qrcode;
                if (!qrcode.startsWith("ctrip://")) {
                    String urlBase64 = CtripURLUtil.getValueMap(Uri.parse(qrcode)).get("app_open_url");
                    try {
                        uri = new String(Base64.decode(urlBase64, Base64.DEFAULT), "UTF-8");
                    } catch (Exception e) {
                        // If the value is missing or fails to decode, the raw scanned text is used
                        // as the target.
                        uri = qrcode;
                    }
                }

                LogUtil.d(className, "INNER:" + uri);

                UriUtis.jumpToInnerUri(uri);
                break;
            case INNER_HTTP:
                uri = qrcode;

                LogUtil.d(className, "INNER_HTTP:" + uri);

                // getActivity() returns a FragmentActivity, so the Activity overload is chosen; it
                // registers QRScanHistoryHelper to receive the page title and store it on the
                // matching record.
                UriUtis.openH5Page(getActivity(), uri);
                break;
            case EXTERNAL_HTTP:
                showScanDialog(scanInfo, "dialog_type_uri");
                break;
            case ILLEGAL:
                showScanDialog(scanInfo, "dialog_type_plain");
                break;
        }
    }

    /**
     * Deletes the record chosen through the single-row delete dialog, then reloads and scrolls to
     * the row just above it.
     */
    private void deleteCurrentRecord() {
        ScanHistoryAdapter adapter = (ScanHistoryAdapter) historyListView.getAdapter();
        ScanInfo delInfo = adapter.deleteInfo;
        if (delInfo == null) {
            return;
        } else {
            try {
                QRScanHistoryHelper.getInstance().removeScanInfo(delInfo);
                // adapter still holds the list shown before the deletion, so indexOf gives the
                // removed row's old position; deleting the row at index 3 selects index 2. The
                // helper deletes from a freshly read copy, so removal matches on ScanInfo.id
                // rather than on these objects.
                reloadHistory(adapter.scanInfos.indexOf(delInfo) - 1);
            } catch (IOException e) {
                // A failure, such as external storage not being mounted, leaves the list on screen
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    private void deleteSelectedRecords() {
        List<ScanInfo> delList = ((ScanHistoryAdapter) historyListView.getAdapter()).selectedList;
        if (delList == null) {
            return;
        } else {
            try {
                if (delList.size() > 0) {
                    QRScanHistoryHelper.getInstance().removeScanInfos(delList);
                    // Reload comes before setEditMode(false), so the selection reset and redraw
                    // there act on the new adapter.
                    reloadHistory(-1);
                    setEditMode(false);
                    // Reached only when removeScanInfos returned without throwing.
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * While the history file is still empty, readHistory yields null and clearHistory writes
     * nothing, yet the success toast is still shown.
     */
    private void clearAllHistory() {
        try {
            QRScanHistoryHelper.getInstance().clearHistory();
            reloadHistory(-1);
            setEditMode(false);
            Toast.makeText(activity, "清空成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter from a fresh read every time, so edit selections and a pending
     * deleteInfo are dropped; selection is the row index to scroll to.
     */
    private void reloadHistory(int selection) { // 重新加载历史记录数据
        try {
            // Throws IOException when external storage is not mounted; the empty catch then leaves
            // every view as it was.
            ScanHistory scanHistory = QRScanHistoryHelper.getInstance().readHistory();
            if (scanHistory == null) {
                // An empty or unreadable history file comes back as null and is shown as an empty
                // list.
                scanHistory = new ScanHistory();
            }

            historyListView.setAdapter(new ScanHistoryAdapter(this, activity, scanHistory.list));
            historyListView.setSelection(selection);

            boolean hasData = scanHistory.list.size() > 0 ? true : false;
            // setEditMode(false) reads this enabled flag to decide whether the edit button
            // reappears.
            editButton.setEnabled(hasData);
            updateEmptyState(hasData);
            updateFooter(hasData);
        } catch (IOException e) {

        }
    }

    private void updateEmptyState(boolean hasData) { // 刷新暂无历史的视图状态
        editButton.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(hasData ? View.GONE : View.VISIBLE); // 暂无扫描历史
        historyListView.setVisibility(hasData ? View.VISIBLE : View.GONE); // 历史记录列表
    }

    private void updateFooter(boolean hasData) { // 刷新ListView尾布局
        if (hasData) {
            // The count check keeps the same footer from being added twice across reloads.
            if (historyListView.getFooterViewsCount() == 0) {
                historyListView.addFooterView(footView);
            }
        } else {
            historyListView.removeFooterView(footView);
        }
    }

    /**
     * In edit mode, sliding and item clicks are switched off, so rows can neither be slid open nor
     * open their codes while records are being selected; leaving edit mode restores both.
     */
    private void setEditMode(boolean edit) { // 动态设置编辑/取消编辑视图显示和事件
        editing = edit;
        if (editing) {
            editButton.setVisibility(View.GONE); // 编辑
            backButton.setVisibility(View.GONE); // 返回
            cancelButton.setVisibility(View.VISIBLE); // 取消
            deleteLayout.setVisibility(View.VISIBLE); // 删除/清空历史
            deleteButton.setText("删除");
            historyListView.setCanSlide(false);
            historyListView.setOnItemClickListener(null);
        } else {
            editButton.setVisibility(editButton.isEnabled() ? View.VISIBLE : View.GONE); // 编辑
            backButton.setVisibility(View.VISIBLE); // 返回
            cancelButton.setVisibility(View.GONE); // 取消
            deleteLayout.setVisibility(View.GONE); // 删除/清空历史
            historyListView.setCanSlide(true);
            historyListView.setOnItemClickListener(this);
        }

        ScanHistoryAdapter adapter = (ScanHistoryAdapter) historyListView.getAdapter();
        // Selections are dropped on every switch, so entering or leaving edit mode always starts
        // with nothing selected.
        adapter.resetSelection();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a centered dialog with the given texts and passes this fragment as the callback, so
     * button presses arrive in onPositiveBtnClick and onNegtiveBtnClick carrying the given tag.
     */
    final void showCommonDialog(CtripDialogType dialogType, String tag, String title, String content, String postive,
            String negtive) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
        builder.setBackable(true).setSpaceable(true);
        builder.setDialogTitle(title).setDialogContext(content);
        builder.setPostiveText(postive);
        builder.setNegativeText(negtive);
        builder.setGravity(Gravity.CENTER);
        CtripDialogExchangeModel creat = builder.creat();
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), creat, this,
                null);
    }

    /**
     * The ScanInfo travels to QRScanDialogFragment as a Serializable under "extra_qrcode_content";
     * type is "dialog_type_uri" for external web links and "dialog_type_plain" for anything else.
     */
    private void showScanDialog(ScanInfo scanInfo, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_qrcode_content", scanInfo);

        QRScanDialogFragment dialog = new QRScanDialogFragment(bundle);
        dialog.setDialogType(type);
        dialog.show(getFragmentManager());
    }

    private View findView(View pView, int id) {
        return pView.findViewById(id);
    }
}
