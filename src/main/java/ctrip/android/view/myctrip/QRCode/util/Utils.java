/*
 * Static helpers for a coarse network-type lookup and for whole-object Java serialization to and
 * from a file path.
 */
package ctrip.android.view.myctrip.QRCode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Utils {

    /**
     * Returns NOTHING when there is no active network or it is not available. Mobile and Wi-Fi map
     * directly, and any other type becomes UNKNOW.
     */
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            return ni.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkState.MOBILE
                    : ni.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.UNKNOW;
        }

        return NetworkState.NOTHING;
    }

    /**
     * Overwrites the file with one serialized object and returns false instead of throwing on any
     * failure; QRScanHistoryHelper ignores this result.
     */
    public static boolean saveObject(Serializable ser, String filePath) {
        boolean isSuccess = false;
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(filePath));
            out.writeObject(ser);
            out.flush();

            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }

        return isSuccess;
    }

    /**
     * Returns null on any read failure, including an empty file; an InvalidClassException also
     * deletes the file.
     */
    public static Serializable loadObject(String filePath) {
        Serializable ser = null;
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(filePath));
            ser = (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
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

        return ser;
    }

    public enum NetworkState {

        NOTHING, // not available network state
        MOBILE, // mobile network
        WIFI, // wifi network
        UNKNOW; // unknow network state
    }
}
