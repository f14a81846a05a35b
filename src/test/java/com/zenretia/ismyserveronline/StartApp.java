/*
 * Starts MainActivity under Robolectric with native graphics at a fixed phone size, prints each
 * visible non-empty text in view-tree order and writes the screen as a PNG. The main looper is
 * idled before the tree is read, so posted layout and data work has landed. printTexts walks
 * depth-first and skips a whole branch whose root is not VISIBLE.
 */
package com.zenretia.ismyserveronline;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretia.ismyserveronline.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric as the host starts App (TestApp) and MainActivity,
 * prints the texts on the screen and saves a PNG of it. Not a test of its own (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("--- screen texts ---");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. In this configuration the display is
        // 822 by 1782 pixels (411 and 891 dp at density 2).
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder two levels above the classpath copy of robolectric.properties is taken as the
        // build folder. new File(URI) throws if the resource is not a plain file.
        File buildDir = new File(StartApp.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        File png = new File(System.getProperty("start.png", new File(buildDir, "start-screen.png").getPath()));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screen saved to " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
