// Stand-in for the host's signed-in member model: the profile fields of ctrip.business.viewmodel.UserInfoViewModel.
package ctrip.business.login;

public class UserInfoViewModel extends ctrip.business.viewmodel.UserInfoViewModel {
    @Override
    public UserInfoViewModel clone() {
        return (UserInfoViewModel) super.clone();
    }
}
