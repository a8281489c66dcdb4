// Stand-in for the host's card-scan result: what was read, the saved pictures, and where the scan came from.
package ctrip.android.view.scan;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class CTScanResultModel implements Serializable {
    private CTScanParamsModel.CTScanCardType cardType;
    private String scanResultStr;
    private String resultCode;
    private String uuid;
    private String scanSource;
    private String photoOriginalPath;
    private String resultJson;
    private ArrayList<String> bmpPathList;

    public CTScanParamsModel.CTScanCardType getCardType() { return cardType; }
    public void setCardType(CTScanParamsModel.CTScanCardType cardType) { this.cardType = cardType; }
    public String getScanResultStr() { return scanResultStr; }
    public void setScanResultStr(String scanResultStr) { this.scanResultStr = scanResultStr; }
    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getScanSource() { return scanSource; }
    public void setScanSource(String scanSource) { this.scanSource = scanSource; }
    public String getPhotoOriginalPath() { return photoOriginalPath; }
    public void setPhotoOriginalPath(String photoOriginalPath) { this.photoOriginalPath = photoOriginalPath; }
    public String getResultJson() { return resultJson; }
    public void setResultJson(String resultJson) { this.resultJson = resultJson; }
    public ArrayList<String> getBmpPathList() { return bmpPathList; }
    public void setBmpPathList(ArrayList<String> bmpPathList) { this.bmpPathList = bmpPathList; }

    /** The saved picture whose path ends with the name, Base64-encoded; null when there is none. */
    public String getBase64FromPath(String name) {
        if (bmpPathList == null || name == null) {
            return null;
        }
        for (String path : bmpPathList) {
            if (path != null && path.endsWith(name)) {
                File file = new File(path);
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                    return Base64.encodeToString(bytes, Base64.NO_WRAP);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
