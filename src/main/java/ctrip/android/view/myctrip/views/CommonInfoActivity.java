package ctrip.android.view.myctrip.views;

import ctrip.android.view.myctrip.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.views.address.AddressListForUserInfo;
import ctrip.android.view.myctrip.views.contact.ContactListForUserInfo;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleEditBaseFragment;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleListBaseFragment;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleListForUser;
import ctrip.android.view.myctrip.views.passenger.CommonPassengerListForUserInfo;
import ctrip.android.view.myctrip.views.visa.VisaListForUserInfo;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.scroll.CtripScrollTabView;

import java.util.ArrayList;
import java.util.List;

public class CommonInfoActivity extends CtripBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView tabTitle0;
    private TextView tabTitle1;
    private TextView tabTitle2;
    private TextView tabTitle3;
    private TextView tabTitle4;

    private CtripScrollTabView tabView;
    private FragmentPagerAdapter pagerAdapter;

    private List<CtripBaseFragment> fragments = new ArrayList<CtripBaseFragment>();

    /* 传入的需要显示的item，0:出行人 1:地址 2:联系人 3:发票抬头 4:签证*/
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 1) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_info_view);

        currentItem = getIntent().getIntExtra("CurrentItem", 0);
        viewPager = findViewById(R.id.common_info_viewpager);
        initViews();

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                if (ASMUtils.getInterface("3a7be326d16922129164ec2db326fd64", 2) != null)
                    return (Fragment) ASMUtils.getInterface("3a7be326d16922129164ec2db326fd64", 2).accessFunc(2, new Object[]{position}, this);
                return fragments.get(position);
            }

            public int getCount() {
                if (ASMUtils.getInterface("3a7be326d16922129164ec2db326fd64", 1) != null)
                    return (Integer) ASMUtils.getInterface("3a7be326d16922129164ec2db326fd64", 1).accessFunc(1, new Object[0], this);
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.setOffscreenPageLimit(4);
        openScannedPassenger(getIntent());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int lastPosition;

            @Override
            public void onPageSelected(int position) {
                if (ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 1) != null) {
                    ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 1).accessFunc(1, new Object[]{position}, this);
                    return;
                }
                resetTabColors();
                switch (position) {
                    case 0:
                        tabTitle0.setTextColor(0xff099fde);
                        break;
                    case 1:
                        tabTitle1.setTextColor(0xff099fde);
                        break;
                    case 2:
                        tabTitle2.setTextColor(0xff099fde);
                        break;
                    case 3:
                        tabTitle3.setTextColor(0xff099fde);
                        break;
                    case 4:
                        tabTitle4.setTextColor(0xff099fde);
                }
                lastPosition = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 2) != null) {
                    ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 2).accessFunc(2, new Object[]{position, positionOffset, positionOffsetPixels}, this);
                    return;
                }
                tabView.setOffset(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 3) != null) {
                    ASMUtils.getInterface("a5ed4317dda2c6246ff1cd294b7e9344", 3).accessFunc(3, new Object[]{state}, this);
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 2) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 2).accessFunc(2, new Object[]{intent}, this);
            return;
        }
        super.onNewIntent(intent);
        openScannedPassenger(intent);
    }

    /**
     * A card scan confirmed on the scan result screen arrives here ("CardType" 0: "IDCardName",
     * "IDCardNo"; 1: "Surname", "Givename", "PassportNo", "Birthdate"): the passengers tab opens a
     * new passenger filled with it.
     */
    private void openScannedPassenger(final Intent intent) {
        if (intent == null || !intent.hasExtra("CardType")) {
            return;
        }
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                CommonPassengerListForUserInfo passengerList = (CommonPassengerListForUserInfo) fragments.get(0);
                if (!passengerList.isAdded()) {
                    return;
                }
                boolean passport = intent.getIntExtra("CardType", 0) == 1;
                CtripPassengerModel model = new CtripPassengerModel();
                IDCardChildModel card = new IDCardChildModel(passport ? 2 : 1, passport ? "护照" : "身份证");
                card.operateType = 1;
                card.iDCardNo = nonNull(intent.getStringExtra(passport ? "PassportNo" : "IDCardNo"));
                model.iDCardOperateItemList.add(card);
                model.nameCN = passport ? "" : nonNull(intent.getStringExtra("IDCardName"));
                model.lastName = passport ? nonNull(intent.getStringExtra("Surname")) : "";
                model.firstName = passport ? nonNull(intent.getStringExtra("Givename")) : "";
                model.birthday = passport ? nonNull(intent.getStringExtra("Birthdate")) : "";
                viewPager.setCurrentItem(0);
                passengerList.goToCommonPassengerEdit(passengerList.passengerOperateInterface, 149, model, true);
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 3) != null)
            return (Boolean) ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 3).accessFunc(3, new Object[]{keyCode, event}, this);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(InvoiceTitleEditBaseFragment.Tag);
            if (fragment != null && fragment instanceof InvoiceTitleEditBaseFragment) {
                ((InvoiceTitleEditBaseFragment) fragment).needCheckTitle = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 4) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 4).accessFunc(4, new Object[0], this);
            return;
        }
        tabTitle0 = findViewById(R.id.title0);
        tabTitle1 = findViewById(R.id.title1);
        tabTitle3 = findViewById(R.id.title3);
        tabTitle2 = findViewById(R.id.title2);
        tabTitle4 = findViewById(R.id.title4);
        if (currentItem == 0) {
            tabTitle0.setTextColor(0xff099fde);
        } else if (currentItem == 1) {
            tabTitle1.setTextColor(0xff099fde);
        } else if (currentItem == 2) {
            tabTitle2.setTextColor(0xff099fde);
        } else if (currentItem == 3) {
            tabTitle3.setTextColor(0xff099fde);
        } else if (currentItem == 4) {
            tabTitle4.setTextColor(0xff099fde);
        }
        tabTitle0.setOnClickListener(this);
        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle3.setOnClickListener(this);
        tabTitle4.setOnClickListener(this);
        tabView = findViewById(R.id.tab_view_advanced);
        tabView.setTabNum(5);
        tabView.setCurrentNum(currentItem);
        tabView.setSelectedColor(0xff099fde, 0xff099fde);

        Bundle bundle = new Bundle();
        bundle.putInt("BusinessType", 149);
        bundle.putInt(InvoiceTitleListBaseFragment.KEY_OF_SHOW_TYPE, InvoiceTitleListBaseFragment.ShowType.LOOK.ordinal());

        CommonPassengerListForUserInfo commonPassengerListForUserInfo = CommonPassengerListForUserInfo.getNewInstance(bundle);
        AddressListForUserInfo addressListForUserInfo = new AddressListForUserInfo();
        InvoiceTitleListForUser invoiceTitleListForUser = InvoiceTitleListForUser.getNewInstance(bundle);
        ContactListForUserInfo contactListForUserInfo = ContactListForUserInfo.getNewInstance(bundle);
        VisaListForUserInfo visaListForUserInfo = VisaListForUserInfo.getNewInstance(bundle);
        fragments.add(commonPassengerListForUserInfo);
        fragments.add(addressListForUserInfo);
        fragments.add(contactListForUserInfo);
        fragments.add(invoiceTitleListForUser);
        fragments.add(visaListForUserInfo);
    }

    protected void resetTabColors() {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 5) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 5).accessFunc(5, new Object[0], this);
            return;
        }
        tabTitle0.setTextColor(0x99000000);
        tabTitle1.setTextColor(0x99000000);
        tabTitle2.setTextColor(0x99000000);
        tabTitle3.setTextColor(0x99000000);
        tabTitle4.setTextColor(0x99000000);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 6) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 6).accessFunc(6, new Object[]{v}, this);
            return;
        }
        if (v.getId() == R.id.title0) {
            viewPager.setCurrentItem(0, true);
        } else if (v.getId() == R.id.title1) {
            viewPager.setCurrentItem(1, true);
        } else if (v.getId() == R.id.title2) {
            viewPager.setCurrentItem(2, true);
        } else if (v.getId() == R.id.title3) {
            viewPager.setCurrentItem(3, true);
        } else if (v.getId() == R.id.title4) {
            viewPager.setCurrentItem(4, true);
        }
    }

    /**
     * Called after the mask dialog's check closed: the passenger tab loads its list again.
     */
    public void onMaskClosed() {
        CommonPassengerListForUserInfo.shouldUpdateList = true;
        if (!fragments.isEmpty() && fragments.get(0).isAdded()) {
            fragments.get(0).onHiddenChanged(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 7) != null) {
            ASMUtils.getInterface("ba94c0207c5642f5e7a78ca8799a2436", 7).accessFunc(7, new Object[]{requestCode, resultCode, data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
