package com.brabelor.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.code.parser.EncryptionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command (README), not part of the test run: opens the app from its launcher as a user
 * would, lets the start settle, prints what the screen shows and saves a PNG of it. An optional
 * catalogue JSON file (-Dcatalogue=FILE) is first stored, encrypted, where the app caches its
 * catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The window is the screenshot's size, so layouts that the settling runs keep to it
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has its shared storage mounted; Robolectric reports it removed unless told.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String catalogue = System.getProperty("catalogue", "");
        if (!catalogue.isEmpty()) {
            String json = new String(Files.readAllBytes(Paths.get(catalogue)), StandardCharsets.UTF_8);
            File cached = new File(new DownloadHelper(app).getStrDefaultFolder()
                    + app.getString(R.string.Json_name_in_assets));
            cached.getParentFile().mkdirs();
            Files.write(cached.toPath(), EncryptionHelper.getInstance(app).encryptString(json)
                    .getBytes(StandardCharsets.UTF_8));
            System.out.println("Catalogue " + catalogue + " stored encrypted at " + cached);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        for (int quiet = 0, round = 0; quiet < 5 && round < 200; round++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View accept = dialog != null && dialog.isShowing()
                    ? dialog.findViewById(R.id.dialog_btn_accept) : null;
            if (accept != null) {
                System.out.println("Privacy policy shown; pressing Accept");
                accept.performClick();
                quiet = 0;
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        settle();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/screens/start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Runs what the main looper holds, moving its clock on a little so that delayed deliveries
     * (Picasso's batched images) arrive, and gives background loads a moment.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
