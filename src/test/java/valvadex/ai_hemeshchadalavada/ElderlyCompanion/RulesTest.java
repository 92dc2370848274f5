/*
 * Checks, on each of the four screens, the rules behind dispatch and error handling rather than
 * what the screens show. Handlers are swapped in by binding Kawa procedures into a screen's
 * environment under names such as Button1$Click. A real tap or a direct call then drives the
 * screen's code. The outcome is read back from the recorded arguments, the latest alert dialog and
 * the next started activity. The helpers show, tap, symbol and nextScreen come from ScreensTest,
 * so the started-activity queue and the latest alert are shared state that each step must consume
 * or reset in order.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvadex.ai_hemeshchadalavada.ElderlyCompanion.ScreensTest.nextScreen;
import static valvadex.ai_hemeshchadalavada.ElderlyCompanion.ScreensTest.show;
import static valvadex.ai_hemeshchadalavada.ElderlyCompanion.ScreensTest.symbol;
import static valvadex.ai_hemeshchadalavada.ElderlyCompanion.ScreensTest.tap;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules that the jobs rest on, in each screen's own code. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Screen1 must stay first and phone second: the building check picks index 1 for Screen1 and
     * index 0 for every other screen, so a different screen always becomes active.
     */
    private static final List<Class<? extends Form>> SCREENS = List.of(Screen1.class, phone.class, family.class, calendar.class);

    /**
     * Only applyN is overridden, so the lambda receives the call's arguments as one array.
     */
    private static Procedure procedure(Function<Object[], Object> body) {
        return new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                return body.apply(args);
            }
        };
    }

    /**
     * Keeps each call's argument array in order; it returns the result of List.add, so the handler
     * always yields true.
     */
    private static Procedure recorder(List<Object[]> calls) {
        return procedure(args -> calls.add(args));
    }

    /**
     * Returns the latest dialog even when an earlier step raised it, which is why the building
     * check resets the shadow between its two alerts.
     */
    private static AlertDialog alertTitled(String title) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert for " + title, alert);
        assertEquals(title, shadowOf(alert).getTitle().toString());
        return alert;
    }

    /**
     * The flag is a static on runtime, so a test that turns it on and then fails would leave later
     * tests building in REPL mode without this reset.
     */
    @After
    public void leaveTheRepl() {
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    @Test
    public void failingHandlersAreReported() throws Exception {
        for (Class<? extends Form> type : SCREENS) {
            Form screen = show(type);
            // A throw from the bound handler escapes the tap's dispatch, and the screen reports it
            // as a Runtime Error alert carrying the exception's message.
            screen.addToFormEnvironment(symbol("Button1$Click"), procedure(args -> {
                throw new IllegalStateException("no line");
            }));
            tap(screen, "Button1");
            AlertDialog alert = alertTitled("Runtime Error");
            assertEquals("no line", shadowOf(alert).getMessage().toString());
            assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
            alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            // The dialog's button click is delivered through a message on the main looper, so the
            // screen is only finishing once the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type.getSimpleName(), screen.isFinishing());

            screen = show(type);
            screen.addToFormEnvironment(symbol("Button1$Click"), procedure(args -> {
                // The second argument of YailRuntimeError becomes the alert's title.
                throw new YailRuntimeError("no such number", "Bad Number");
            }));
            tap(screen, "Button1");
            alertTitled("Bad Number");

            screen = show(type);
            List<Object[]> denied = new ArrayList<>();
            String form = type.getSimpleName();
            // The screen routes a PermissionException to its own PermissionDenied event, offered
            // under the form's simple name, so that name is registered and its handler bound
            // before the tap.
            EventDispatcher.registerEventForDelegation(screen, form, "PermissionDenied");
            screen.addToFormEnvironment(symbol(form + "$PermissionDenied"), recorder(denied));
            screen.addToFormEnvironment(symbol("Button1$Click"), procedure(args -> {
                throw new PermissionException("android.permission.CALL_PHONE");
            }));
            tap(screen, "Button1");
            // One call with the failing component, the event name and the permission; because a
            // handler took it, Form.PermissionDenied raises no alert.
            assertEquals(form, 1, denied.size());
            assertEquals(List.of(screen.getClass().getField("Button1").get(screen), "Click", "android.permission.CALL_PHONE"), List.of(denied.get(0)));
        }
    }

    @Test
    public void eventsReachTheBoundInstanceThenTheGenericHandler() throws Exception {
        for (Class<? extends Form> type : SCREENS) {
            Form screen = show(type);
            Object button = screen.getClass().getField("Button1").get(screen);
            List<Object[]> generic = new ArrayList<>();
            List<Object[]> ghost = new ArrayList<>();
            // The generic handler receives the component and the not-already-handled flag, not the
            // event's own arguments.
            screen.addToFormEnvironment(symbol("any$Button$Click"), recorder(generic));
            EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
            tap(screen, "Button1");
            assertNotNull(type.getSimpleName(), nextScreen());
            // FALSE because Button1's own handler ran and started Screen1, so the generic handler
            // is told the event was already handled.
            assertEquals(List.of(button, Boolean.FALSE), List.of(generic.get(0)));

            // Ghost was unbound at the tap, so it was unregistered: its handler no longer runs.
            screen.addToFormEnvironment(symbol("Ghost"), button);
            screen.addToFormEnvironment(symbol("Ghost$Click"), recorder(ghost));
            // An event from an instance that no longer stands under its name is ignored.
            screen.addToFormEnvironment(symbol("Button1"), new Object());
            tap(screen, "Button1");
            assertNull(type.getSimpleName(), nextScreen());
            assertEquals(0, ghost.size());
            // With no named handler run, the not-already-handled flag is TRUE; generic holds one
            // entry per tap.
            assertEquals(List.of(button, Boolean.TRUE), List.of(generic.get(1)));
        }
    }

    @Test
    public void errorsWhileBuildingAreReportedAndTheBuildGoesOn() {
        for (Class<? extends Form> type : SCREENS) {
            Form screen = show(type);
            // Another screen is now the active one, so the first one's own properties are not found.
            show(SCREENS.get(type == Screen1.class ? 1 : 0));
            // Rebuilds the first screen while another is active; the failure is reported and the
            // call still returns normally.
            screen.$define();
            assertTrue(shadowOf(alertTitled("Unknown Component")).getMessage().toString().contains(type.getSimpleName()));
            // Clears the latest dialog so the REPL run below must raise an alert of its own to
            // pass.
            ShadowAlertDialog.reset();
            // In the REPL the same failure stops the module body itself, and $define still binds the form.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
            screen.$define();
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
            alertTitled("Unknown Component");
            // Binding still happens on the REPL path: the screen is found under its own simple
            // name.
            assertSame(type.getSimpleName(), screen, screen.lookupInFormEnvironment(symbol(type.getSimpleName())));
        }
    }

    @Test
    public void moduleMethodsReachTheirMethodsBySelectorAndRefuseWrongTypes() throws Throwable {
        family relatives = show(family.class);
        // Given a second argument, the lookup returns it as the default for an unbound name, as
        // the next line shows.
        assertSame(relatives.Button1, relatives.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("Button1")));
        assertEquals("fallback", relatives.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Nobody"), "fallback"));
        // A plain string where a symbol is needed raises WrongType instead of being converted.
        assertThrows(WrongType.class, () -> relatives.lookup$Mnin$Mnform$Mnenvironment.apply1("Button1"));
        phone screen = show(phone.class);
        assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("gd")));
        assertEquals("Button", screen.get$Mnsimple$Mnname.apply1(screen.gd));
        assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("gd", null));
        calendar appointments = show(calendar.class);
        // calendar exposes the same procedures under other field names; lookupHandlerMethod takes
        // the component and event names as strings.
        assertSame(appointments.button1ClickMethod, appointments.lookupHandlerMethod.apply2("Button1", "Click"));
        assertThrows(WrongType.class, () -> appointments.isBoundInFormEnvironmentMethod.apply1(7));

        Object[] names = {symbol("Button1"), symbol("$Click")};
        // assertSame holds because Kawa interns symbols, so appending Button1 and $Click gives the
        // very symbol that symbol() returns for Button1$Click.
        assertSame(symbol("Button1$Click"), family.symbolAppend(names));
        assertSame(symbol("Button1$Click"), phone.symbolAppend(names));
        assertSame(symbol("Button1$Click"), calendar.symbolAppend(names));
        assertThrows(WrongType.class, () -> family.symbolAppend(new Object[] {"Button1"}));

        phone dialer = show(phone.class);
        formMethods(dialer, dialer.onCreate, dialer.process$Mnexception, dialer.dispatchEvent, dialer.dispatchGenericEvent);
        family photo = show(family.class);
        formMethods(photo, photo.onCreate, photo.process$Mnexception, photo.dispatchEvent, photo.dispatchGenericEvent);
        calendar diary = show(calendar.class);
        formMethods(diary, diary.onCreateMethod, diary.processExceptionMethod, diary.dispatchEventMethod, diary.dispatchGenericEventMethod);
    }

    /** The form's own methods, called as Scheme procedures with the arguments that their Java forms take. */
    private static void formMethods(Form screen, Procedure onCreate, Procedure processException, Procedure dispatchEvent, Procedure dispatchGenericEvent) throws Throwable {
        Object built = screen.getClass().getField("Button1").get(screen);
        // Building the screen again replaces the components in its fields, so Button1 is read
        // before and after, and the later calls use the new one.
        onCreate.apply1(null);
        Object button = screen.getClass().getField("Button1").get(screen);
        assertNotSame(built, button);
        processException.apply1(new IllegalStateException("no line"));
        assertEquals("no line", shadowOf(alertTitled("Runtime Error")).getMessage().toString());
        List<Object[]> generic = new ArrayList<>();
        screen.addToFormEnvironment(symbol("any$Button$Click"), recorder(generic));
        // Arguments go in the order of the Java dispatchGenericEvent: component, event name,
        // not-already-handled flag, argument array.
        dispatchGenericEvent.apply4(button, "Click", Boolean.FALSE, new Object[0]);
        assertEquals(List.of(button, Boolean.FALSE), List.of(generic.get(0)));
        // TRUE because the bound Button1$Click handler ran, and it started Screen1.
        assertEquals(Boolean.TRUE, dispatchEvent.apply4(button, "Button1", "Click", new Object[0]));
        assertNotNull(screen.getClass().getSimpleName(), nextScreen());
        // The argument array must be an Object[]; a string in its place is refused with WrongType.
        assertThrows(WrongType.class, () -> dispatchEvent.apply4(button, "Button1", "Click", "no array"));
    }
}
