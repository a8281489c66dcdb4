/*
 * Lists common contacts fetched for the "BaseBiz" type and opens ContactEditForUserInfo to add or
 * edit one. onActivityCreated, the bottom pull-to-refresh and a return from the editor after a
 * change each call fetchContactsWithBizType with contactCallBack. That callback swaps in a copy of
 * the returned list and, on the UI thread, switches between the list and the no-data view.
 * ContactAdapter renders rows from the shared contacts field. goToCommonContactEdit hides this
 * fragment under the editor, the editor reports back through operateListener, and that sets
 * needRefresh so onHiddenChanged reloads once the list is shown again.
 */
package ctrip.android.view.myctrip.views.contact;

import ctrip.android.view.myctrip.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.personinfo.contact.OnContactOperateInterface;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ListUtil;
import ctrip.business.util.MaskHelper;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class ContactListForUserInfo extends CtripServiceFragment{

	private LayoutInflater inflater;
	private Context context;
	private View rootView;
	private CtripLoadingLayout loadingLayout;
	private CtripBottomRefreshListView listView ;
    private ContactAdapter adapter ;
    private RelativeLayout addContactLayout;
    /**
     * Starts as an empty list rather than null so getCount works before the first response; each
     * successful fetch replaces it wholesale with a copy instead of changing it in place.
     */
    private ArrayList<CtripContactManager.CtripContactCommonModel> contacts = new ArrayList<>();
    
    /**
     * Set by operateListener after an add, edit or delete and consumed by onHiddenChanged. It is
     * cleared whenever the fragment is hidden, so a reload happens only for changes reported while
     * the editor was on top.
     */
    private boolean needRefresh = true;
    /**
     * Creates the fragment with the given bundle attached as its arguments.
     */
    public static ContactListForUserInfo getNewInstance(Bundle bundle) {
    	ContactListForUserInfo instance = new ContactListForUserInfo();
    	instance.setArguments(bundle);
    	return instance;
    }
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "a_contact_list";
		this.inflater = inflater;
		this.rootView  = inflater.inflate(R.layout.activity_contact_list, null);
		this.context = getActivity();
		loadingLayout   = (CtripLoadingLayout)rootView.findViewById(R.id.contact_loadingLayout);
		// The no-data view's button doubles as an add entry: its text is set here, and its click
		// opens the editor in add mode with an empty model, the same as the add bar below.
		loadingLayout.updateErrorText("暂时没有相关内容");
        loadingLayout.updateBtnErrText("添加常用联系人");
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                goToCommonContactEdit(operateListener,new CtripContactManager.CtripContactCommonModel(),true);
            }
        });
       addContactLayout = (RelativeLayout)rootView.findViewById(R.id.add_contact_layout);
       addContactLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               goToCommonContactEdit(operateListener,new CtripContactManager.CtripContactCommonModel(),true);
           }
       });  
       
       
       // The list view must be looked up before initAdapter, which sets the adapter on it.
       initListView();
       initAdapter();
        return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here rather than in onCreateView; the progress indicator stays
        // until contactCallBack calls removeProcess.
        loadingLayout.showProcess();
        CtripContactManager.getInstance().fetchContactsWithBizType("BaseBiz", contactCallBack);
    }

    protected void initListView(){
        listView = (CtripBottomRefreshListView)rootView.findViewById(R.id.contact_list);
        listView.setFooterViewBackground(R.color.transparent);
        listView.setOnRefreshListener(new CtripBottomRefreshListView.IOnRefreshListener() {

            @Override
            public void OnRefresh() {
                // Reuses the same callback, so a refresh result updates the screen exactly as the
                // first load does.
                CtripContactManager.getInstance().fetchContactsWithBizType("BaseBiz", contactCallBack);
            }
        });
    }

    /**
     * Switches between the list with its add bar and the no-data view; the hidden branch
     * re-applies the same texts as onCreateView each time the no-data view is shown.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            listView.setVisibility(View.VISIBLE);
            addContactLayout.setVisibility(View.VISIBLE);
            loadingLayout.hideError();
        } else {
            listView.setVisibility(View.GONE);
            addContactLayout.setVisibility(View.GONE);
            loadingLayout.showNoDataError();
            loadingLayout.updateErrorText("暂时没有相关内容");
            loadingLayout.updateBtnErrText("添加常用联系人");
        }
    }

    protected void initAdapter() {
        adapter  = new ContactAdapter();
        listView.setAdapter(adapter);
    }
    
    /**
     * Pushes the editor over this fragment. The model and the add flag travel in the arguments
     * under "ContactModel" and "isAdd", the listener is set directly, and this fragment becomes
     * the editor's target. The list is hidden rather than removed, so popping the back stack
     * entry, which is named by the editor's tag, shows it again and fires onHiddenChanged(false).
     */
    public void goToCommonContactEdit(OnContactOperateInterface listener,CtripContactManager.CtripContactCommonModel contactModel,boolean isAdd){
        Bundle args = new Bundle();
        args.putSerializable("ContactModel", contactModel);
        args.putBoolean("isAdd", isAdd);
        ContactEditForUserInfo fragment = ContactEditForUserInfo.getNewInstance(args);
        fragment.setOnContactOperateInterface(listener);        
        FragmentManager fm = null;
        if (this != null) {
            fm = getFragmentManager();
            fragment.setTargetFragment(this, 0);
        }
        // getFragmentManager returns null when the fragment is not attached, and then nothing is
        // opened.
        if (fm == null) return;
        FragmentTransaction fTransaction = fm.beginTransaction();
        fTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_top, R.anim.slide_out_to_top);
        if (this != null)
            fTransaction.hide(this);
        fTransaction.add(android.R.id.content, fragment, fragment.getTagName());
        fTransaction.addToBackStack(fragment.getTagName());
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of it not being restored with that state.
        fTransaction.commitAllowingStateLoss();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads at most once per return to the list, and only if the editor reported a change
        // while this fragment was hidden.
        if (!hidden) {
            if(needRefresh){
                CtripContactManager.getInstance().fetchContactsWithBizType("BaseBiz", contactCallBack);
                needRefresh = false;
            }
        } else {
            needRefresh = false;
        }
    }
    
    private ctrip.android.personinfo.contact.CtripContactManager.CtripComonContactCallBack contactCallBack = new CtripContactManager.CtripComonContactCallBack() {
        
        public void comonContactReqFinish(final CtripContactManager.CtripCommonContactResponse contactResponse) {
            // Success needs a non-null response and result with resultCode 0; every other case,
            // including a null response, ends in the no-data view.
            final boolean isSucess = contactResponse != null && contactResponse.result != null && contactResponse.result.resultCode == 0;
            // The list and the views are touched only inside runOnUiThread, so the result can
            // arrive on any thread. A null context means onCreateView has not run, and the result
            // is dropped.
            if (context != null) {
                ((Activity)context).runOnUiThread(new Runnable() {
            
                    @Override
                    public void run() {
                        if (isSucess) {
                            // On failure the previous list stays in contacts, but the no-data view
                            // below hides it.
                            contacts = ListUtil.cloneList(contactResponse.commonContacts);
                        }
                        loadingLayout.removeProcess();
                        // An empty successful response also takes this branch, so zero contacts
                        // shows the add button instead of an empty list.
                        if (!isSucess || contacts == null || contacts.size() <= 0) {
                            setContentVisible(false);
                            listView.onRefreshComplete(false);
                            return;
                        }
                        // Only this branch notifies the adapter; the failure branch leaves the
                        // adapter unnotified.
                        adapter.notifyDataSetChanged();
                        setContentVisible(true);
                        listView.onRefreshComplete(isSucess);
                    }
                });
            }
        }
    };
    
    /**
     * The editor calls these after a change. Each one only marks needRefresh and shows a toast,
     * leaving the reload to onHiddenChanged. The toast is posted through runOnUiThread, so the
     * callbacks may arrive off the main thread.
     */
    private OnContactOperateInterface operateListener = new OnContactOperateInterface() {
        
        @Override
        public void onContactDeleteClicked(String info) {
            needRefresh = true;
            getActivity().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    CommonUtil.showToast("删除成功！");
                }
            });
        }

        @Override
        public void onContactAddClicked(String info) {
            needRefresh = true;
            getActivity().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    CommonUtil.showToast("新增成功！");
                }
            });
        }

        @Override
        public void onContactEditClicked(String info) {
                        
            needRefresh = true;
            getActivity().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    CommonUtil.showToast("编辑成功！");
                }
            });
        }
    };
    
    /**
     * Rows come straight from the contacts field, so its size and order are exactly what the list
     * shows, and item ids are simply positions.
     */
    public class ContactAdapter extends BaseAdapter{

        
        @Override
        public Object getItem(int position) {
            return getContact(position);
        }
        
        @Override
        public int getCount() {
            return contacts.size();
        }
        
        public CtripContactManager.CtripContactCommonModel getContact(int position){
            return contacts.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Captured as final so the row's click listener opens the editor with the contact that
            // was bound at this position.
            final CtripContactManager.CtripContactCommonModel contact = getContact(position);
            ContactViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.contact_list_item, null);
                holder = new ContactViewHolder();
                holder.defaultIcon = (TextView) convertView
                        .findViewById(R.id.contact_default_icon);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.contact_name);
                holder.labelText = (TextView) convertView
                        .findViewById(R.id.contact_label);
                holder.phoneText = (TextView) convertView
                        .findViewById(R.id.contact_phone);
                holder.emailText = (TextView) convertView
                        .findViewById(R.id.contact_email);
                holder.avatarImage = (ImageView) convertView
                        .findViewById(R.id.contact_avatar);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            // Recycled rows keep the previous contact's visibility, so every optional field is
            // hidden first and shown again only when this contact has data; the label stays hidden
            // in this list.
            holder.defaultIcon.setVisibility(View.GONE);
            holder.labelText.setVisibility(View.GONE);
            holder.phoneText.setVisibility(View.GONE);
            holder.emailText.setVisibility(View.GONE);
            holder.nameText.setText(contact.cNName);
            // For the default contact, the name is measured at its natural width and capped at the
            // screen width minus 100dp, so the default icon beside it stays on screen. Example: a
            // 1080px screen where 100dp is 300px gives a cap of 780px; a name measuring 900px is
            // fixed at 780, while one measuring 500px stays WRAP_CONTENT.
            if ("1".equals(contact.isDefault)){
                holder.defaultIcon.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int maxWidth = dm.widthPixels - DeviceInfoUtil.getPixelFromDip(100);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);     
                holder.nameText.measure(widthMeasureSpec, heightMeasureSpec);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.nameText.getLayoutParams();
                if(holder.nameText.getMeasuredWidth() > maxWidth){
                    layoutParams.width = maxWidth;
                }else{
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                holder.nameText.setLayoutParams(layoutParams);
            }
          
            if(!StringUtil.emptyOrNull(contact.mobilePhone)){
                // The number is masked before display, and a non-empty country code is put in
                // front, so code "86" gives "+86 " followed by the masked number.
                String phone =  MaskHelper.maskIDNumber(contact.mobilePhone);
                if(!StringUtil.emptyOrNull(contact.countryCode)){
                    phone = "+" + contact.countryCode + " " + phone ;
                }
                holder.phoneText.setText(phone);
                holder.phoneText.setVisibility(View.VISIBLE);
            }
            if(!StringUtil.emptyOrNull(contact.contactEmail)){
                holder.emailText.setText(MaskHelper.maskEmail(contact.contactEmail));
                holder.emailText.setVisibility(View.VISIBLE);
            }
           
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Ignores a second tap in quick succession so the editor is not pushed twice.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    goToCommonContactEdit(operateListener, contact,false);
                }
            });
            return convertView;
        }
    
        /**
         * Holds the row's child views in its tag so each view is looked up only once; avatarImage
         * is looked up but never set here.
         */
        class ContactViewHolder {
            ImageView avatarImage;
            TextView nameText,defaultIcon;
            TextView	labelText;
            TextView    phoneText;
            TextView    emailText;
        }
    }
}
