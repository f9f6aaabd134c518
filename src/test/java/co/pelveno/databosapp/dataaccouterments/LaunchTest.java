/*
 * Resolves the app's launcher entry the way a home screen would, checks that it is the login
 * screen, then builds that activity under Robolectric and prints the text of its visible views.
 * One MAIN/LAUNCHER intent serves both as the package-manager query and as the start intent of the
 * built activity, and the window's decor view is handed to the recursive describe helper.
 */
package co.pelveno.databosapp.dataaccouterments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.pelveno.databosapp.dataaccouterments.molde.LoginInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER screen, and prints what it shows. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        // setPackage limits the lookup to this app, so a launcher activity of another installed
        // package cannot be chosen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, so a manifest without a MAIN/LAUNCHER
        // entry ends in a NullPointerException on the next line rather than a failed assertion.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(LoginInActivity.class.getName(), info.activityInfo.name);

        // Loads the class by the resolved name instead of naming LoginInActivity, so the screen
        // started is the one the manifest declares; asSubclass throws if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window; without it isShown() stays false and both the assertion
        // and the walk below would see nothing.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().visible().get();
        assertTrue(activity.findViewById(R.id.login).isShown());
        StringBuilder shown = new StringBuilder();
        describe(activity.getWindow().getDecorView(), shown);
        System.out.println(activity.getClass().getSimpleName() + " shows:\n" + shown);
    }

    /**
     * Depth-first walk that writes one line per shown TextView, buttons and edit fields included;
     * a hidden view returns at once, so its whole subtree is skipped. Empty text prints the hint
     * in parentheses, and a missing hint prints "(null)".
     */
    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
