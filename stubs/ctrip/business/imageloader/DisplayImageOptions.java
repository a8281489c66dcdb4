// Stand-in for the host image loader's display options: keeps the placeholder images the stand-in loader shows.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class DisplayImageOptions {
    public int imageOnLoading;
    public int imageForEmptyUri;
    public int imageOnFail;
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public Bitmap.Config bitmapConfig;
    public ImageView.ScaleType scaleType;
    public RoundParams roundParams;

    public static class Builder {
        private final DisplayImageOptions options = new DisplayImageOptions();

        public Builder showImageOnLoading(int resId) {
            options.imageOnLoading = resId;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            options.imageForEmptyUri = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            options.imageOnFail = resId;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            options.cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            options.cacheOnDisk = cache;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            options.bitmapConfig = config;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        public Builder setRoundParams(RoundParams roundParams) {
            options.roundParams = roundParams;
            return this;
        }

        public Builder setTapToRetryEnabled(boolean enabled) {
            return this;
        }

        public Builder setDisableRoundsParamsWhenUrlInvalid(boolean disable) {
            return this;
        }

        public DisplayImageOptions build() {
            return options;
        }
    }
}
