// Stand-in for the host's visa-page listener: told of adds, edits and deletes with the visa.
package ctrip.android.personinfo.visa;

public interface OnVisaOperateInterface {
    void onVisaAddClicked(String tag, CtripVisaManager.CtripVisaModel visaModel);

    void onVisaEditClicked(String tag, CtripVisaManager.CtripVisaModel visaModel);

    void onVisaDeleteClicked(String tag, CtripVisaManager.CtripVisaModel visaModel);
}
