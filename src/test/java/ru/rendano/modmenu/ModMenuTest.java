/*
 * Drives EEMenu through the views it leaves in its static fields after MainActivity starts. The
 * main looper is idled after every click so that posted work, such as dialogs and started
 * activities, has run before the asserts.
 */
package ru.rendano.modmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.LorneZa.Entomophobia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ModMenuTest {
    /**
     * JUnit makes a new instance per test method, so each test starts a fresh MainActivity and
     * thereby a fresh EEMenu.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View panelButton(int index) {
        // Child 0 is Back and child 1 is Site, in the order the EEMenu constructor adds them.
        return ((ViewGroup) EEMenu.menuPanel).getChildAt(index);
    }

    @Test
    public void resetGoesBackToTheTabList() {
        click(EEMenu.listLayout.getChildAt(1));
        assertEquals(View.GONE, EEMenu.listLayout.getVisibility());
        assertEquals(View.VISIBLE, EEMenu.menuPanel.getVisibility());

        click(panelButton(0));
        assertEquals(View.VISIBLE, EEMenu.listLayout.getVisibility());
        // After the reset the list must hold exactly one button per item, not a second set.
        assertEquals(EEMenu.menuItems.length, EEMenu.listLayout.getChildCount());
        assertEquals(View.GONE, EEMenu.menuPanel.getVisibility());
        assertEquals(-1, EEMenu.selection);
    }

    /**
     * Opens the tab, presses Site and then the dialog's Open. It then presses Back so the next
     * call starts from the tab list again, and returns the URL of the activity that Open started.
     */
    private String openSite(int tab) {
        click(EEMenu.listLayout.getChildAt(tab));
        click(panelButton(1));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(panelButton(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The flags are compared for equality, so FLAG_ACTIVITY_NEW_TASK must be the only flag
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        return intent.getDataString();
    }

    @Test
    public void siteButtonOpensTheOpenTabsSite() {
        // Tab 0 is "Debug" and tab 1 is "Downloads", in menuItems order.
        assertEquals("https://localhost", openSite(0));
        assertEquals("https://downloads-portal.example", openSite(1));
    }
}
