/*
 * Runs once in Robolectric's native graphics mode. start() resolves the launcher from the package
 * manager, builds and fully sets up that activity and drains the main looper. It then reads the
 * window's decor view twice: once through printTexts, and once by drawing it into a bitmap.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the app's start on its host, Robolectric (see README). It finds the launcher
 * activity in the manifest, starts it, prints the texts on the screen and writes a PNG of the
 * window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers DeviceMediaStore under the media store authority before any activity starts,
        // so MediaStore queries made during startup reach it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws when the manifest declares no launcher activity
        // for the package.
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        final Class<? extends Activity> type =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the launcher intent explicit; setup() carries the activity through
        // create, start, resume and becoming visible.
        final Activity activity = Robolectric.buildActivity(type,
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // Runs the tasks posted to the main looper during startup, so their effects appear before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + type.getName() + ", title: " + activity.getTitle());
        final View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        final Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/app-start.png");
    }

    private static void printTexts(View view) {
        // isShown skips texts hidden by their own or an ancestor's visibility; a TextView is
        // printed as a leaf and is never descended into.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

}
