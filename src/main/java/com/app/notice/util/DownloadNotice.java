/*
 * Shows a long toast only from the third call onward. The first call sets flag 1 in the "check"
 * preferences and the second call sets flag 2. Each later call decodes one of two Base64 messages
 * and shows it. The message is chosen by locale.
 */
package com.app.notice.util;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class DownloadNotice {
    /**
     * Compares case-insensitively against "ru" and "ua" only, so any other language code gets the
     * second message.
     */
    private static boolean isRussianLocale() {
        String language = Locale.getDefault().getLanguage();
        return "ru".equalsIgnoreCase(language) || "ua".equalsIgnoreCase(language);
    }
    public static String decodeBase64(String encodedString) {
        // The decoded bytes become a String using the platform default charset.
        byte[] decodedBytes = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
        return new String(decodedBytes);
    }
    public static void showDownloadToast(Context context) {
        // Key suffixes 1 and 2 act as a call counter: call 1 sets flag 1, call 2 sets flag 2, and
        // call 3 and every later call show the toast.
        if(context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_mYDmMFWSNDXSTUxSgI" + 1,false)){
            if(context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_mYDmMFWSNDXSTUxSgI" + 2,false)){
                Toast.makeText(context, decodeBase64(
                        isRussianLocale()
                                ? "0KHQumHRh9Cw0L3QviDRgSDQsG5kctC+0LXQtWQucnUu"
                                : "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ"
                ), Toast.LENGTH_LONG).show();
            }else{ context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_mYDmMFWSNDXSTUxSgI" + 2, true).apply(); }
        }else{ context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_mYDmMFWSNDXSTUxSgI" + 1, true).apply(); }
    }
}
