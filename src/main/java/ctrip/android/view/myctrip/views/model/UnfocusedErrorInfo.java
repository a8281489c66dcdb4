/*
 * A plain holder of three public strings, each starting empty rather than null, for one error
 * record.
 */
package ctrip.android.view.myctrip.views.model;

/**
 * What an input error concerns, for the error trace of the traveller fields: the field's id, its
 * input area and the error shown.
 */
public class UnfocusedErrorInfo {
    public String id = "";
    public String inputArea = "";
    public String unfocusedError = "";
}
