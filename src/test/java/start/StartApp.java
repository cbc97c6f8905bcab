package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.keys.SyncFacade;
import stub.server.BackendStub;

/**
 * The start command (README): runs the app under Robolectric as Android's host would, with the stand-in
 * server: the manifest's Application, the launcher activity, then, after the user agrees on the consent
 * panel, the screens that the app opens. Prints each screen's class and its visible texts.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  | ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    @Test
    public void run() throws Exception {
        BackendStub stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " (stand-in server " + stub.baseUrl() + ")");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        int agree = app.getResources().getIdentifier("textView1", "id", app.getPackageName());
        for (int i = 0; i < 200 && (activity.findViewById(agree) == null || !activity.findViewById(agree).isShown()); i++) {
            idle(10);
        }
        print(activity);
        View agreeButton = activity.findViewById(agree);
        if (agreeButton == null || !agreeButton.isShown()) {
            System.out.println("no consent panel shown");
            stub.stop();
            return;
        }
        System.out.println("-> agree");
        agreeButton.performClick();
        idle(20000);
        int screens = 0;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null && screens++ < 5;
                next = shadowOf(activity).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle(2000);
            print(activity);
        }
        stub.stop();
    }
}
