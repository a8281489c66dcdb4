// Stand-in for the host's repackaged universal image loader options: keeps the placeholder images.
package com.ctrip.android.asyncimageloader.core;

public class DisplayImageOptions {
    public int imageOnLoading;
    public int imageForEmptyUri;
    public int imageOnFail;
    public boolean cacheInMemory;
    public boolean cacheOnDisc;
    public com.ctrip.android.asyncimageloader.core.assist.ImageScaleType imageScaleType;
    public android.graphics.Bitmap.Config bitmapConfig;
    public com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer displayer;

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

        public Builder cacheOnDisc(boolean cache) {
            options.cacheOnDisc = cache;
            return this;
        }

        public Builder imageScaleType(com.ctrip.android.asyncimageloader.core.assist.ImageScaleType type) {
            options.imageScaleType = type;
            return this;
        }

        public Builder bitmapConfig(android.graphics.Bitmap.Config config) {
            options.bitmapConfig = config;
            return this;
        }

        public Builder displayer(com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer bitmapDisplayer) {
            options.displayer = bitmapDisplayer;
            return this;
        }

        /**
         * Ignores its argument in this stub, so disk caching stays false unless cacheOnDisc is
         * called, unlike Universal Image Loader, whose cacheOnDisk sets it.
         */
        public Builder cacheOnDisk(boolean cache) {
            return this;
        }

        public DisplayImageOptions build() {
            return options;
        }
    }
}
