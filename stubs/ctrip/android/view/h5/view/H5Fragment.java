// Stand-in for the host's web container fragment: a WebView that loads the "load url" argument and keeps every URL it loaded, in order.
package ctrip.android.view.h5.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.component.CtripBaseFragment;

public class H5Fragment extends CtripBaseFragment {
    public interface H5ContainerTitleInterface {
        void finishedReadPageTitle(String pageUrl, String webpageTitle);
    }

    private static H5ContainerTitleInterface titleInterface;

    /** Keeps the listener that is told the title of a page read in the container. */
    public static void setH5ContainerTitleInterface(H5ContainerTitleInterface listener) {
        titleInterface = listener;
    }

    public static H5ContainerTitleInterface getH5ContainerTitleInterface() {
        return titleInterface;
    }

    private WebView webView;
    private final List<String> loadedURLs = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        loadURLWithCustomHeaderIfCan(getLoadURL());
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }

    /** The URL given under "load url", or "" when there is none. */
    public String getLoadURL() {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("load url");
        return url == null ? "" : url;
    }

    public void loadURLWithCustomHeaderIfCan(String url) {
        loadedURLs.add(url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** The URLs loaded so far, oldest first. */
    public List<String> getLoadedURLs() {
        return loadedURLs;
    }
}
