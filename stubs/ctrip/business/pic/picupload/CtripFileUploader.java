// Stand-in for the host's image uploader: "uploads" by copying each file into the app's files (uploads/<channel>/), answering on the main thread.
package ctrip.business.pic.picupload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ctrip.foundation.FoundationContextHolder;

public class CtripFileUploader {
    public static class ImageUploadOption {
        public String channel;
        public boolean isPublic;
        public String filePath;
    }

    public static class UploadResultInfo {
        public boolean uploadResult;
        public String localFilePath;
        /** The path of the copy under the upload folder: "<channel>/<name>". */
        public String remoteFileName;
    }

    public interface UploadFileListCallBack {
        void process(UploadResultInfo item);

        void complete(ArrayList<UploadResultInfo> items);
    }

    /** The folder the uploads go to. */
    public static File getUploadRoot() {
        return new File(FoundationContextHolder.getContext().getFilesDir(), "uploads");
    }

    public void uploadImageFileList(List<ImageUploadOption> options, Object extraConfig, final UploadFileListCallBack callBack) {
        final ArrayList<UploadResultInfo> results = new ArrayList<>();
        for (ImageUploadOption option : options) {
            UploadResultInfo info = new UploadResultInfo();
            info.localFilePath = option.filePath;
            File source = option.filePath == null ? null : new File(option.filePath);
            if (source != null && source.isFile()) {
                String name = source.getName();
                int dot = name.lastIndexOf('.');
                String remote = (option.channel == null ? "default" : option.channel) + "/" + UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : "");
                File target = new File(getUploadRoot(), remote);
                try {
                    target.getParentFile().mkdirs();
                    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    info.uploadResult = true;
                    info.remoteFileName = remote;
                } catch (IOException e) {
                    info.uploadResult = false;
                }
            }
            results.add(info);
        }
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UploadResultInfo info : results) {
                    callBack.process(info);
                }
                callBack.complete(results);
            }
        });
    }
}
