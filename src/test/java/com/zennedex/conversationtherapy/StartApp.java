/*
 * Steps the launch through AppHost one stage at a time, so each screen can be drawn to a PNG right
 * after it appears.
 */
package com.zennedex.conversationtherapy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennedex.conversationtherapy.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn test -Dtest=StartApp): launches the launcher activity under
 * Robolectric, goes through the splash and saves a PNG of each screen it reaches into screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-land-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // Set -Dscreens.dir to write elsewhere; a relative path resolves against the working
        // directory.
        File dir = new File(System.getProperty("screens.dir", "screens"));
        dir.mkdirs();
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER));
        // Captured before the services that the splash asked for are run.
        save(splash, new File(dir, "1-splash.png"));
        AppHost.runStartedServices();
        // Waits up to 20 s for the activity that the splash starts, failing with an AssertionError
        // if none comes.
        Activity main = AppHost.follow(splash);
        save(main, new File(dir, "2-main.png"));
        System.out.println("Screens saved in " + dir.getAbsolutePath());
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
