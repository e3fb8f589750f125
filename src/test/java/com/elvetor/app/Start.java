/*
 * Starts the app, logs the visible texts of the splash and main screens, and renders each screen
 * into a 1080x1920 PNG under target/screens. NATIVE graphics mode makes Robolectric draw real
 * pixels into the bitmap.
 */
package com.elvetor.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part only. It starts the app's launcher activity under
 * Robolectric against the stand-in server, follows it to the main screen, and prints and saves
 * each screen. Run with: mvn -B test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity main = startApp();
        // splash is the base class's field holding the splash activity from the launch.
        show("splash", splash);
        // More than 200 characters of visible text is taken as a sign that the main screen has its
        // content.
        waitFor(() -> texts(main.getWindow().getDecorView(), new StringBuilder()).length() > 200);
        // This is a real-time pause before the final wait and capture.
        Thread.sleep(1500);
        waitFor(() -> true);
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")\n" + texts(root, new StringBuilder()));
        // Exact measure specs force the decor view to 1080x1920 whatever the window reports, and
        // layout then gives it the same bounds as the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens when it is missing. If that fails, the FileOutputStream
        // below throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /**
     * Walks the tree depth first and stops at any view that is not VISIBLE, skipping its whole
     * subtree. Buttons are TextViews too, so their labels are included, one text per line.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
