/*
 * Persists scanned QR codes as one serialized ScanHistory object in a file on external storage:
 * one file per logged-in member, and a shared file otherwise. Every operation reads the whole
 * file, changes the list in memory and writes it all back through Utils.saveObject. Nothing is
 * cached, so a read after a write always sees the latest state. Records are matched by id, since
 * each read produces new objects. The singleton also receives web page titles from the H5
 * container and stores them on records whose code the page URL starts with.
 */
package ctrip.android.view.myctrip.QRCode.util;

import android.os.Environment;
import android.text.TextUtils;

import ctrip.android.view.h5.view.H5Fragment;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QRScanHistoryHelper implements H5Fragment.H5ContainerTitleInterface {

    private static final String TAG = QRScanHistoryHelper.class.getCanonicalName();

    private static QRScanHistoryHelper instance;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized QRScanHistoryHelper getInstance() {
        if (instance == null) {
            instance = new QRScanHistoryHelper();
        }

        return instance;
    }

    /**
     * Called by H5Fragment after openH5Page(Activity, ...) registered this singleton. The
     * registration is cleared after the first title, so pages loaded afterwards do not rename
     * records.
     */
    public void finishedReadPageTitle(String pageUrl, String webpageTitle) { // H5 Webpage Title Callback
        LogUtil.d(TAG, "finishedReadPageTitle--->pageUrl:" + pageUrl + "--->webpageTitle:" + webpageTitle);
        if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(webpageTitle)) {
            updatePageTitle(pageUrl, webpageTitle); // history.list 中的部分title
        }

        H5Fragment.setH5ContainerTitleInterface(null);
    }

    public void updatePageTitle(String url, String tile) { // 更新title
        try {
            ScanHistory scanHistory = readHistory();
            if (scanHistory != null) {
                boolean saved = false;
                for (ScanInfo info : scanHistory.list) {
                    if (url.startsWith(info.qrCode)) {
                        if (!tile.equals(info.tile)) {
                            info.tile = tile;
                            saved = true;
                        }
                    }
                }

                // The file is rewritten only when at least one title actually changed.
                if (saved) {
                    Utils.saveObject(scanHistory, getHistoryFilePath());
                }
            }
        } catch (IOException e) {

        }
    }

    /**
     * Returns null when the file is empty or holds something other than a ScanHistory; the file is
     * empty on first use, because getHistoryFilePath creates it. Throws IOException only when
     * external storage is unavailable.
     */
    public ScanHistory readHistory() throws IOException {
        return loadHistory(getHistoryFilePath());
    }

    private static ScanHistory loadHistory(String filePath) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(filePath)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!ScanHistory.class.getName().equals(name) && !ScanInfo.class.getName().equals(name)
                            && !ArrayList.class.getName().equals(name) && !String.class.getName().equals(name)) {
                        throw new InvalidClassException(name, "Unexpected class in scan history");
                    }
                    return super.resolveClass(desc);
                }
            };
            Object obj = in.readObject();
            return obj instanceof ScanHistory ? (ScanHistory) obj : null;
        } catch (Exception e) {
            e.printStackTrace();
            // An InvalidClassException, whether from this filter or a serialVersionUID mismatch,
            // deletes the file so the next getHistoryFilePath creates an empty one; other errors,
            // such as EOF on an empty file, keep it.
            if (e instanceof InvalidClassException) {
                new File(filePath).delete();
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void addScanInfo(ScanInfo scanInfo) throws IOException {
        ScanHistory scanHistory = readHistory();
        if (scanHistory == null) {
            scanHistory = new ScanHistory();
        }

        List<ScanInfo> scanInfoList = scanHistory.list;
        // Newest scans go first, which is the order the history list shows.
        scanInfoList.add(0, scanInfo);

        for (int i = 25; i < scanInfoList.size(); i++) {
            scanInfoList.remove(i);
        }
        Utils.saveObject(scanHistory, getHistoryFilePath());
    }

    public void removeScanInfo(ScanInfo del) throws IOException {
        ScanHistory scanHistory = readHistory();
        if (scanHistory != null) {
            // Removal relies on ScanInfo.equals comparing ids, because del comes from an earlier
            // read and is never the same instance as the freshly loaded entries.
            if (scanHistory.list.remove(del)) {
                Utils.saveObject(scanHistory, getHistoryFilePath());
            }
        }
    }

    public void removeScanInfos(List<ScanInfo> del) throws IOException {
        ScanHistory scanHistory = readHistory();
        if (scanHistory != null) {
            if (scanHistory.list.removeAll(del)) {
                Utils.saveObject(scanHistory, getHistoryFilePath());
            }
        }
    }

    /**
     * With an empty or unreadable file, nothing is written and no exception is raised.
     */
    public void clearHistory() throws IOException {
        ScanHistory scanHistory = readHistory();
        if (scanHistory != null) {
            scanHistory.list.clear();
            Utils.saveObject(scanHistory, getHistoryFilePath());
        }
    }

    /**
     * Throws a bare IOException unless external storage is mounted, and creates the directory and
     * an empty file on demand, so callers always get an existing path.
     */
    private String getHistoryFilePath() throws IOException {
        String storageState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            throw new IOException();
        } else {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ctrip/QRHis";
            File dir = new File(basePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String baseFileName = basePath + "/QRHis.serl";
            // A member login with a non-empty userID selects a per-user file; for example, user
            // 123 maps to QRHis/123.serl. Guests and other login states share QRHis.serl.
            if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                UserInfoViewModel uiv = SessionCache.getInstance().getUserInfoViewModel();
                if (uiv != null && !TextUtils.isEmpty(uiv.userID)) {
                    baseFileName = basePath + "/" + uiv.userID + ".serl";
                }
            }

            File historyFile = new File(baseFileName);
            if (!historyFile.exists()) {
                historyFile.createNewFile();
            }

            return historyFile.getAbsolutePath();
        }
    }

    private QRScanHistoryHelper() {
    }

    public static class ScanHistory implements Serializable {

        /**
         * Must stay unchanged for existing files to deserialize; a different value makes
         * loadHistory fail with InvalidClassException and delete the file.
         */
        private static final long serialVersionUID = 4322907389532855141L;

        /**
         * 40 is only the initial capacity; the list is the whole persisted history in display
         * order.
         */
        public List<ScanInfo> list = new ArrayList<ScanInfo>(40);
    }

    public static class ScanInfo implements Serializable {

        private static final long serialVersionUID = 1973710693900817773L;

        public String id;
        public String qrCode;
        /**
         * Page title, filled in later by updatePageTitle.
         */
        public String tile;
        public long datetime;
        public int type;

        @Override
        public boolean equals(Object o) {
            return o != null && o instanceof ScanInfo && id != null ? id.equals(((ScanInfo) o).id) : false;
        }

        @Override
        public String toString() {
            return "id:" + id + "--->qrCode:" + qrCode;
        }
    }
}
