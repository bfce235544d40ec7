/*
 * Boots the app through the launch intent its package manager gives. It idles 2300 ms of
 * main-looper time, then prints the visible screen depth-first: texts as [text] and images by
 * their id's entry name.
 */
package com.zalsatec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app on the Android host here, Robolectric: the launcher's intent boots MainActivity,
 * the menu's reveal runs its course, and what the menu shows is printed.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        App.host();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalsatec");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper(2300, TimeUnit.MILLISECONDS);
        System.out.println(launcher.getSimpleName() + " shows:");
        print(menu.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so they print as text; an ImageButton is an ImageView and
        // prints as an image.
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ImageView) {
            // Android throws Resources.NotFoundException here for an image view that has no id.
            String name = view.getResources().getResourceEntryName(view.getId());
            System.out.println("  (image " + name + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
