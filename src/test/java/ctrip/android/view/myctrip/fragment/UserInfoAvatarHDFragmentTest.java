/*
 * Writes a 640 by 640 JPEG where uploads are kept, opens the large-avatar fragment with a URL that
 * names that upload in its 180 by 180 form, and checks that the shown image is the full 640-wide
 * file.
 */
package ctrip.android.view.myctrip.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.business.pic.picupload.CtripFileUploader;

import static org.junit.Assert.assertEquals;

/** The large avatar view shows the member's uploaded avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarHDFragmentTest {
    @Test
    public void showsTheAvatarLarge() throws Exception {
        // The file sits under the upload root at headphoto/large.jpg, the path the URL below
        // names.
        File uploaded = new File(CtripFileUploader.getUploadRoot(), "headphoto/large.jpg");
        uploaded.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(uploaded)) {
            // A blank 640 by 640 bitmap compressed as JPEG at quality 90; only its width is
            // checked later.
            Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle args = new Bundle();
        // The URL is the upload base plus the same path with a "_C_180_180" size suffix.
        args.putString("ImageUrl", MyCtripAccountManager.getUploadBaseUrl() + "/headphoto/large_C_180_180.jpg");
        FragmentManager fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, UserInfoAvatarHDFragment.newInstance(args), "hd");
        fm.executePendingTransactions();

        ImageView image = fm.findFragmentByTag("hd").getView().findViewById(R.id.larlge_avatar_img_id);
        // A width of 640 shows the full-size stored file was loaded, not a 180-pixel version.
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
