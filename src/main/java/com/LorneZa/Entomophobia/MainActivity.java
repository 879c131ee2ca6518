/*
 * Runs the mod's start-up from the launcher activity's onCreate: the mod menu first, then the
 * promo banner, then the download toast.
 */
package com.LorneZa.Entomophobia;

import android.app.Activity;
import android.os.Bundle;

import com.app.notice.util.DownloadNotice;

import ru.rendano.Initialization;
import ui.promo.PromoBanner;

public class MainActivity extends Activity {
    /**
     * The game's activity as far as this project holds it: the game and its engine are not part of
     * it. On start it runs the injected code as the game does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity throws SuperNotCalledException if a subclass's onCreate does not call this.
        super.onCreate(savedInstanceState);
        Initialization.start(this);
        PromoBanner.showBanner(this);
        DownloadNotice.showDownloadToast(this);
    }
}
