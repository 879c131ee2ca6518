/*
 * Checks the banner's timing, its store link per locale and the corner clearing of roundBitmap.
 * Frames are driven by the simulated clock, so delays and animations play out in time as on a
 * device.
 */
package ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LorneZa.Entomophobia.MainActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoBannerTest {
    @Before
    public void framesFollowTheClock() {
        // A paused choreographer delivers a frame only when the clock passes it, and advance()
        // moves the clock 16 ms at a time.
        ShadowChoreographer.setPaused(true);
    }

    private static void advance(int ms) {
        // The clock moves in whole 16 ms steps, so a duration that is not a multiple rounds up:
        // advance(900) runs 57 steps, or 912 ms.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static ViewGroup start() {
        // MainActivity sets no content view, so this frame's child 0 is the menu root that EEMenu
        // adds, and a shown banner becomes child 1.
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
    }

    private static String link(View banner) {
        banner.performClick();
        // The started activity is read from the application's shadow, not the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void bannerShowsOnceAfterASecondAndOpensTheStore() {
        ViewGroup content = start();
        advance(900);
        // At 912 ms no banner may be there yet. The next advance(200) runs 13 steps, bringing the
        // clock to 1120 ms, by which time it must be.
        assertEquals(1, content.getChildCount());
        advance(200);
        View banner = content.getChildAt(1);
        assertTrue(banner instanceof ImageView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("https://mods-store.example/", link(banner));

        advance(5000);
        // About five seconds later the banner must be hidden while staying in the layout.
        assertEquals(View.GONE, banner.getVisibility());

        ViewGroup second = start();
        advance(2000);
        // A second start in the same process must show no banner at all, even after 2 seconds.
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void bannerLinkFollowsTheLanguage() {
        ViewGroup content = start();
        advance(1100);
        // The locale changes after the banner is shown, so the link must be chosen at click time,
        // not when the banner is built.
        Locale.setDefault(new Locale("ru"));
        assertEquals("https://mods-ru.example/", link(content.getChildAt(1)));
        Locale.setDefault(Locale.CHINESE);
        assertEquals("https://mods-cn.example/", link(content.getChildAt(1)));
    }

    @Test
    public void roundBitmapKeepsSizeAndCentreAndClearsTheCorners() {
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // The result must keep the 100 by 60 size. Pixel (0,0) lies in a corner that must come out
        // transparent, while the centre (50,30) keeps the source red.
        Bitmap round = PromoBanner.roundBitmap(source, 20);
        assertEquals(100, round.getWidth());
        assertEquals(60, round.getHeight());
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.RED, round.getPixel(50, 30));
    }
}
