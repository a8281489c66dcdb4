// Stand-in for the host's member profile model: the signed-in member's profile fields.
package ctrip.business.login;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;

public class UserInfoViewModel implements Serializable, Cloneable {
    public String userID = "";
    public String userName = "";
    public String nickName = "";
    public String mobilephone = "";
    public String bindedMobilePhone = "";
    public int gender = 0;
    public String address = "";
    public String postCode = "";
    public String birthday = "";
    public String email = "";
    public int vipGrade = 0;
    public String vipGradeRemark = "";
    public int experience = 0;
    public boolean isToOpenVip = false;
    // asset summary fields written by the My-tab home (MyCtripHomeFragment.onEvent(AssetSummaryResult))
    public ctrip.business.handle.PriceType cachAmount = new ctrip.business.handle.PriceType();
    public String strCachAmount = "";
    public ctrip.business.handle.PriceType travelmoneyAmount = new ctrip.business.handle.PriceType();
    public String strTravelmoneyAmount = "";
    public ctrip.business.handle.PriceType merchantBalance = new ctrip.business.handle.PriceType();
    public String strMerchantBalance = "";
    // consumer loan amount and its text prefix (the older My-tab home, MyCtripHomeFragmentV2)
    public ctrip.business.handle.PriceType consumeLoan = new ctrip.business.handle.PriceType();
    public String prefix = "";
    public boolean isInWhiteList = false;
    public boolean isToOpen = false;
    public String naquhuaDesc = "";
    public String strConsumeLoan = "";
    public String naquhuaOverdueAmt = "";
    public String url = "";
    public boolean isNaquhuaOverdue = false;
    public boolean isCommendable = false;
    public int creditScire = 0;
    public String creditScireURL = "";
    public String authentication = "";
    public ArrayList<BasicItemSettingModel> userIconList = new ArrayList<>();

    @Override
    public UserInfoViewModel clone() {
        try {
            UserInfoViewModel copy = (UserInfoViewModel) super.clone();
            copy.userIconList = new ArrayList<>();
            for (BasicItemSettingModel item : userIconList) {
                copy.userIconList.add(item.clone());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
