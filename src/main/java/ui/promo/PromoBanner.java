/*
 * Shows a promotional image over an activity once per install, as tracked by a preference flag.
 * One second after showBanner is called, it reads that flag on the main thread, loads an asset
 * image and rounds its corners with roundBitmap. It then adds the image as a full-screen clickable
 * overlay. The overlay fades in, holds, fades out and is then set to GONE. A tap opens a store
 * page chosen by the device language.
 */
package ui.promo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class PromoBanner {
    /**
     * Returns a new ARGB_8888 bitmap of the same size with corners rounded by radius pixels. The
     * source bitmap is not changed.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        // The output is always ARGB_8888 so the transparent corners keep an alpha channel,
        // whatever config the source uses.
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clears the new canvas to fully transparent so that only the rounded shape will carry
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Paints an opaque rounded rectangle as a mask. Its colour does not matter, because only
        // its alpha is used by the next step.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so the image shows inside the
        // rounded rectangle and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);



        return roundedBitmap;
    }
    public static void showBanner(final Activity activity){
        // The Runnable runs on the main looper one second after the call, so the view work happens
        // on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = activity.getApplicationContext();
                // The flag defaults to true, so the banner is shown on the first call ever for
                // this app. Because it is cleared at once, later calls do nothing.
                if(context.getSharedPreferences("test_key", Context.MODE_PRIVATE).getBoolean("first", true)){
                    // The flag is cleared before the asset is loaded, so an IOException below
                    // still counts as the one showing and is not retried.
                    context.getSharedPreferences("test_key", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();

                    ImageView imageView  = new ImageView(context);
                    AssetManager assetManager = context.getAssets();

                    // The asset is read as a bitmap stream whatever its name. On IOException the
                    // run ends before any view is added.
                    try (InputStream is = assetManager.open("aconnect-config.json")) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        imageView.setImageBitmap(roundBitmap(bitmap, 50));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    // The overlay fills the content area, and padding below keeps the image inset
                    // from the edges.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);


                        int width;
                        int height;
                        // From API 30 the activity's own Display is used, and older releases use
                        // the window manager's default display.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            width = activity.getDisplay().getWidth();
                            height = activity.getDisplay().getHeight();
                        } else {
                            width = activity.getWindowManager().getDefaultDisplay().getWidth();
                            height = activity.getWindowManager().getDefaultDisplay().getHeight();
                        }

                        // Insets each side by a twentieth of the display size. For example, a
                        // 1080x1920 display gives 54 px left and right and 96 px top and bottom.
                        imageView.setPadding(width / 20, height / 20, width / 20, height / 20);



                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A positive translationZ lifts the overlay above sibling views with no
                        // elevation on Lollipop and later.
                        imageView.setTranslationZ(1.0f);
                    }
                    // The generated id lets the fade-out listener find this view again later.
                    final int id = View.generateViewId();
                    imageView.setId(id);
                    // Starts fully transparent so the fade-in begins from invisible.
                    imageView.setAlpha(0f);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String uri;
                            // Russian, Ukrainian and Belarusian share one page, Chinese has its
                            // own, and every other language falls back to the default store.
                            switch (Locale.getDefault().getLanguage()) {
                                case "ru":
                                case "uk":
                                case "be":
                                    uri = "https://mods-ru.example/";
                                    break;
                                case "zh":
                                    uri = "https://mods-cn.example/";
                                    break;
                                default:
                                    uri = "https://mods-store.example/";
                                    break;
                            }

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            activity.startActivity(browserIntent);
                        }
                    });
                    activity.addContentView(imageView, layoutParams);
                    // Timeline: a 1 s fade-in, then a 2.5 s hold from the fade-out's start delay,
                    // then a 1 s fade-out. The image is thus gone about 4.5 s after it is added,
                    // or 5.5 s after showBanner.
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).setDuration(1000);
                    Animator fadeOutAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).setDuration(1000);
                    fadeOutAnimator.setStartDelay(2500);
                    fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            try {
                                // Looks the view up by id. If it is no longer found, the resulting
                                // NullPointerException is swallowed.
                                View view = activity.findViewById(id);
                                view.setVisibility(View.GONE);
                            }catch(NullPointerException e){

                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    AnimatorSet animatorSet = new AnimatorSet();
                    // play(...).before(...) makes the fade-out and its start delay begin only
                    // after the fade-in finishes.
                    animatorSet.play(fadeInAnimator).before(fadeOutAnimator);
                    animatorSet.start();
                }
            }
        }, 1000);
    }
}
