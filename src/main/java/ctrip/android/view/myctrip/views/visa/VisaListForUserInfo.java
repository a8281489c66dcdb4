/*
 * Shows the visa list and opens the edit screen to add or change an entry. Data flows from
 * CtripVisaManager.fetchVisaWithBizType("BASE", visaCallBack) into the callback, which posts to
 * the UI thread, swaps in the fetched list and drives VisaAdapter and the empty-state switch in
 * setContentVisible. Fetches start when the activity is created, on bottom pull-to-refresh, and on
 * resume or unhide while the static shouldUpdateList flag is set. Edits run in VisaEditActivity,
 * which receives visaOperateListener through a static field; its callbacks mark this list and the
 * passenger list stale so both reload on return.
 */
package ctrip.android.view.myctrip.views.visa;

import ctrip.android.view.myctrip.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaCallBack;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaModel;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaResponse;
import ctrip.android.personinfo.visa.OnVisaOperateInterface;
import ctrip.android.view.myctrip.views.passenger.CommonPassengerListForUserInfo;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ListUtil;

import java.util.ArrayList;

/**
 * 【个人中心】签证信息列表Fragment
 */

public class VisaListForUserInfo extends CtripServiceFragment {

    /**
     * Set from getActivity() in onCreateView; visaCallBack checks it for null to decide whether it
     * can post work to the UI thread.
     */
    private Context context;
    private View rootView;
    /**
     * Kept so VisaAdapter.getView can inflate row layouts.
     */
    private LayoutInflater inflater;
    private CtripBottomRefreshListView listView;
    private CtripLoadingLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private VisaAdapter adapter;
    /**
     * Static, so it outlives fragment instances and is set by the edit callbacks. It starts true
     * so the first onResume fetches, and it is cleared when a fetch starts from onResume or
     * onHiddenChanged, and when the fragment is hidden.
     */
    public static boolean shouldUpdateList = true;
    /**
     * Backing list read by VisaAdapter on every call; a successful fetch replaces the reference
     * rather than changing its contents.
     */
    private ArrayList<CtripVisaModel> visaList = new ArrayList<CtripVisaModel>();

    public static VisaListForUserInfo getNewInstance(Bundle bundle) {
        // Each method begins with this guard: when ASMUtils supplies a handler for this class key
        // and method index, the arguments go to it, and its result replaces the body below.
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 1) != null) {
            return (VisaListForUserInfo) ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        VisaListForUserInfo fragment = new VisaListForUserInfo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 2) != null) {
            return (View) ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        this.PageCode = "a_visa_list";
        this.inflater = inflater;
        // Inflated without a parent, so container is not used to resolve the layout root's
        // parameters.
        rootView = inflater.inflate(R.layout.layout_visa_list, null);
        context = getActivity();
        loadingLayout = (CtripLoadingLayout)rootView.findViewById(R.id.loadingView);
        loadingLayout.setTipsDescript("请稍后...");
        loadingLayout.updateErrorText("暂时没有相关内容");
        loadingLayout.updateBtnErrText("添加签证信息");
        // The loading layout's error button opens the editor in add mode with a blank
        // CtripVisaModel, the same action as the empty view below.
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("cee30056fbe293e7837d7ae3bde0b4c9", 1) != null) {
                    ASMUtils.getInterface("cee30056fbe293e7837d7ae3bde0b4c9", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                goToVisaEdit(visaOperateListener, new CtripVisaModel(), true);
            }
        });
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.passengerListEmptyView);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("b001ad8430d74da075e1b63dcc31d336", 1) != null) {
                    ASMUtils.getInterface("b001ad8430d74da075e1b63dcc31d336", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                goToVisaEdit(visaOperateListener, new CtripVisaModel(), true);
            }
        });
        // initListView must run first because initAdapter attaches the adapter to the listView it
        // looks up.
        initListView();
        initAdapter();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 3) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The spinner shown here is removed by visaCallBack on the UI thread, whether the fetch
        // succeeds or fails.
        loadingLayout.showProcess();
        CtripVisaManager.getInstance().fetchVisaWithBizType("BASE", visaCallBack);
    }

    protected void initListView(){
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 4) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 4).accessFunc(4, new Object[0], this);
            return;
        }
        listView = (CtripBottomRefreshListView) rootView.findViewById(R.id.passengerListView);
        listView.setFooterViewBackground(R.drawable.radio_button_bg_normal);
        // A bottom pull reruns the same fetch; visaCallBack ends the refresh state through
        // onRefreshComplete.
        listView.setOnRefreshListener(new CtripBottomRefreshListView.IOnRefreshListener() {
            @Override
            public void OnRefresh() {
                if (ASMUtils.getInterface("eafaaaefb663f92f2fa5eeb12d7ba15e", 1) != null) {
                    ASMUtils.getInterface("eafaaaefb663f92f2fa5eeb12d7ba15e", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                CtripVisaManager.getInstance().fetchVisaWithBizType("BASE", visaCallBack);
            }
        });
    }

    protected void initAdapter() {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 5) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 5).accessFunc(5, new Object[0], this);
            return;
        }
        adapter = new VisaAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Success requires a non-null response and a non-null result with resultCode 0; only then is
     * visaItemList passed through ListUtil.cloneList. View work is posted through runOnUiThread so
     * it runs on the main thread whichever thread delivers the callback.
     */
    private CtripVisaCallBack visaCallBack = new CtripVisaCallBack() {
        @Override
        public void visaReqFinish(CtripVisaResponse response) {
            if (ASMUtils.getInterface("6ae3dfd3f0fd8d4556fd34e151c23c21", 1) != null) {
                ASMUtils.getInterface("6ae3dfd3f0fd8d4556fd34e151c23c21", 1).accessFunc(1, new Object[]{response}, this);
                return;
            }
            final boolean succeeded = response != null && response.result != null
                    && response.result.resultCode == 0;
            final ArrayList<CtripVisaModel> fetched = succeeded ? ListUtil.cloneList(response.visaItemList) : null;
            // context stays null until onCreateView runs, so nothing can be posted yet. A
            // successful result is only stored for the adapter's later use, and a failure is
            // dropped.
            if (context == null) {
                if (succeeded) {
                    visaList = fetched;
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("50a07c1c8985f8552a3ae35ffd34393e", 1) != null) {
                            ASMUtils.getInterface("50a07c1c8985f8552a3ae35ffd34393e", 1).accessFunc(1, new Object[]{}, this);
                            return;
                        }
                        loadingLayout.removeProcess();
                        // On failure the previous visaList is kept, but the branch below still
                        // switches to the empty state.
                        if (succeeded) {
                            visaList = fetched;
                            adapter.notifyDataSetChanged();
                        }
                        // Example: success with 3 items shows the list and reports the refresh as
                        // successful. Success with 0 items, or any failure, shows the no-data
                        // error with its add button and reports the refresh as failed.
                        if (succeeded && visaList != null && visaList.size() > 0) {
                            adapter.notifyDataSetChanged();
                            setContentVisible(true);
                            listView.onRefreshComplete(succeeded);
                        } else {
                            setContentVisible(false);
                            listView.onRefreshComplete(false);
                        }
                    }
                });
            }
        }
    };

    /**
     * Passed to VisaEditActivity through its static field. Each callback marks this list and
     * CommonPassengerListForUserInfo as stale, so the next onResume or unhide fetches again, and
     * then shows a toast on the UI thread. resultCode and visa are not read here.
     */
    private OnVisaOperateInterface visaOperateListener = new OnVisaOperateInterface() {
        @Override
        public void onVisaDeleteClicked(String resultCode, CtripVisaModel visa) {
            if (ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 1) != null) {
                ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 1).accessFunc(1, new Object[]{resultCode, visa}, this);
                return;
            }
            shouldUpdateList = true;
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("e7aaaecc49390ecc7a79a16c6b713233", 1) != null) {
                        ASMUtils.getInterface("e7aaaecc49390ecc7a79a16c6b713233", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("删除成功！");
                }
            });
        }

        @Override
        public void onVisaAddClicked(String resultCode, CtripVisaModel visa) {
            if (ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 2) != null) {
                ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 2).accessFunc(2, new Object[]{resultCode, visa}, this);
                return;
            }
            shouldUpdateList = true;
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("c677351849528e57105ce7a5f4c20e69", 1) != null) {
                        ASMUtils.getInterface("c677351849528e57105ce7a5f4c20e69", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("新增成功！");
                }
            });
        }

        @Override
        public void onVisaEditClicked(String resultCode, CtripVisaModel visa) {
            if (ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 3) != null) {
                ASMUtils.getInterface("1b334633e13e2527d120f0646d56cc14", 3).accessFunc(3, new Object[]{resultCode, visa}, this);
                return;
            }
            shouldUpdateList = true;
            CommonPassengerListForUserInfo.shouldUpdateList = true;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("c10eedd6badd55152b7017a707ee8933", 1) != null) {
                        ASMUtils.getInterface("c10eedd6badd55152b7017a707ee8933", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    CommonUtil.showToast("编辑成功！");
                }
            });
        }
    };

    /**
     * true shows the list and the empty view and hides the error. false hides both and shows the
     * loading layout's no-data error, resetting its texts; its button opens the add flow wired in
     * onCreateView.
     */
    private void setContentVisible(boolean visible) {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 9) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 9).accessFunc(9, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (visible) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            loadingLayout.hideError();
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.showNoDataError();
            loadingLayout.updateErrorText("暂时没有相关内容");
            loadingLayout.updateBtnErrText("添加签证信息");
        }
    }

    /**
     * Showing the fragment fetches only if an edit marked the list stale. Hiding clears the flag,
     * so a stale mark still pending when the fragment is hidden does not trigger a fetch on the
     * next unhide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 7) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 7).accessFunc(7, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (shouldUpdateList) {
                CtripVisaManager.getInstance().fetchVisaWithBizType("BASE", visaCallBack);
                shouldUpdateList = false;
            }
        } else {
            shouldUpdateList = false;
        }
    }

    /**
     * Returning from VisaEditActivity resumes this fragment; if a listener callback set the flag,
     * the list is fetched once and the flag cleared.
     */
    @Override
    public void onResume() {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 8) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 8).accessFunc(8, new Object[0], this);
            return;
        }
        super.onResume();
        if(shouldUpdateList){
            CtripVisaManager.getInstance().fetchVisaWithBizType("BASE", visaCallBack);
            shouldUpdateList = false;
        }
    }



    /**
     * Reads visaList through the outer fragment on every call, so notifyDataSetChanged after a
     * reference swap is enough to redraw.
     */
    public class VisaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 1) != null) {
                return (Integer) ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 1).accessFunc(1, new Object[0], this);
            }
            return visaList.size();
        }

        @Override
        public Object getItem(int position) {
            return getVisaModel(position);
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 3) != null) {
                return (Long) ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 3).accessFunc(3, new Object[]{position}, this);
            }
            return position;
        }

        public CtripVisaModel getVisaModel(int position) {
            if (ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 2) != null) {
                return (CtripVisaModel) ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 2).accessFunc(2, new Object[]{position}, this);
            }
            // position must lie in 0..getCount()-1; ArrayList.get throws IndexOutOfBoundsException
            // otherwise.
            return visaList.get(position);
        }

        /**
         * Stored on each row view with setTag, so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView nameView;
            TextView destinationView;
            TextView expiryView;
            TextView overdueView;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 4) != null) {
                return (View) ASMUtils.getInterface("cfc5699455bc103100d5b9e306e2208e", 4).accessFunc(4, new Object[]{position, view, parent}, this);
            }
            final CtripVisaModel model = getVisaModel(position);
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_visa_item, null);
                holder = new ViewHolder();
                holder.destinationView = (TextView)view.findViewById(R.id.visaDestination);
                holder.nameView = (TextView)view.findViewById(R.id.visaName);
                holder.expiryView = (TextView)view.findViewById(R.id.visaExpiry);
                holder.overdueView = (TextView)view.findViewById(R.id.visaOverdue);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // String concatenation renders a null surname or given name as the text "null".
            holder.nameView.setText(model.surName+"/"+model.givenName);
            holder.destinationView.setText(model.destination);
            holder.expiryView.setText("有效期至  "+ VisaInfoHelper.trimDate(model.expiryDate));
            // The normal background and colours are reapplied on every bind, because a recycled
            // row may still carry the expired styling of another item.
            holder.destinationView.setBackgroundResource(R.drawable.shape_passenger_rightly);
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.expiryView.setTextColor(Color.parseColor("#999999"));
            // "1" means expired (greyed row, error background) and "2" means about to expire
            // (label only). Any other value, including null, hides the label, because equals is
            // called on the literal.
            if("1".equals(model.isOverdue)) {
                holder.overdueView.setText("已过期");
                holder.overdueView.setVisibility(View.VISIBLE);
                holder.destinationView.setBackgroundResource(R.drawable.shape_passenger_errorly);
                holder.nameView.setTextColor(Color.parseColor("#BBBBBB"));
                holder.expiryView.setTextColor(Color.parseColor("#BBBBBB"));
            } else if("2".equals(model.isOverdue)) {
                holder.overdueView.setText("即将到期");
                holder.overdueView.setVisibility(View.VISIBLE);
            } else {
                holder.overdueView.setVisibility(View.GONE);
            }
            //名字过长处理
            DisplayMetrics metrics = new DisplayMetrics();
            // Fits name and destination on one line. The budget is screen width minus 100dp minus
            // the overdue label's natural width; if name plus destination exceed it, the name is
            // capped at budget minus destination width. Example: 1080px screen, 100dp at 300px and
            // a 120px label give 660; a 500px name plus a 200px destination make 700 > 660, so the
            // name's max width becomes 460.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // UNSPECIFIED specs measure each view at its natural, unconstrained size for its
            // current text.
            int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            // Measuring does not depend on visibility, so the label's width is subtracted even
            // when it is GONE.
            holder.overdueView.measure(w, h);
            int ovWidth = metrics.widthPixels - DeviceInfoUtil.getPixelFromDip(100)-holder.overdueView.getMeasuredWidth();
            holder.nameView.measure(w, h);
            holder.destinationView.measure(w, h);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
            if (holder.nameView.getMeasuredWidth() + holder.destinationView.getMeasuredWidth() > ovWidth) {
                holder.nameView.setMaxWidth(ovWidth - holder.destinationView.getMeasuredWidth());
            }
            // A new listener is set on every bind so a click opens the model for the current
            // position, not the item the recycled row showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("068e89af0ae1ee82553e00b53fecdaa2", 1) != null) {
                        ASMUtils.getInterface("068e89af0ae1ee82553e00b53fecdaa2", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Taps that come fast after a previous one are ignored, so a double tap opens
                    // only one edit screen.
                    if(!CheckDoubleClick.isFastDoubleClick()){
                        goToVisaEdit(visaOperateListener,model,false);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Puts the model under "VisaModel" and the isAdd flag into a bundle, then puts that bundle
     * under "visa_data", the key VisaEditActivity.onCreate reads. The listener goes through the
     * activity's static field, which is set before startActivity so that onCreate finds it.
     */
    public void goToVisaEdit(OnVisaOperateInterface visaOperateListener, CtripVisaModel visa, boolean isAdd) {
        if (ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 6) != null) {
            ASMUtils.getInterface("a1fc65c863b7922f648c65425f173f7b", 6).accessFunc(6, new Object[]{visaOperateListener, visa, new Byte(isAdd ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        Bundle bundle = new Bundle();
        // putSerializable needs CtripVisaModel to be Serializable; add mode passes a fresh empty
        // model and edit mode passes the tapped row's model.
        bundle.putSerializable("VisaModel", visa);
        bundle.putBoolean("isAdd", isAdd);
        Intent intent = new Intent(getActivity(), VisaEditActivity.class);
        VisaEditActivity.visaOperateListener = visaOperateListener;
        intent.putExtra("visa_data", bundle);
        startActivity(intent);
    }

}
