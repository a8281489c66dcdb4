// Stand-in for the host's read-or-set switch of a manager's loading state.
package ctrip.android.personinfo;

public enum OperateStateEnum {
    Read, Update
}
