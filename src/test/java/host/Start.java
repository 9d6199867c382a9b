/*
 * Runs as a single Robolectric test that the host's start command invokes through the system
 * properties activity and extras. Every value in extras becomes a String extra on the intent. The
 * launcher activity is used when activity is empty. Output is a "== class" line followed by one
 * line per visible, non-empty text in depth-first order of the view tree.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.TestSupport;

import hospital.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start command: starts the backend stand-in, opens a screen as Android's
 * `am start` would (the launcher, or -Dactivity=CLASS with -Dextras=key=value,...) and prints the
 * texts that it shows once its requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HospitalServer server = TestSupport.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // getLaunchIntentForPackage returns null when the app has no launcher activity, which
        // would fail at getComponent below.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // Entries without "=" are skipped, and only the first "=" splits, so "a=b=c" gives key a
        // and value "b=c".
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // The class comes from the intent's component, so launcher and named screens are built the
        // same way. A class that isn't an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // There is no condition to wait for on an arbitrary screen, so the loop idles for a fixed
        // 1.5 s in 50 ms steps. Texts arriving later are not printed.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        System.out.println("== " + cls.getName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // Returning here skips the view's whole subtree, so children of a hidden parent are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
