/*
 * Shows one image at full size under a title bar, loaded from a URL passed in the fragment
 * arguments under "ImageUrl". newInstance attaches the bundle and onCreate reads the URL into
 * imageUrl. onCreateView runs after onCreate; it inflates the layout, hooks up the title listener
 * and gives the URL to CtripImageLoader with displayOptions. The title callbacks only forward to
 * an ASMUtils handler when one exists and otherwise do nothing.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

public class UserInfoAvatarHDFragment extends CtripServiceFragment {
    /**
     * Fully qualified class name, visible within the package.
     */
    static final String TAG = UserInfoAvatarHDFragment.class.getName();
    private CtripTitleView titleView;
    private ImageView avatarView;
    /**
     * Stays null when the fragment has no arguments or no "ImageUrl" entry, and the loader then
     * receives null.
     */
    private String imageUrl;

    /**
     * A null bundle leaves the arguments unset, so imageUrl stays null. When the handler exists,
     * its result is cast and returned and no fragment is built here; the target passed is null
     * because the method is static.
     */
    public static UserInfoAvatarHDFragment newInstance(Bundle bundle) {
        if (ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 1) != null) {
            return (UserInfoAvatarHDFragment) ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        UserInfoAvatarHDFragment fragment = new UserInfoAvatarHDFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 2) != null) {
            ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("ImageUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 3) != null) {
            return (View) ASMUtils.getInterface("12f5c0e12857333f957798e178153fb7", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Inflating with a null parent means the layout's root gets no layout params from
        // container.
        View view = inflater.inflate(R.layout.fragment_user_info_larger_avatar, null);
        titleView = (CtripTitleView) view.findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(titleClickListener);
        avatarView = (ImageView) view.findViewById(R.id.larlge_avatar_img_id);
        // displayOptions is already built at this point, since field initializers run when the
        // fragment is constructed.
        CtripImageLoader.getInstance().displayImage(imageUrl, avatarView, displayOptions);
        return view;
    }

    /**
     * With no handler present, each click on the title bar does nothing.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onButtonClick(View view) {
            if (ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 3) != null) {
                ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 3).accessFunc(3, new Object[]{view}, this);
            }
        }

        @Override
        public void onLogoClick(View view) {
            if (ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 2) != null) {
                ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 2).accessFunc(2, new Object[]{view}, this);
            }
        }

        @Override
        public void onTitleClick(View view) {
            if (ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 1) != null) {
                ASMUtils.getInterface("c7708898a29188ad8ab2750975fc4dc6", 1).accessFunc(1, new Object[]{view}, this);
            }
        }
    };

    /**
     * default_image is shown both when the URI is empty and when the load fails. RGB_565 stores
     * each pixel in 2 bytes with no alpha channel, half the size of ARGB_8888, and the image is
     * cached in memory and on disk.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setScaleType(ImageView.ScaleType.FIT_START)
            .setTapToRetryEnabled(false)
            .build();

}
