// Stand-in for the host's list download states.
package ctrip.android.personinfo;

public enum DownloaderStateEnum {
    init, isLoading, isLoadingSuccess, isLoadingFail
}
