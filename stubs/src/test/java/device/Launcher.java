// Stand-in for the device: under Robolectric it starts the launcher activity that the manifest
// declares, as a tap on the app's icon would, and prints what the screen then shows.
// Run: mvn -q test -Dtest=Launcher [-Dlaunches=N] (N launches in a row on one install).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The screen is fixed at 360 by 760 dp by the qualifiers below, whereas a real device brings its
 * own size and density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class Launcher {
    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = null;
        for (int launch = 1; launch <= Integer.getInteger("launches", 1); launch++) {
            if (controller != null) controller.pause().stop().destroy();
            int dialogsBefore = ShadowDialog.getShownDialogs().size();
            ShadowLog.clear();
            controller = Robolectric.buildActivity(start, intent).setup();
            Activity activity = controller.get();
            System.out.println("== launch " + launch + ": " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
            print(activity.getWindow().getDecorView(), "  ");
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (Dialog dialog : dialogs.subList(dialogsBefore, dialogs.size())) {
                if (!dialog.isShowing()) continue;
                System.out.println("  -- dialog on top:");
                print(dialog.getWindow().getDecorView(), "    ");
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.tag.startsWith("StartApp")) System.out.println("  -- ad stand-in: " + item.msg);
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception unnamed) {}
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        if (view instanceof RatingBar) line.append(" stars=").append(((RatingBar) view).getNumStars());
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (res > 0) line.append(" image=").append(view.getResources().getResourceEntryName(res));
        }
        boolean container = view instanceof ViewGroup && line.indexOf(" ") < 0;
        if (!container) System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), container ? indent : indent + "  ");
        }
    }
}
