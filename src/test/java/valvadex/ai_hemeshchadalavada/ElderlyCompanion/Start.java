/*
 * Runs the app by hand as a JUnit test. It builds Screen1 and prints each screen's title,
 * background and the tree of its named components. It then follows the taps given in the taps
 * system property. After each tap it prints any alert still showing and, when the tap started an
 * activity, builds that one and continues on it. Each name in the list must therefore be a public
 * component field of the screen shown at that moment.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, the host's part: launches Screen1 under Robolectric and prints each screen shown.
 * With -Dtaps=Button1,son it taps those buttons in turn, each on the screen then shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = show(new Intent(RuntimeEnvironment.getApplication(), Screen1.class));
        // With no property, splitting the empty default gives one blank entry, which is skipped,
        // so only Screen1 is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank()) {
                continue;
            }
            System.out.println("> tap " + tap.trim());
            ((AndroidViewComponent) screen.getClass().getField(tap.trim()).get(screen)).getView().performClick();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // An alert already dismissed stays the latest dialog but is passed over.
            if (alert != null && alert.isShowing()) {
                System.out.println("alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
            }
            // Only one started intent is followed per tap; a second would be taken after the next
            // tap.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
            }
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Form screen = (Form) Robolectric.buildActivity(type, intent).setup().get();
        String background = screen.BackgroundImage();
        // The background part is left out when the screen has none.
        System.out.println("== " + type.getSimpleName() + ": \"" + screen.getTitle() + "\"" + (background.isEmpty() ? "" : ", background " + background));
        Map<View, String> names = new HashMap<>();
        // getFields gives every public field, components or not; a value that is not a component,
        // or is null, falls into the catch and stays unnamed.
        for (Field field : type.getFields()) {
            try {
                AndroidViewComponent component = (AndroidViewComponent) field.get(screen);
                names.put(component.getView(), field.getName() + ": " + field.getType().getSimpleName() + describe(component));
            } catch (ClassCastException | NullPointerException | IllegalAccessException e) {
                // Not a component.
            }
        }
        // Printing starts at the content root, so components appear in their layout order and
        // nesting.
        print(screen.findViewById(android.R.id.content), names, "");
        return screen;
    }

    private static String describe(AndroidViewComponent component) {
        View view = component.getView();
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        String image = component instanceof Button ? ((Button) component).Image() : "";
        return (text.isEmpty() ? "" : " \"" + text + "\"")
                + (image.isEmpty() ? "" : " image " + image)
                + (view instanceof WebView ? " url " + ((WebView) view).getUrl() : "");
    }

    /**
     * Only named views print and add a level of indent; unnamed containers such as the form's own
     * column are walked through without a line.
     */
    private static void print(View view, Map<View, String> names, String indent) {
        String name = names.get(view);
        if (name != null) {
            System.out.println(indent + name);
            indent += "  ";
        }
        // A WebView's own children are not components, so the walk stops at it.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), names, indent);
            }
        }
    }
}
