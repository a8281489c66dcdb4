/*
 * Provides the shared submit-and-report flow for screens that edit the user's profile. A subclass
 * calls send with an edited UserInfoViewModel. send opens a progress dialog tagged
 * UserModifyProgress and hands the model to UserInfoSender. The sticky SotpErrorResult that comes
 * back is delivered to onEvent, which removes that same dialog and then shows a toast on success
 * or an error dialog on failure. The fragment acts as its own dialog handler, so buttons on
 * dialogs it shows with this as handler come back to onPositiveBtnClick or onNegtiveBtnClick with
 * the dialog's tag. Each method except showExcuteDialog first asks ASMUtils for a handler under
 * its own index, and when one is returned it passes its arguments there instead of running its own
 * body.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.sender.UserInfoSender;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.comm.SOTPClient;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the user-info edit screens. send() shows a progress dialog that cannot be dismissed and
 * posts the change, and onEvent closes that dialog and reports the result. Results arrive only
 * between onStart and onStop; one posted while the fragment is stopped is kept and arrives after
 * the next onStart.
 */
public class UserInfoEditBaseFragment extends CtripServiceFragment implements CtripHandleDialogFragmentEvent {
    /**
     * Tag of the no-network dialog that onEvent builds for error code 90001; onPositiveBtnClick
     * matches on it to start a call through the Bus route call/goCall.
     */
    protected static final String DIALOG_NETWORK_UNAVAILABLE = "dialog_network_unavailable";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",1)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",1).accessFunc(1, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Reached when the positive button of a dialog shown with this fragment as handler is pressed.
     * Only the no-network tag acts, and only when the host is a CtripBaseActivity: the channel
     * number is fetched through call/getChannelNumber and passed to call/goCall. Any other tag,
     * such as "" or "error dialog" from onEvent, falls through with no effect.
     */
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",2)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",2).accessFunc(2, new Object[]{tag}, this);
        } else if (DIALOG_NETWORK_UNAVAILABLE.equals(tag) && (getActivity() instanceof CtripBaseActivity)) {
            Bus.callData(getActivity(), "call/goCall", new Object[]{getActivity(), Bus.callData(FoundationContextHolder.context, "call/getChannelNumber", new Object[0]), null, null});
        }
    }

    /**
     * Does nothing beyond the ASMUtils check, so a negative press leaves the screen as it is.
     */
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",3)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",3).accessFunc(3, new Object[]{tag}, this);
        }
    }

    /**
     * The progress tag here must stay equal to the one onEvent removes, or the non-cancellable
     * progress dialog would stay on screen after the result. send returns at once; the outcome is
     * handled later in onEvent.
     */
    protected void send(UserInfoViewModel userInfo) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",4)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",4).accessFunc(4, new Object[]{userInfo}, this);
            return;
        }
        showLoading("UserModifyProgress");
        UserInfoSender.getInstance().sendUserModify(userInfo);
    }

    /**
     * Finds a child of parent by id and casts it to whatever view type the caller assigns it to.
     * The cast is unchecked, so a mismatched type fails with ClassCastException at the caller's
     * assignment, and an id that is not found gives null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(View parent, int resId) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",5)!=null) {
            return (T) ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",5).accessFunc(5, new Object[]{parent, new Integer(resId)}, this);
        }
        return parent.findViewById(resId);
    }

    /**
     * Shows a two-button dialog with this fragment as handler, so its buttons return to
     * onPositiveBtnClick or onNegtiveBtnClick with tag. Neither back nor an outside tap closes it.
     * It reads the activity's support fragment manager, so it needs the fragment to be attached to
     * an activity.
     */
    public void showExcuteDialog(CtripDialogType dialogType, String tag, String title, String content, String postiveText, String negativeText) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
        builder.setBackable(false).setSpaceable(false);
        builder.setDialogTitle(title).setDialogContext(content);
        builder.setPostiveText(postiveText);
        builder.setNegativeText(negativeText);
        builder.setGravity(Gravity.CENTER);
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
    }

    /**
     * Builds a progress dialog that neither the back key, an outside tap nor a business cancel can
     * close, so it stays until something removes it by tag, as onEvent does with
     * UserModifyProgress. Unlike the result dialogs it has no handler, and the activity is passed
     * as the last argument.
     */
    protected void showLoading(String tag) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",6)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",6).accessFunc(6, new Object[]{tag}, this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setBackable(false).setSpaceable(false);
        builder.setBussinessCancleable(false);
        CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), null, getActivity());
    }

    /**
     * Runs on the main thread after the current step (a kept result is not handled inside
     * onStart), so it can work on fragments and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(ModelResults.SotpErrorResult arg) {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",7)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",7).accessFunc(7, new Object[]{arg}, this);
            return;
        }
        // The result is handled once, so a later screen does not get it again.
        CtripEventBus.removeStickyEvent(arg);
        // Runs before either branch, so the progress dialog is gone whether the save worked or
        // not.
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), "UserModifyProgress");
        // On success the screen closes itself after the toast, and no dialog is built.
        if (arg.success) {
            CommonUtil.showToast(getString(R.string.myctrip_tip_save_ok));
            dismissSelf();
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder;
        SOTPClient.SOTPError error = arg.error;
        // The cases are tested in order, so a missing or empty errorInfo wins over the code. For
        // example, an error with code -101 and an empty errorInfo shows the generic save-failed
        // text, not the -101 text.
        if (error == null || TextUtils.isEmpty(error.errorInfo)) {
            modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
            modelBuilder.setDialogTitle(getString(R.string.myctrip_error_title)).setDialogContext(getString(R.string.myctrip_tip_save_fail)).setSingleText(getString(R.string.myctrip_dialog_ok)).setBackable(false).setSpaceable(false);
        } else if (error.errorCode == -101) {
            modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
            modelBuilder.setDialogTitle(getString(R.string.myctrip_error_title)).setDialogContext(getString(R.string.myctrip_userinfo_modify_error_101)).setSingleText(getString(R.string.myctrip_dialog_ok)).setBackable(false).setSpaceable(false);
        } else if (error.errorCode == -102) {
            modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
            modelBuilder.setDialogTitle(getString(R.string.myctrip_error_title)).setDialogContext(getString(R.string.myctrip_userinfo_modify_error_102)).setSingleText(getString(R.string.myctrip_dialog_ok)).setBackable(false).setSpaceable(false);
        } else if (error.errorCode == 90001) {
            // This is the only case that uses the two-button type and the
            // DIALOG_NETWORK_UNAVAILABLE tag, which ties its positive button to the call action in
            // onPositiveBtnClick.
            modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, DIALOG_NETWORK_UNAVAILABLE);
            modelBuilder.setDialogTitle(getString(R.string.myctrip_network_unavailable_title)).setNegativeText(getString(R.string.myctrip_known)).setPostiveText(getString(R.string.myctrip_call_service)).setDialogContext(getString(R.string.myctrip_network_unavailable)).setBackable(false).setSpaceable(false);
        } else {
            // Any other code shows the errorInfo text from the error as it is.
            modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "error dialog");
            modelBuilder.setBackable(false).setSpaceable(false).setDialogContext(error.errorInfo).setDialogTitle(getString(R.string.myctrip_dialog_title_hint)).setSingleText(getString(R.string.myctrip_known));
        }
        // When the host is not a CtripBaseActivity no dialog is shown, even though the progress
        // dialog has already been removed and the event consumed.
        if (getActivity() != null && (getActivity() instanceof CtripBaseActivity)) {
            CtripDialogManager.showDialogFragment(getFragmentManager(), modelBuilder.creat(), this, null);
        }
    }

    @Override
    public void onStart() {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",8)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",8).accessFunc(8, new Object[0], this);
            return;
        }
        super.onStart();
        // Paired with unregister in onStop. A result posted while the fragment is stopped reaches
        // it here.
        CtripEventBus.register(this);
        // Logs at error level with the concrete subclass name, so each register can be matched
        // with the unregister in onStop.
        LogUtil.e("CtripEventBus_", "register_" + getClass().getName());
    }

    @Override
    public void onStop() {
        if (ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",9)!=null) {
            ASMUtils.getInterface("cffd3d069be0c09e6c2538001eb8d713",9).accessFunc(9, new Object[0], this);
            return;
        }
        super.onStop();
        // From here on onEvent does not run while the fragment is stopped, so it never touches
        // dialogs or fragments on a stopped screen.
        CtripEventBus.unregister(this);
        LogUtil.e("CtripEventBus_", "unregister_" + getClass().getName());
    }
}
