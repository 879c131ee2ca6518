/*
 * Runs the real launcher activity under Robolectric with native graphics. Each start is driven
 * frame by frame for about 2.5 simulated seconds, then its view tree is dumped and drawn. Static
 * state and the toast count carry over between the three starts in this one method. So start three
 * sees what the first two left, which is what makes the third start differ.
 */
package com.LorneZa.Entomophobia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on Robolectric, not a test: it asserts nothing. It starts the launcher activity
 * three times, as a player would, prints what each start shows and saves it to target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity comes from the manifest's launcher entry rather than being named here. If
        // no launcher is declared, launch is null and getComponent throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Frames come with the clock, as on a device, so that animations take their time; the
        // clock moves a frame at a time, since a paused frame only comes when the clock passes it.
        ShadowChoreographer.setPaused(true);
        for (int n = 1; n <= 3; n++) {
            Activity activity = Robolectric.buildActivity(main, launch).setup().get();
            // 16 ms is about one 60 Hz frame. The loop runs 157 steps (0 to 2496), so 2512 ms
            // pass, enough for the banner that PromoBannerTest expects after about a second.
            for (int ms = 0; ms < 2500; ms += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            System.out.println("Start " + n + " of " + main.getName() + ", toasts shown so far: " + ShadowToast.shownToastCount());
            View decor = activity.getWindow().getDecorView();
            print(decor, "  ");
            // createBitmap throws when either size is zero, so this relies on the decor having
            // been laid out while the looper idled above.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target folder must already exist, since FileOutputStream does not create
            // folders.
            try (FileOutputStream out = new FileOutputStream("target/start-" + n + ".png")) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Prints one line per view, depth first, with each level indented two more spaces. A line
     * holds the class name, the quoted text for TextViews (Buttons included), the visibility and
     * the alpha.
     */
    private static void print(View view, String indent) {
        // INVISIBLE is the only value left once VISIBLE and GONE are ruled out.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " " + visibility + " alpha " + view.getAlpha());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
