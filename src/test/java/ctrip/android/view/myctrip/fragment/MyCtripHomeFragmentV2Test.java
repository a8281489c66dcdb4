/*
 * One test: the V2 home is attached to a plain FragmentActivity, a bitmap is sent as a local
 * avatar-changed broadcast, and the header image must then show that very bitmap.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.myctrip.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The V2 home hears the avatar change that the profile page sends as a local broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCtripHomeFragmentV2Test {
    @Test
    public void avatarChangedLocallyShowsInTheHeader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyCtripHomeFragmentV2 home = new MyCtripHomeFragmentV2();
        // commitNow attaches the home at once, so its view exists and it can hear the broadcast
        // sent next.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // as UserInfoFragmentV2 sends it once the new avatar is saved
        Bitmap avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The bitmap goes under "user_avatar" inside a bundle, which travels as the "user.avatar"
        // extra of the "user.avatar.changed" action.
        Bundle extras = new Bundle();
        extras.putParcelable("user_avatar", avatar);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("user.avatar.changed").putExtra("user.avatar", extras));
        // The local broadcast is delivered through the main looper, so the looper is drained
        // before the header is read.
        shadowOf(getMainLooper()).idle();

        Drawable shown = ((ImageView) home.getView().findViewById(R.id.user_avatar_imageview)).getDrawable();
        // assertSame requires the identical bitmap object; any drawable that is not a
        // BitmapDrawable turns into null and fails.
        assertSame(avatar, shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null);
    }
}
