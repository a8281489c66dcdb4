/*
 * Boots HostActivity under Robolectric on a fixed 360x640 dp xhdpi screen, optionally after
 * creating and signing in a member in MemberServer. It then draws the decor view into a bitmap and
 * writes two files: a PNG of the screen and a text file. The text file lists the fragment found
 * under the My tab tag, who is signed in, and every non-blank text of the views that are shown, in
 * depth-first order.
 */
package ctrip.android.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.localserver.MemberServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (README): the host app as far as this module needs it. The Application stand-in has registered the bus
 * object; HostActivity asks the bus for the My tab's fragment class and shows it. Run with
 * -Dtest=HostActivityStart [-Dstart.member=ID] [-Dstart.out=PATH]: writes what the screen shows to PATH.txt (its
 * texts) and PATH.png. With start.member, that member is put in the back-end replacement and signed in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostActivityStart {
    @Test
    public void start() throws Exception {
        // The empty default means no member is created and the screen is drawn for a signed-out
        // user.
        String member = System.getProperty("start.member", "");
        if (!member.isEmpty()) {
            // The password is derived from the member id, so the account created here can be
            // signed in right after; a failed sign-in stops the run before anything is drawn.
            String password = "start-" + member;
            UserInfoViewModel profile = MemberServer.get().addMember(member, password).profile;
            profile.nickName = member;
            profile.userName = member;
            if (!CtripLoginManager.login(member, password)) {
                throw new IllegalStateException("sign-in of " + member + " failed");
            }
        }
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Idling the main looper runs posted work, such as fragment transactions and callbacks, so
        // the drawing shows the settled screen.
        shadowOf(getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The size comes from the decor view after setup; with the configured qualifiers, xhdpi's
        // factor of 2 makes this 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        String out = System.getProperty("start.out", "target/start/my-tab");
        File txt = new File(out + ".txt");
        File png = new File(out + ".png");
        // With the default path, both files go to target/start, which is created here if missing;
        // both names share the one prefix.
        if (txt.getAbsoluteFile().getParentFile() != null) {
            txt.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        try (PrintWriter writer = new PrintWriter(txt, "UTF-8")) {
            Object tab = activity.getSupportFragmentManager().findFragmentByTag(HostActivity.MY_TAB_TAG);
            writer.println("My tab: " + (tab == null ? "none" : tab.getClass().getName()));
            writer.println("signed in: " + (CtripLoginManager.isMemberLogin() ? CtripLoginManager.getUserID() : "nobody"));
            writeTexts(root, writer);
        }
        System.out.println("start: wrote " + txt.getAbsolutePath() + " and " + png.getAbsolutePath());
    }

    private static void writeTexts(View view, PrintWriter writer) {
        // isShown is false when the view or any ancestor is not visible, so a whole hidden subtree
        // is skipped at its root.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Texts are trimmed and newlines become spaces, so each view yields exactly one
                // line; empty or whitespace-only texts yield none.
                writer.println(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), writer);
            }
        }
    }
}
