/*
 * Checks on Robolectric when DownloadNotice shows its toast, and that the toast's text depends on
 * the default locale.
 */
package com.app.notice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.LorneZa.Entomophobia.MainActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadNoticeTest {
    private static void start() {
        Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void toastFromTheThirdStartOn() {
        // Each start builds a new MainActivity whose onCreate calls showDownloadToast. Starts one
        // and two must show nothing, and the third must show exactly one toast.
        start();
        start();
        assertEquals(0, ShadowToast.shownToastCount());
        start();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void russianTextDiffersFromTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Three calls come first because the first test expects no toast before the third call, so
        // only then is there a latest toast to compare.
        for (int call = 0; call < 3; call++) {
            DownloadNotice.showDownloadToast(context);
        }
        String other = ShadowToast.getTextOfLatestToast();
        // This changes the process-wide default and is not restored afterwards.
        Locale.setDefault(new Locale("ru"));
        DownloadNotice.showDownloadToast(context);
        assertNotEquals(other, ShadowToast.getTextOfLatestToast());
    }
}
