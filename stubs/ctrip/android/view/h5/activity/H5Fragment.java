// Stand-in for the host's web container fragment: keeps the listener that is told the title of a page read in the container.
package ctrip.android.view.h5.activity;

public class H5Fragment {
    public interface H5ContainerTitleInterface {
        void finishedReadPageTitle(String pageUrl, String webpageTitle);
    }

    private static H5ContainerTitleInterface titleInterface;

    public static void setH5ContainerTitleInterface(H5ContainerTitleInterface listener) {
        titleInterface = listener;
    }

    public static H5ContainerTitleInterface getH5ContainerTitleInterface() {
        return titleInterface;
    }
}
