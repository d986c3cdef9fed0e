/*
 * Drives one launch of the app against a server that lives only for this method. The server is
 * started first and its URL is published as a system property before the activity is built. The
 * finally block removes the property and stops the server, even if the launch fails. Once the main
 * looper has drained its queue, the screen's visible texts are printed in tree order, and the
 * screen is drawn into one bitmap. The latest showing dialog, if there is one, is drawn centred on
 * top of that bitmap.
 */
package healthcard.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.webservice.APIClient;

import healthcard.server.HealthCardServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here, where Robolectric is its host (README.md): it starts the stand-in server on
 * 127.0.0.1:3008, points the app at it, and launches the manifest's launcher activity with native
 * graphics, as a phone would; then it prints the texts of the first screen and saves that screen as
 * target/start.png. Run by {@code mvn -Pstart test}; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HealthCardServer server = new HealthCardServer("127.0.0.1", 3008).start();
        System.setProperty(APIClient.SERVER_PROPERTY, server.getUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, so this line then throws a NullPointerException.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the tasks still queued on the main looper after setup, such as posted UI work
            // or a dialog shown late, so that the printed texts and the image include them.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // The size comes from the laid-out decor view: at w360dp-h640dp-xhdpi (2 px per dp)
            // that is 720 by 1280 px. A width or height of 0 would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            System.out.println("Started " + launcher.getName() + " against " + server.getUrl() + "; its texts:");
            printTexts(screen);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                printTexts(window);
                // Centres the dialog on the screen: a 600 px wide dialog on the 720 px screen is
                // shifted (720 - 600) / 2 = 60 px to the right.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File png = new File("target/start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            System.clearProperty(APIClient.SERVER_PROPERTY);
            server.stop();
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is INVISIBLE or GONE is skipped
     * together with all its children, and TextViews with empty text are not printed.
     */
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
