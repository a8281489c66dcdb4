/*
 * Shows, as a dialog pinned to the bottom of the screen, the visas held for one passport, and lets
 * the user add one or open one for editing. onCreate reads the holder's names, passport number and
 * the shared visaList from the fragment arguments. onCreateView builds the view, binds the click
 * handlers and attaches an adapter that reads visaList directly. onResume then switches between
 * the list and an empty-state panel. Edits happen in VisaEditActivity, which reports back through
 * a listener placed in a static field. That listener rewrites visaList, so the next onResume
 * repaints it. Most methods first ask ASMUtils.getInterface for a handler under a fixed key and
 * index; if one exists, the call goes to it and the normal body is skipped.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.userinfo.model.MemberUserVisaGetItemModel;
import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaModel;
import ctrip.android.personinfo.visa.OnVisaOperateInterface;
import ctrip.android.view.myctrip.views.passenger.CommonPassengerListForUserInfo;
import ctrip.android.view.myctrip.views.visa.VisaEditActivity;
import ctrip.android.view.myctrip.views.visa.VisaInfoHelper;
import ctrip.android.view.myctrip.views.visa.VisaListForUserInfo;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ListUtil;

import java.util.ArrayList;

public class CTVisaDialog extends DialogFragment {

    /**
     * View references filled by findViews; they are null until onCreateView has run, so
     * setupContent and setContentVisible must not be called before it.
     */
    private TextView nameText, closeButton;
    private RelativeLayout addLayout;
    private CtripLoadingLayout loadingLayout;
    private CtripBottomRefreshListView listView;
    /**
     * Passport holder details taken from the arguments; they are shown in the header and copied
     * into every model sent to the edit screen.
     */
    private String surname;
    private String givenName;
    private String passportNo;
    /**
     * Holds the same list object that came in through the arguments. The adapter reads it on each
     * call, and the listener callbacks add, move and remove items in place.
     */
    public ArrayList<MemberUserVisaGetItemModel> visaList;
    /**
     * Saved from onCreateView so that the adapter's getView can inflate rows later.
     */
    private LayoutInflater inflater;
    private VisaAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 1) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null: the header then shows "null/null null", and
        // onResume shows the empty state.
        if (getArguments() != null) {
            surname = getArguments().getString("Surname");
            givenName = getArguments().getString("Givenname");
            passportNo = getArguments().getString("PassportNo");
            visaList = (ArrayList<MemberUserVisaGetItemModel>) getArguments().getSerializable("VisaList");
        }
    }

    /**
     * Inflates the layout, drops the dialog title, binds the views, and then wires the content;
     * the last step needs both the inflater and the views set first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 2) != null) {
            return (View) ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.ct_visa_dialog, null);
        // Must run before the dialog window shows its content, which is why it is called here
        // during view creation rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        findViews(v);
        setupContent();
        return v;
    }

    private void findViews(View v) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 3) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 3).accessFunc(3, new Object[]{v}, this);
            return;
        }
        nameText = (TextView) v.findViewById(R.id.visa_dialog_name);
        closeButton = (TextView) v.findViewById(R.id.visa_dialog_close);
        addLayout = (RelativeLayout) v.findViewById(R.id.visa_dialog_add);
        loadingLayout = (CtripLoadingLayout) v.findViewById(R.id.visa_dialog_loading);
        listView = (CtripBottomRefreshListView) v.findViewById(R.id.visa_dialog_list);
    }

    /**
     * Sets the loading panel's texts, binds close and add, and creates the adapter. The loading
     * panel's retry button and the add row both open a blank add form, so the empty state offers
     * the same action as the list.
     */
    private void setupContent() {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 4) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // The panel starts with a please-wait tip and the no-content texts; setContentVisible sets
        // the error texts again whenever it shows the empty state.
        loadingLayout.setTipsDescript("请稍后...");
        loadingLayout.updateErrorText("暂时没有相关内容");
        loadingLayout.updateBtnErrText("添加签证信息");
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClick) {
                if (ASMUtils.getInterface("bbd948945fee1a8495c0e086fd4c7a58", 1) != null) {
                    ASMUtils.getInterface("bbd948945fee1a8495c0e086fd4c7a58", 1).accessFunc(1, new Object[]{onClick}, this);
                    return;
                }
                CTVisaDialog.this.goToVisaEdit(null, true);
            }
        });
        // Header format is surname, slash, given name, a space, then passport number; for example
        // "ZHANG/SAN E1234567".
        nameText.setText(surname + "/" + givenName + " " + passportNo);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("381377a9a6275323576e6413514d06e8", 1) != null) {
                    ASMUtils.getInterface("381377a9a6275323576e6413514d06e8", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CTVisaDialog.this.dismiss();
            }
        });
        addLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("6314844222b7a59a3665de4166e0c745", 1) != null) {
                    ASMUtils.getInterface("6314844222b7a59a3665de4166e0c745", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CTVisaDialog.this.goToVisaEdit(null, true);
            }
        });
        initAdapter();
    }

    /**
     * Adds nothing to the parent's dialog; it is kept so that the dispatch check can step in.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 5) != null) {
            return (Dialog) ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 5).accessFunc(5, new Object[]{savedInstanceState}, this);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The window can only be styled here, after the dialog exists. It gets a fully transparent
     * background, a slide animation style, bottom gravity, full width, and a height that wraps its
     * content.
     */
    @Override
    public void onStart() {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 6) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onStart();
        Window w = getDialog().getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the display size; the width and height set below do not depend on it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lParams = w.getAttributes();
        lParams.windowAnimations = R.style.ct_visa_dialog_anim;
        lParams.gravity = Gravity.BOTTOM;
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lParams);
    }

    /**
     * Protected so that a subclass can supply its own adapter; onResume calls notifyDataSetChanged
     * on whatever this leaves in adapter.
     */
    protected void initAdapter() {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 7) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 7).accessFunc(7, new Object[0], this);
            return;
        }
        adapter = new VisaAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Runs on first show and again when the edit activity closes. By then the listener may have
     * changed visaList, so the adapter is refreshed here.
     */
    @Override
    public void onResume() {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 8) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 8).accessFunc(8, new Object[0], this);
            return;
        }
        super.onResume();
        // With at least one item, the list and add row are shown and scrolled to the top; a new or
        // edited visa is put at index 0, so it comes into view. A null or empty list shows the
        // no-data panel instead.
        if (visaList != null && visaList.size() > 0) {
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            setContentVisible(true);
            // The flag passed tells the bottom-refresh list whether any content loaded.
            listView.onRefreshComplete(true);
        } else {
            setContentVisible(false);
            listView.onRefreshComplete(false);
        }
    }

    /**
     * Opens the edit screen. A null visaModel with isAdd true gives a blank form that carries only
     * the passport holder; a row item with isAdd false prefills every visa field.
     */
    public void goToVisaEdit(MemberUserVisaGetItemModel visaModel, boolean isAdd) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 9) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 9).accessFunc(9, new Object[]{visaModel, Byte.valueOf((byte) (isAdd ? 1 : 0))}, this);
            return;
        }
        CtripVisaManager.CtripVisaModel model = new CtripVisaManager.CtripVisaModel();
        model.surName = surname;
        model.givenName = givenName;
        model.passportNumber = passportNo;
        if (visaModel != null) {
            model.infoID = visaModel.infoID;
            model.entries = visaModel.entries;
            model.destination = visaModel.destination;
            model.isOverdue = visaModel.isOverdue;
            model.expiryDate = visaModel.expiryDate;
            model.effectiveDate = visaModel.effectiveDate;
            model.issueDate = visaModel.issueDate;
        }

        // The edit activity reads this bundle under the visa_data extra; the isFromCP flag is
        // always true from this dialog.
        Bundle bd = new Bundle();
        bd.putSerializable("VisaModel", model);
        bd.putBoolean("isAdd", isAdd);
        bd.putBoolean("isFromCP", true);

        Intent visaIntent = new Intent(getActivity(), VisaEditActivity.class);
        // The listener is handed over through a static field, not the intent, so the edit activity
        // reports back to this fragment instance; opening the screen again replaces it.
        VisaEditActivity.visaOperateListener = visaOperateListener;
        visaIntent.putExtra("visa_data", bd);
        startActivity(visaIntent);
    }

    /**
     * True shows the list and add row and hides the error panel; false hides both and shows the
     * no-data panel with its add button, which leads to goToVisaEdit as well.
     */
    private void setContentVisible(boolean isContent) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 10) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 10).accessFunc(10, new Object[]{Byte.valueOf((byte) (isContent ? 1 : 0))}, this);
            return;
        }
        if (isContent) {
            listView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
            loadingLayout.hideError();
        } else {
            listView.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            loadingLayout.showNoDataError();
            loadingLayout.updateErrorText("暂时没有相关内容");
            loadingLayout.updateBtnErrText("添加签证信息");
        }
    }

    /**
     * Inner class, so it reads the fragment's visaList, inflater and activity directly; it keeps
     * no copy of the data.
     */
    public class VisaAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getItemModel(position);
        }

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 1) != null) {
                return (int) ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 1).accessFunc(1, new Object[0], this);
            }
            // A null list counts as zero rows, while getItemModel assumes the list is non-null
            // whenever count is above zero.
            return visaList == null ? 0 : visaList.size();
        }

        public MemberUserVisaGetItemModel getItemModel(int position) {
            if (ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 2) != null) {
                return (MemberUserVisaGetItemModel) ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 2).accessFunc(2, new Object[]{position}, this);
            }
            return visaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 3) != null) {
                return (long) ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 3).accessFunc(3, new Object[]{position}, this);
            }
            // Row ids are just positions, so they change whenever the listener moves or removes
            // items.
            return position;
        }

        /**
         * Reuses recycled row views through the ViewHolder tag, so every field that differs
         * between rows is set again on each call, including colours and status visibility.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 4) != null) {
                return (View) ASMUtils.getInterface("dea7cb1542b60add26f92581a1734539", 4).accessFunc(4, new Object[]{position, convertView, parent}, this);
            }
            final MemberUserVisaGetItemModel visa = getItemModel(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ct_visa_item, null);

                holder = new ViewHolder();
                holder.typeText = (TextView) convertView.findViewById(R.id.visa_item_type);
                holder.destinationText = (TextView) convertView.findViewById(R.id.visa_item_destination);
                holder.expiryText = (TextView) convertView.findViewById(R.id.visa_item_expiry);
                holder.statusText = (TextView) convertView.findViewById(R.id.visa_item_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The type label is always hidden; the visa type is appended to the destination text
            // instead.
            holder.typeText.setVisibility(View.GONE);

            // entries of S means single entry and R means multiple entry, compared without regard
            // to case; any other value, null included, keeps the generic visa label. For example
            // destination "Japan" with "r" shows "Japan多次签证".
            String type = "签证";
            if ("S".equalsIgnoreCase(visa.entries)) {
                type = "单次签证";
            } else if ("R".equalsIgnoreCase(visa.entries)) {
                type = "多次签证";
            }
            holder.destinationText.setText(visa.destination + type);
            holder.expiryText.setText("有效期至  " + VisaInfoHelper.trimDate(visa.expiryDate));

            // Default grey shades are reset here because a recycled row may still hold the lighter
            // expired colour.
            holder.destinationText.setTextColor(Color.parseColor("#333333"));
            holder.expiryText.setTextColor(Color.parseColor("#999999"));

            // isOverdue "1" marks expired and greys out both lines; "2" marks expiring soon and
            // keeps normal colours; any other value hides the status label.
            if ("1".equals(visa.isOverdue)) {
                holder.statusText.setText("已过期");
                holder.statusText.setVisibility(View.VISIBLE);

                holder.destinationText.setTextColor(Color.parseColor("#BBBBBB"));
                holder.expiryText.setTextColor(Color.parseColor("#BBBBBB"));
            } else if ("2".equals(visa.isOverdue)) {
                holder.statusText.setText("即将到期");
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setVisibility(View.GONE);
            }

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // measure the status label and destination text at their natural size
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.statusText.measure(wSpec, hSpec);
            // Space left after 100dp and the status label: on a 1080 px wide screen, if the 100dp
            // conversion gives 300 px and the label measures 150 px, this gives 630 px.
            int viewWidth = dm.widthPixels - DeviceInfoUtil.getPixelFromDip(100.0F) - holder.statusText.getMeasuredWidth();

            holder.destinationText.measure(wSpec, hSpec);

            // A new listener is set on each bind so that the click edits the visa now shown in the
            // row, not the one the recycled view held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("2626e167107a40e65c2288f9fc8aae90", 1) != null) {
                        ASMUtils.getInterface("2626e167107a40e65c2288f9fc8aae90", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    // A second tap that comes too fast is ignored, so the edit screen does not
                    // open twice.
                    if (CheckDoubleClick.isFastDoubleClick()) return;
                    goToVisaEdit(visa, false);
                }
            });
            return convertView;
        }

        /**
         * Caches the four text views of one row to avoid findViewById on each bind.
         */
        class ViewHolder {
            TextView typeText, destinationText, expiryText, statusText;
        }

    }

    /**
     * Handed to VisaEditActivity through its static field. Each callback converts the returned
     * model, updates visaList in place, raises the update flags of two other list screens, and
     * posts a toast on the UI thread.
     */
    private OnVisaOperateInterface visaOperateListener = new OnVisaOperateInterface() {

        @Override
        public void onVisaEditClicked(String operateType,
                                      CtripVisaModel model) {
            if (ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 3) != null) {
                ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 3).accessFunc(3, new Object[]{operateType, model}, this);
                return;
            }
            // A null model converts to null, which skips the list update but still raises the
            // flags and shows the toast.
            MemberUserVisaGetItemModel toChangebleModel = convertToModel(model);
            // 修改签证信息

            if (visaList != null && visaList.size() > 0 && toChangebleModel != null) {
                // Loops over a copy, so the index found matches the live list at the time of
                // removal.
                ArrayList<MemberUserVisaGetItemModel> visaListClone = ListUtil.cloneList(visaList);
                for (int i = 0; i < visaListClone.size(); i++) {
                    if (visaListClone.get(i).infoID == toChangebleModel.infoID) {
                        visaList.remove(i);
                        // The edited item replaces the one with the same infoID and moves to the
                        // top; an infoID not found leaves the list as it was.
                        visaList.add(0, toChangebleModel);
                        break;
                    }
                }
            }
            // Static flags telling the passenger list and the visa list screens to reload their
            // data the next time they check.
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            VisaListForUserInfo.shouldUpdateList = true;

            // The callback may come from another thread, so the toast is posted to the activity's
            // UI thread; this needs the fragment to still be attached.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (ASMUtils.getInterface("374d52b5c71ec72cfdf0799da559a1b0", 1) != null) {
                        ASMUtils.getInterface("374d52b5c71ec72cfdf0799da559a1b0", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("编辑成功！");
                }
            });

        }

        @Override
        public void onVisaAddClicked(String operateType, CtripVisaModel model) {
            if (ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 2) != null) {
                ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 2).accessFunc(2, new Object[]{operateType, model}, this);
                return;
            }
            // A new visa is put at the top, matching the scroll to position 0 in onResume. If
            // visaList is null the item is dropped, although the toast still appears.
            MemberUserVisaGetItemModel toChangebleModel = convertToModel(model);
            // 新添加的签证

            if (visaList != null && visaList.size() >= 0 && toChangebleModel != null) {
                visaList.add(0, toChangebleModel);
            }
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            VisaListForUserInfo.shouldUpdateList = true;

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (ASMUtils.getInterface("e3466f33d8a3637ec749d6e5cf66db60", 1) != null) {
                        ASMUtils.getInterface("e3466f33d8a3637ec749d6e5cf66db60", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("新增成功！");
                }
            });
        }

        @Override
        public void onVisaDeleteClicked(String operateType,
                                        CtripVisaModel model) {
            if (ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 1) != null) {
                ASMUtils.getInterface("9d5b857ed626351aabe666b83afe42b6", 1).accessFunc(1, new Object[]{operateType, model}, this);
                return;
            }
            // Removes the first item whose infoID matches the deleted model; if none matches, the
            // list stays the same.
            MemberUserVisaGetItemModel toChangebleModel = convertToModel(model);
            // 删除签证信息

            if (visaList != null && visaList.size() > 0 && toChangebleModel != null) {
                ArrayList<MemberUserVisaGetItemModel> visaListClone = ListUtil.cloneList(visaList);
                for (int i = 0; i < visaListClone.size(); i++) {
                    if (visaListClone.get(i).infoID == toChangebleModel.infoID) {
                        visaList.remove(i);
                        break;
                    }
                }
            }
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            VisaListForUserInfo.shouldUpdateList = true;

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (ASMUtils.getInterface("21fe63c415e70b23d8ad4b73caf69b85", 1) != null) {
                        ASMUtils.getInterface("21fe63c415e70b23d8ad4b73caf69b85", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("删除成功！");
                }
            });
        }
    };

    /**
     * Copies the seven visa fields from the edit model into a list item; the name and passport
     * fields are left out because the dialog already holds them. Null input returns null.
     */
    private MemberUserVisaGetItemModel convertToModel(CtripVisaModel origin) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 11) != null) {
            return (MemberUserVisaGetItemModel) ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 11).accessFunc(11, new Object[]{origin}, this);
        }
        MemberUserVisaGetItemModel result = null;
        if (origin != null) {
            result = new MemberUserVisaGetItemModel();
            result.infoID = origin.infoID;
            result.entries = origin.entries;
            result.destination = origin.destination;
            result.isOverdue = origin.isOverdue;
            result.expiryDate = origin.expiryDate;
            result.effectiveDate = origin.effectiveDate;
            result.issueDate = origin.issueDate;
        }
        return result;
    }

    /**
     * Only passes the call on to the parent; the results come back through visaOperateListener,
     * not here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 12) != null) {
            ASMUtils.getInterface("74f732e6cee31ff0a1a5c6d924f85c2c", 12).accessFunc(12, new Object[]{requestCode, resultCode, data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
