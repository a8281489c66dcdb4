/*
 * Backs the scan history list. Each row is a SlideItemView that holds the record's title (or its
 * code when there is no title), the date, and an icon chosen by type. The fragment listens to row
 * slides. Its editing flag shows the check boxes, and it owns the delete button this adapter
 * relabels. selectedList collects the checked records for a batch delete. deleteInfo remembers the
 * one record whose slide-out delete button was tapped, so the confirmation dialog can act on it.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.base.component.dialog.CtripDialogType;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.android.view.myctrip.widget.SlideItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the scan history: a slide-open row (title or code, date, QR/bar code icon) whose
 * uncovered delete button asks to delete that record; in edit mode a check box selects records.
 */
class ScanHistoryAdapter extends BaseAdapter {

    private final QRScanHistoryFragment fragment;
    private final FragmentActivity activity;
    /**
     * The same list the fragment holds, not a copy.
     */
    final List<ScanInfo> scanInfos;
    /**
     * The records that are checked. Membership is tested with contains, so it relies on how
     * ScanInfo defines equals.
     */
    List<ScanInfo> selectedList = new ArrayList<ScanInfo>();
    /**
     * Set just before the delete dialog opens, for the dialog's result to use.
     */
    ScanInfo deleteInfo;

    ScanHistoryAdapter(QRScanHistoryFragment fragment, FragmentActivity activity, List<ScanInfo> scanInfos) {
        this.fragment = fragment;
        this.activity = activity;
        this.scanInfos = scanInfos;
    }

    void resetSelection() {
        selectedList.clear();
        // Clearing the selection also sets the delete button back to its bare label.
        updateDeleteButton();
    }

    @Override
    public int getCount() {
        return scanInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return scanInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideItemView itemView = (SlideItemView) convertView;
        if (itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            itemView = new SlideItemView(activity);
            View content = inflater.inflate(R.layout.myctrip_qrscan_history_item, itemView, false);
            View menu = inflater.inflate(R.layout.myctrip_qrscan_history_item_menu, itemView, false);
            itemView.setContentView(content, menu);
            itemView.setOnSlideListener(fragment);
        } else if (itemView.getStatus() != SlideItemView.STATE_CLOSED) {
            itemView.close();
        }
        final ScanInfo scanInfo = scanInfos.get(position);

        ((TextView) itemView.findViewById(R.id.history_title)).setText(
                TextUtils.isEmpty(scanInfo.tile) ? scanInfo.qrCode : scanInfo.tile);
        ((TextView) itemView.findViewById(R.id.history_date)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(scanInfo.datetime)));
        ((ImageView) itemView.findViewById(R.id.history_icon)).setImageResource(
                scanInfo.type == 1 ? R.drawable.myctrip_qrcode_history_bar_ico : R.drawable.myctrip_qrcode_history_qr_ico);

        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.history_checkbox);
        // The old listener is detached first. Otherwise setChecked on a recycled box would fire
        // the previous record's listener and change the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(fragment.editing ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selectedList.contains(scanInfo));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps a record from being added twice.
                    if (!selectedList.contains(scanInfo)) {
                        selectedList.add(scanInfo);
                    }
                } else {
                    selectedList.remove(scanInfo);
                }
                updateDeleteButton();
            }
        });

        itemView.findViewById(R.id.history_delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this record is remembered. The actual delete happens where the dialog's
                // result is handled.
                deleteInfo = scanInfo;
                fragment.showCommonDialog(CtripDialogType.EXCUTE, "qrcode_record_delete_dialog", "",
                        "确定删除该条记录？", "删除", "取消");
            }
        });
        return itemView;
    }

    private void updateDeleteButton() {
        if (fragment.deleteButton != null) {
            // The label shows the selected count in brackets when there is a selection: three
            // records give the bare label followed by "(3)".
            fragment.deleteButton.setText(selectedList.isEmpty() ? "删除" : "删除(" + selectedList.size() + ")");
        }
    }
}
