/*
 * Checks what each screen shows and where its buttons lead by building the real screen activities
 * under Robolectric and reading their views, assets and started intents. It also holds the
 * package-private helpers that RulesTest imports. show builds a screen through its full lifecycle,
 * tap clicks a component's view so the normal event dispatch runs, and nextScreen takes the next
 * started activity off the application's queue. Because nextScreen consumes one intent per call,
 * each check calls it once after each tap that opens a screen.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;
import gnu.mapping.SimpleSymbol;
import kawa.lib.misc;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs: each screen's look, and where each button leads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * setup() drives create, start and resume, so onCreate has built the screen through $define
     * before the activity is returned.
     */
    static <T extends Form> T show(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Reads the public component field of that name by reflection and clicks its view, which
     * raises Click as a user tap would; a name that is not a public field throws
     * NoSuchFieldException.
     */
    static void tap(Form screen, String button) throws ReflectiveOperationException {
        ((AndroidViewComponent) screen.getClass().getField(button).get(screen)).getView().performClick();
    }

    /** The class name of the screen started since the last call, or null. */
    static String nextScreen() {
        // Each call removes the intent it returns, so a second call after one started screen gives
        // null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The symbol is interned, so it is the same object the screens bind names under and can be
     * compared with assertSame.
     */
    static SimpleSymbol symbol(String name) {
        return misc.string$To$Symbol(name);
    }

    /**
     * Only for components whose view is a TextView; any other view fails the cast.
     */
    private static TextView text(AndroidViewComponent component) {
        return (TextView) component.getView();
    }

    private static ViewGroup.LayoutParams size(AndroidViewComponent component) {
        return component.getView().getLayoutParams();
    }

    /**
     * Resets the static REPL flag that liveBuildGivesTheSameScreens turns on, even when that test
     * fails midway.
     */
    @After
    public void leaveTheRepl() {
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    @Test
    public void appStartsAtScreen1WhichOpensPhoneAndCalendar() throws Exception {
        // Resolves the launcher activity from the package's manifest, showing that Screen1 is the
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("valvadex.ai_hemeshchadalavada.ElderlyCompanion");
        assertEquals(Screen1.class.getName(), launch.getComponent().getClassName());
        Screen1 home = show(Screen1.class);
        assertEquals("ElderlyCompanion", home.getTitle().toString());
        assertEquals("Family Phone", text(home.Button1).getText().toString());
        assertEquals("Doctor's Appointment", text(home.Button2).getText().toString());
        tap(home, "Button1");
        assertEquals(phone.class.getName(), nextScreen());
        tap(home, "Button2");
        assertEquals(calendar.class.getName(), nextScreen());
    }

    @Test
    public void phoneShowsTheFamilyPhotos() {
        phone screen = show(phone.class);
        assertEquals("Family Phone", screen.getTitle().toString());
        TextView title = text(screen.Label1);
        assertEquals("Family Phone", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(40f, title.getTextSize(), 0.01);
        assertEquals(0xFF0000FF, title.getCurrentTextColor());
        TextView hint = text(screen.Label2);
        assertEquals("Click on the Images to call", hint.getText().toString());
        assertEquals(Typeface.BOLD_ITALIC, hint.getTypeface().getStyle());
        assertEquals(20f, hint.getTextSize(), 0.01);
        Button[] photos = {screen.son, screen.grandson, screen.d, screen.gd};
        // images and radii line up with photos by index; only the second photo's outline has a
        // corner radius, 20, the rounded shape.
        String[] images = {"dad.png", "son.png", "grand.png", "daughter.png"};
        float[] radii = {0, 20, 0, 0};
        for (int i = 0; i < photos.length; i++) {
            View view = photos[i].getView();
            assertEquals(images[i], photos[i].Image());
            // A readable image gives the view a background, and any shape other than the default
            // turns on clipping to its outline.
            assertTrue(view.getBackground() != null && view.getClipToOutline());
            assertEquals(150, size(photos[i]).width);
            assertEquals(150, size(photos[i]).height);
            Outline outline = new Outline();
            view.getOutlineProvider().getOutline(view, outline);
            assertEquals(radii[i], outline.getRadius(), 0.01);
        }
        assertEquals("output-onlinepngtools(1).png", screen.Button1.Image());
        assertEquals(60, size(screen.Button1).width);
        assertEquals(50, size(screen.Button1).height);
        View page = screen.VerticalArrangement1.getView();
        assertEquals(0xFFCCCCCC, ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
    }

    @Test
    public void photoButtonsOpenFamily() throws Exception {
        phone screen = show(phone.class);
        for (String photo : new String[] {"son", "grandson", "d", "gd"}) {
            tap(screen, photo);
            // Every photo leads to family; the message names the photo whose tap failed.
            assertEquals(photo, family.class.getName(), nextScreen());
        }
    }

    @Test
    public void button1OfEachScreenOpensScreen1() throws Exception {
        // Button1 on each of these screens starts Screen1 as a new activity.
        for (Class<? extends Form> type : java.util.List.of(phone.class, family.class, calendar.class)) {
            tap(show(type), "Button1");
            assertEquals(type.getSimpleName(), Screen1.class.getName(), nextScreen());
        }
    }

    @Test
    public void familyShowsGoBackOnItsBackground() {
        family screen = show(family.class);
        assertEquals("Family", screen.getTitle().toString());
        assertEquals("call.png", screen.BackgroundImage());
        // Content child 0 is the form's column layout, which the background image is set on.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
        TextView back = text(screen.Button1);
        assertEquals("Go Back", back.getText().toString());
        assertEquals(Typeface.BOLD, back.getTypeface().getStyle());
        assertEquals("sans-serif", shadowOf(back.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void calendarShowsTheBackButtonAndLoadsItsHomeUrl() {
        calendar screen = show(calendar.class);
        assertEquals("Doctor's Appointment - Use < > to move", screen.getTitle().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size(screen.HorizontalArrangement1).width);
        assertSame(screen.HorizontalArrangement1.getView(), screen.Button1.getView().getParent());
        assertEquals("output-onlinepngtools(1).png", screen.Button1.Image());
        assertEquals(60, size(screen.Button1).width);
        View web = screen.WebViewer1.getView();
        assertSame(screen.HorizontalArrangement1.getView().getParent(), web.getParent());
        // Robolectric's shadow records the last URL the web view was told to load, which here is
        // the screen's home URL.
        assertEquals("https://teamup.com/YOUR_CALENDAR_KEY\\", shadowOf((WebView) web).getLastLoadedUrl());
    }

    @Test
    public void liveBuildGivesTheSameScreens() throws Exception {
        // With the flag on, each screen builds along its REPL path; the checks below repeat the
        // main outcomes to show both paths agree.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        Screen1 home = show(Screen1.class);
        assertEquals("ElderlyCompanion", home.getTitle().toString());
        assertEquals("Doctor's Appointment", text(home.Button2).getText().toString());
        tap(home, "Button2");
        assertEquals(calendar.class.getName(), nextScreen());
        phone screen = show(phone.class);
        assertEquals("Family Phone", text(screen.Label1).getText().toString());
        assertEquals("daughter.png", screen.gd.Image());
        assertSame(screen.HorizontalArrangement2.getView(), screen.gd.getView().getParent());
        tap(screen, "gd");
        assertEquals(family.class.getName(), nextScreen());
        family relatives = show(family.class);
        assertEquals("call.png", relatives.BackgroundImage());
        tap(relatives, "Button1");
        assertEquals(Screen1.class.getName(), nextScreen());
        calendar appointments = show(calendar.class);
        assertEquals("https://teamup.com/YOUR_CALENDAR_KEY\\", shadowOf((WebView) appointments.WebViewer1.getView()).getLastLoadedUrl());
        tap(appointments, "Button1");
        assertEquals(Screen1.class.getName(), nextScreen());
        // Every started screen was consumed by a check above, so no tap started more than one.
        assertNull(nextScreen());
    }
}
