/*
 * Lets the user pick a profile avatar, either from a grid of built-in images parsed from embedded
 * JSON or from one photo chosen in the album, shows that choice in a large rounded preview, and
 * sends it on upload. Two fields hold the choice: selectedAvatarUrl for a grid image or the
 * starting URL, and pickedFile for a JPEG written from an album pick. A grid tap clears
 * pickedFile, an album pick hides every grid mark, and upload and preview use the file whenever it
 * exists. Upload shows a blocking progress dialog, then hands the account manager either the file
 * path or the image's last path segment. Results come back as event bus events, which remove that
 * dialog and either finish or open a retry dialog whose buttons return through onPositiveBtnClick
 * and onNegtiveBtnClick. Every method first asks ASMUtils for a dispatcher and, when one is
 * returned, forwards its arguments and skips its own body.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.AvatarListEntity;
import ctrip.android.view.myctrip.model.entities.AvatarListItem;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.GalleryDetailOption;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumCutConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.FileUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited view(), showExcuteDialog and dismissSelf, and passes dialog button tags it
 * does not own to the superclass handlers.
 */
public class UserInfoAvatarSelectFragment extends UserInfoEditBaseFragment {
    public static final String TAG = UserInfoAvatarSelectFragment.class.getName();

    /**
     * Attaches args only when they are non-null; onCreate reads AvatarOriginalUrl from them, so
     * without args both URL fields stay null.
     */
    public static UserInfoAvatarSelectFragment newInstance(Bundle args) {
        // When a dispatcher is registered for this key and index, the call goes to it and its
        // result is returned in place of a new fragment.
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 1) != null) {
            return (UserInfoAvatarSelectFragment) ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 1).accessFunc(1, new Object[]{args}, null);
        }

        UserInfoAvatarSelectFragment fragment = new UserInfoAvatarSelectFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    private View rootView;
    private RelativeLayout container;
    private CtripTitleView titleView;
    private ImageView avatarView;
    private GridLayout avatarGrid;
    private Button uploadButton;

    private String originalUrl;
    /**
     * Current grid choice, starting equal to originalUrl; upload, save retry and preview use it
     * when no picked file exists.
     */
    private String selectedAvatarUrl;
    /**
     * Rebuilt on each showActionSheet call, and the button listeners dismiss this instance.
     */
    private Dialog actionSheet;
    /**
     * JPEG written from an album pick; while the file exists it takes precedence over
     * selectedAvatarUrl, and a grid tap sets the field back to null.
     */
    private File pickedFile;
    /**
     * onResume cleans it up and clears it when it is non-null.
     */
    private ImagePicker imagePicker;

    // Built-in avatar list shown in the selection grid
    private String avatarListJson = "{\"avatarList\":[{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0e170000011go8z7956.png\",\"isChecked\":false,\"title\":\"起步游\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0a170000011f8t5F2C8.png\",\"isChecked\":false,\"title\":\"情侣派\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc05170000011gffv6AD5.png\",\"isChecked\":false,\"title\":\"出差党\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc02170000011l03o44C7.png\",\"isChecked\":false,\"title\":\"老克勤\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0h170000011fhu3CEE3.png\",\"isChecked\":false,\"title\":\"游侠客\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0l170000011e3741A91.png\",\"isChecked\":false,\"title\":\"小棉袄\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0p170000011d1zy24F3.png\",\"isChecked\":false,\"title\":\"亲子游\"},{\"imgUrl\":\"https://images.avatar-cdn.example/target/zc0o170000011crio5D00.png\",\"isChecked\":false,\"title\":\"夕阳游\"}]}";

    /**
     * Check mark of each grid cell, in item order, so a tap or an album pick can hide all of them
     * before showing at most one.
     */
    private ArrayList<ImageView> avatarCheckMarks = new ArrayList<>();
    /**
     * All three callbacks do nothing beyond the dispatcher check, so title, logo and button taps
     * have no effect of their own.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onButtonClick(View clickView) {
            if (ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 3) != null) {
                ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 3).accessFunc(3, new Object[]{clickView}, this);
                return;
            }


        }

        @Override
        public void onTitleClick(View clickView) {
            if (ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 1) != null) {
                ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 1).accessFunc(1, new Object[]{clickView}, this);
                return;
            }

        }

        @Override
        public void onLogoClick(View clickView) {
            if (ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 2) != null) {
                ASMUtils.getInterface("203f31af251100886c4eadc32f19848e", 2).accessFunc(2, new Object[]{clickView}, this);
                return;
            }

        }
    };


    /**
     * Grid cell options: the default background shows for empty, failed and loading states, images
     * are cached in memory and on disk as RGB_565, and the round params use 35 dip.
     */
    private DisplayImageOptions gridImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.imageloader_default_bg)
            .showImageOnFail(R.drawable.imageloader_default_bg)
            .showImageOnLoading(R.drawable.imageloader_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setTapToRetryEnabled(false)
            .setDisableRoundsParamsWhenUrlInvalid(true)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(35), DeviceInfoUtil.getPixelFromDip(0), Color.WHITE).setIgnoreFade(true))
            .build();

    /**
     * Large preview options: no loading placeholder is set, and the round params use 50 dip
     * instead of the grid's 35.
     */
    private DisplayImageOptions avatarImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.imageloader_default_bg)
            .showImageOnFail(R.drawable.imageloader_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setTapToRetryEnabled(false)
            .setDisableRoundsParamsWhenUrlInvalid(true)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(50), DeviceInfoUtil.getPixelFromDip(0), Color.WHITE).setIgnoreFade(true))
            .build();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 2) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }


        super.onCreate(savedInstanceState);

        // Without arguments both URL fields stay null.
        if (getArguments() != null) {
            originalUrl = (String) getArguments().get("AvatarOriginalUrl");
            if (StringUtil.emptyOrNull(originalUrl)) {
                originalUrl = "drawable://" + MyCtripAccountManager.getDefaultAvatarResId();
            }
            selectedAvatarUrl = originalUrl;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 3) != null) {
            return (View) ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }


        // With a null parent the layout is inflated without parent layout params; the returned
        // view is attached by the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_my_ctrip_userinfo_avatar_select, null);
        // this.container is the top-padded layout used by refreshStatusBar, not the parent view
        // group passed in as a parameter.
        this.container = view(rootView, R.id.my_ctrip_avatar_select_container);
        titleView = view(rootView, R.id.my_ctrip_avatar_select_title_view);
        titleView.setOnTitleClickListener(titleClickListener);
        titleView.clearFocus();

        avatarGrid = view(rootView, R.id.my_ctrip_avatar_select_grid);
        avatarView = view(rootView, R.id.my_ctrip_avatar_select_avatar);
        uploadButton = view(rootView, R.id.my_ctrip_avatar_select_upload);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("2a039d8bc84dd069aa58e4098c453e88", 1) != null) {
                    ASMUtils.getInterface("2a039d8bc84dd069aa58e4098c453e88", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                // Reads selectedAvatarUrl at click time, so the latest grid choice is used.
                uploadUserAvatar(selectedAvatarUrl);
            }
        });

        // Shows the starting avatar; a grid tap or an album pick later replaces it.
        CtripImageLoader.getInstance().displayImage(selectedAvatarUrl, avatarView, avatarImageOptions);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("82e343bf77ae0dc4f8c573877b8e30f8", 1) != null) {
                    ASMUtils.getInterface("82e343bf77ae0dc4f8c573877b8e30f8", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                // Tapping the large avatar opens the sheet with album, preview and cancel actions.
                showActionSheet();
            }
        });

        // The embedded JSON is parsed on every onCreateView, and a null result leaves the grid
        // empty. Every listed item has isChecked false, so the preview keeps the starting URL.
        AvatarListEntity model = JsonUtils.parse(avatarListJson, AvatarListEntity.class);
        if (model != null) {
            addAvatarItems(model.avatarList);
        }

        return rootView;
    }

    /**
     * Sends the current choice: an existing picked file is uploaded by path; otherwise the URL's
     * last path segment is saved with a leading slash. The outcome arrives later as an event
     * handled by onEvent.
     */
    protected void uploadUserAvatar(String selectAvatarUrl) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 4) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 4).accessFunc(4, new Object[]{selectAvatarUrl}, this);
            return;
        }


        if ((pickedFile == null || !pickedFile.exists())
                && (StringUtil.isEmpty(selectAvatarUrl)
                || selectAvatarUrl.startsWith("drawable://"))) {
            CommonUtil.showToast("请选择图片");
            return;
        }

        // Both onEvent handlers remove the dialog by the tag upload_image_process. Back, outside
        // tap and business cancel are all turned off, so the dialog stays until a result event
        // arrives.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "upload_image_process");
        builder.setBackable(false);
        builder.setSpaceable(false);
        builder.setBussinessCancleable(false);
        builder.setDialogContext("上传中...");
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(),
                builder.creat(), UserInfoAvatarSelectFragment.this, null);

        // The file wins over the URL, so an album pick made after a grid tap is what gets
        // uploaded.
        if (pickedFile != null && pickedFile.exists()) {
            MyCtripAccountManager.getInstance().uploadAvatar(pickedFile.getAbsolutePath());
        } else {
            // Example: a URL ending in /target/abc.png has the last segment abc.png, and /abc.png
            // is saved; a query string is not part of that segment.
            Uri selectedUri = Uri.parse(selectAvatarUrl);
            MyCtripAccountManager.getInstance().saveAvatarInfo("/" + selectedUri.getLastPathSegment());
        }
    }

    /**
     * Inflates one cell per item into the grid, wires its tap to make that item the selection, and
     * records its check mark. Items flagged isChecked override selectedAvatarUrl as they are
     * added.
     */
    private void addAvatarItems(ArrayList<AvatarListItem> avatarItems) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 5) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 5).accessFunc(5, new Object[]{avatarItems}, this);
            return;
        }


        for (int i = 0; i < avatarItems.size(); i++) {

            AvatarListItem item = avatarItems.get(i);

            View avatarItemView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_ctrip_userinfo_avatar_item, null);
            ImageView avatarImage = avatarItemView.findViewById(R.id.my_ctrip_avatar_select_item_image);
            ImageView checkMark = avatarItemView.findViewById(R.id.my_ctrip_avatar_select_check_mark);
            TextView label = avatarItemView.findViewById(R.id.my_ctrip_avatar_select_label);

            // four avatars per row, each cell weighted equally
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Row i / 4 and column i % 4 with weight 1 fill four equal columns from left to right;
            // for example i = 5 lands in row 1, column 1, and eight items make two full rows.
            params.rowSpec = GridLayout.spec(i / 4, 1.0f);
            params.columnSpec = GridLayout.spec(i % 4, 1.0f);

            CtripImageLoader.getInstance().displayImage(item.imgUrl, avatarImage, gridImageOptions);

            label.setText(item.title);
            // The title text is set, but the label stays hidden.
            label.setVisibility(View.GONE);

            // If more than one item is checked, the last one becomes the selection while all their
            // marks stay visible.
            if (item.isChecked) {
                selectedAvatarUrl = item.imgUrl;
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.GONE);
            }

            avatarItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("eb69f4d07938c7b4149a72cfbc8919f7", 1) != null) {
                        ASMUtils.getInterface("eb69f4d07938c7b4149a72cfbc8919f7", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }


                    // Hides every mark first, so at most one is visible after the tap.
                    for (int j = 0; j < avatarCheckMarks.size(); j++) {
                        ImageView mark = avatarCheckMarks.get(j);
                        mark.setVisibility(View.GONE);
                    }

                    // Every mark, this one included, was just hidden, so this test sees GONE and
                    // the else branch makes the tapped item the selection.
                    if (checkMark.getVisibility() == View.VISIBLE) {
                        checkMark.setVisibility(View.GONE);
                    } else {
                        checkMark.setVisibility(View.VISIBLE);
                        selectedAvatarUrl = item.imgUrl;
                        CtripImageLoader.getInstance().displayImage(selectedAvatarUrl, avatarView, avatarImageOptions);
                        // Clearing pickedFile makes upload and preview use this grid URL instead
                        // of an earlier album pick; the JPEG already written stays on disk.
                        pickedFile = null;
                    }
                }
            });

            // The tag holds the cell index as a string, for example "3" for the fourth cell.
            checkMark.setTag("" + i);
            avatarCheckMarks.add(checkMark);
            // Cells are added in item order, which matches the order of avatarCheckMarks.
            avatarGrid.addView(avatarItemView, params);
        }
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 6) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 6).accessFunc(6, new Object[0], this);
            return;
        }


        super.onResume();

        // On each resume, releases any picker left from earlier and clears the field before the
        // status bar is set up again.
        if (imagePicker != null) {
            imagePicker.cleanUp();
            imagePicker = null;
        }
        refreshStatusBar();
    }

    /**
     * Where a transparent status bar is supported, draws the window under it and pads container by
     * its height so the title is not covered. On other devices nothing changes.
     */
    private void refreshStatusBar() {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 7) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 7).accessFunc(7, new Object[0], this);
            return;
        }

        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setTransparentForWindow(getActivity());
            CtripStatusBarUtil.setStatusBarLightMode(getActivity(), false);

            int statusHeight = CtripStatusBarUtil.getStatusBarHeight(container.getContext());
            // Only the top padding is set; left, right and bottom become zero.
            container.setPadding(0, statusHeight, 0, 0);
            // Besides the layout pass that setPadding requests itself, posts another requestLayout
            // to the UI thread after a delay of 50.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("84a49387573db356ccca06023b8ead84", 1) != null) {
                        ASMUtils.getInterface("84a49387573db356ccca06023b8ead84", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    container.requestLayout();
                }
            }, 50);
        }
    }

    /**
     * Builds a new dialog on each call, stretched to screen width and placed at the bottom. The
     * album action calls gotoAlbum, the second action calls previewAvatar, and cancel only closes;
     * an outside tap also closes it.
     */
    public void showActionSheet() {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 8) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 8).accessFunc(8, new Object[0], this);
            return;
        }


        // Screen metrics supply the pixel width the sheet window is stretched to.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        actionSheet = new Dialog(getContext(), R.style.CTDialogStyle);
        actionSheet.setContentView(R.layout.userinfo_popup_layout_for_cs);
        final TextView albumButton = (TextView) actionSheet.findViewById(R.id.text_choose_album);
        final TextView cameraButton = (TextView) actionSheet.findViewById(R.id.text_take_photos);
        final TextView cancelButton = (TextView) actionSheet.findViewById(R.id.text_update_cancel);
        View ll_choose_linear = actionSheet.findViewById(R.id.ll_choose_linear);
        // A tap on ll_choose_linear dismisses the sheet without running any action.
        ll_choose_linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ASMUtils.getInterface("8738782822512cd37f77e41a0e81a7fb", 1) != null) {
                    ASMUtils.getInterface("8738782822512cd37f77e41a0e81a7fb", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                actionSheet.dismiss();
            }
        });
        // Enables the actions. Each handler below disables all three before dismissing, so a
        // second tap while the sheet closes starts nothing twice.
        albumButton.setClickable(true);
        cameraButton.setClickable(true);
        cancelButton.setEnabled(true);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("9aec06920647e93eb5c7c55d007b4835", 1) != null) {
                    ASMUtils.getInterface("9aec06920647e93eb5c7c55d007b4835", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                albumButton.setClickable(false);
                cameraButton.setClickable(false);
                cancelButton.setEnabled(false);
                actionSheet.dismiss();
                gotoAlbum();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("1e110f7ea06fec0ba97dfdf84ee2d7a5", 1) != null) {
                    ASMUtils.getInterface("1e110f7ea06fec0ba97dfdf84ee2d7a5", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                albumButton.setClickable(false);
                cameraButton.setClickable(false);
                cancelButton.setEnabled(false);
                actionSheet.dismiss();
                previewAvatar();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("46a7b1ba5fc05fe09f4431ab8d987058", 1) != null) {
                    ASMUtils.getInterface("46a7b1ba5fc05fe09f4431ab8d987058", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }


                albumButton.setClickable(false);
                cameraButton.setClickable(false);
                cancelButton.setEnabled(false);
                actionSheet.dismiss();
            }
        });
        // Changes the window's attribute object in place to full screen width before show; the
        // bottom gravity is applied after show.
        ViewGroup.LayoutParams param = actionSheet.getWindow().getAttributes();
        param.width = dm.widthPixels;
        actionSheet.setCanceledOnTouchOutside(true);
        actionSheet.show();
        actionSheet.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void previewAvatar() {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 9) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 9).accessFunc(9, new Object[0], this);
            return;
        }


        ArrayList<ImageItem> images = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.largeUrl = pickedFile != null && pickedFile.exists() ? "file://" + pickedFile.getAbsolutePath() : selectedAvatarUrl;
        item.smallUrl = pickedFile != null && pickedFile.exists() ? "file://" + pickedFile.getAbsolutePath() : selectedAvatarUrl;
        images.add(item);

        GalleryDetailOption option = new GalleryDetailOption();
        option.galleryIndex = 10;
        option.images = images;

        Gallery.showLargeImages(getActivity(), option);
    }

    /**
     * Opens the album for one image in image-only mode with a default cut config. The callback
     * saves the chosen image as a JPEG and makes it the pending upload.
     */
    protected void gotoAlbum() {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 10) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 10).accessFunc(10, new Object[0], this);
            return;
        }


        AlbumConfig config = new AlbumConfig();
        AlbumCutConfig cutConfig = new AlbumCutConfig();

        config.setAlbumTheme(AlbumConfig.AlbumTheme.BLUE);
        config.setNextText("下一步");
        config.setMaxCount(1);
        config.setCutConfig(cutConfig);
        config.showViewMode(AlbumConfig.ViewMode.IMG);

        AlbumCore.create(config).start(getActivity(), new AlbumCallback() {
            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> imagePickerImageInfos) {
                IChangeDispatcher dispatcher = ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 1);
                if (dispatcher != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 1).accessFunc(1, new Object[]{imagePickerImageInfos}, this);
                    return;
                }


                // Ignores a null list, an empty list, more than one image, and any file that
                // BitmapFactory cannot decode.
                if (imagePickerImageInfos != null && imagePickerImageInfos.size() == 1) {
                    ImagePickerImageInfo pickerInfo = imagePickerImageInfos.get(0);
                    Bitmap bitmap = BitmapFactory.decodeFile(pickerInfo.imagePath);
                    if (bitmap != null) {
                        UserInfoViewModel viewModel = CtripLoginManager.getUserModel();
                        // uid is a /userID suffix, or empty when there is no user model, so each
                        // user's pictures go to a separate folder; userID 42 gives the folder
                        // TRAVELHUB/avatar/42 under the external dir.
                        String uid = viewModel != null ? "/" + viewModel.userID : "";
                        String sdcardPath = FileUtil.getExternalDirPath();
                        String direcotory = sdcardPath + "/TRAVELHUB" + "/avatar" + uid;

                        File dir = new File(direcotory);
                        // If the folders cannot be made, createNewFile below fails with an
                        // IOException that the catch prints.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Names the file after the current time in the yyyyMMdd_hhmmss pattern,
                        // using a calendar in the China locale, with a .jpg suffix.
                        String filePath = direcotory + "/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        // pickedFile is assigned before any write. If a file with this name
                        // already exists, or writing fails partway, later upload and preview still
                        // use this path whenever a file exists there.
                        pickedFile = new File(filePath);
                        // An existing file with the same name is left untouched, and nothing new
                        // is written.
                        if (!pickedFile.exists()) {
                            try {
                                if (pickedFile.createNewFile()) {
                                    OutputStream outStream = null;
                                    try {
                                        outStream = new BufferedOutputStream(new FileOutputStream(pickedFile));
                                        // Writes a JPEG at quality 100. Only a successful compress
                                        // updates the preview and hides all grid marks;
                                        // selectedAvatarUrl keeps its grid value as the fallback.
                                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                                            CtripImageLoader.getInstance().displayImage("file://" + filePath, avatarView, avatarImageOptions);
                                            for (int j = 0; j < avatarCheckMarks.size(); j++) {
                                                ImageView mark = avatarCheckMarks.get(j);
                                                mark.setVisibility(View.GONE);
                                            }
                                        }
                                    } finally {
                                        // Closing in finally releases the stream even if compress
                                        // throws, and any close error reaches the same catch.
                                        if (outStream != null) {
                                            outStream.close();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // A write failure is only printed; the user sees no message and
                                // the preview stays as it was.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The filter, cancel and video callbacks do nothing beyond the dispatcher check, so
            // cancelling the album leaves the current selection as it was.
            @Override
            public void imageFilterSelected(ImagePickerImageInfo oldImage, ImagePickerImageInfo newImage) {
                if (ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 2) != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 2).accessFunc(2, new Object[]{oldImage, newImage}, this);
                    return;
                }


            }

            @Override
            public void imageSelectedCancel() {
                if (ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 3) != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 3).accessFunc(3, new Object[0], this);
                    return;
                }


            }

            @Override
            public void videoSelectedRecord() {
                if (ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 4) != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 4).accessFunc(4, new Object[0], this);
                    return;
                }


            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {
                if (ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 5) != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 5).accessFunc(5, new Object[]{videoInfo}, this);
                    return;
                }


            }

            @Override
            public void videoSelectedCancel() {
                if (ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 6) != null) {
                    ASMUtils.getInterface("ba95f7ee96809bbc2e3413017dc2b75d", 6).accessFunc(6, new Object[0], this);
                    return;
                }


            }
        });
    }

    /**
     * Retry button of the failure dialogs. An upload failure retries with a null URL, so it goes
     * through only if the picked file still exists and otherwise shows the empty-selection toast.
     * A save failure retries with selectedAvatarUrl, other tags go to the superclass, and empty
     * tags are dropped.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 11) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 11).accessFunc(11, new Object[]{tag}, this);
            return;
        }


        if (StringUtil.emptyOrNull(tag))
            return;

        if ("upload_image_fail_upload".equals(tag)) {
            uploadUserAvatar(null);
        } else if ("upload_image_fail_save".equals(tag)) {
            uploadUserAvatar(selectedAvatarUrl);
        } else {
            super.onPositiveBtnClick(tag);
        }
    }

    /**
     * Cancel button of either failure dialog: deletes the picked JPEG if present. pickedFile still
     * points at the deleted path, but upload checks exists(), so a later upload falls back to the
     * URL.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 12) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 12).accessFunc(12, new Object[]{tag}, this);
            return;
        }


        if (StringUtil.emptyOrNull(tag))
            return;

        if ("upload_image_fail_upload".equals(tag) || "upload_image_fail_save".equals(tag)) {
            // upload cancelled: discard the locally saved image
            if (pickedFile != null && pickedFile.exists()) {
                pickedFile.delete();
            }
        } else {
            super.onNegtiveBtnClick(tag);
        }
    }

    /**
     * Subscribes to the event bus while shown and unsubscribes while hidden, so upload results
     * reach this fragment only while it is visible; showing it again also reapplies the status
     * bar. The dispatcher receives the flag as a Byte of 1 or 0.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 13) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 13).accessFunc(13, new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }


        if (hidden) {
            CtripEventBus.unregister(this);
        } else {
            CtripEventBus.register(this);
            refreshStatusBar();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Delivered on the main thread. On success the returned message becomes originalUrl and the
     * fragment stays open; on failure a retry dialog opens under the tag upload_image_fail_upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.MessageResult event) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 14) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 14).accessFunc(14, new Object[]{event}, this);
            return;
        }


        // getFragmentManager returns null once the fragment is detached, and then no dialog
        // removal is attempted.
        if (getFragmentManager() != null) {
            CtripFragmentExchangeController.removeFragment(getFragmentManager(), "upload_image_process");
        }

        if (event.success) {
            originalUrl = event.message;
        } else {
            showExcuteDialog(CtripDialogType.EXCUTE, "upload_image_fail_upload", "", "上传失败", "重试", "取消上传");
        }
    }

    /**
     * On success the fragment closes through dismissSelf. On failure a retry dialog opens under
     * the tag upload_image_fail_save, and its retry button reuses selectedAvatarUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.ErrorMessageResult event) {
        if (ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 15) != null) {
            ASMUtils.getInterface("a7cd756f16a2d7f8ac49c92e9bd24c03", 15).accessFunc(15, new Object[]{event}, this);
            return;
        }


        // Removes the progress dialog shown by uploadUserAvatar, as in the MessageResult handler.
        if (getFragmentManager() != null) {
            CtripFragmentExchangeController.removeFragment(getFragmentManager(), "upload_image_process");
        }

        if (event.success) {
            dismissSelf();
        } else {
            showExcuteDialog(CtripDialogType.EXCUTE, "upload_image_fail_save", "", "上传失败", "重试", "取消上传");
        }
    }

}
