/*
 * Defines the first screen as an App Inventor Form whose Kawa module body, run, declares the
 * form's properties, two buttons and their Click handlers. In the REPL each piece is applied at
 * once; otherwise it is queued on the three list fields. $define later replays those queues: it
 * binds the form, registers events, forces the after-creation thunks, creates each Button, runs
 * its property thunk and initializes it. Handlers live in form$Mnenvironment under names like
 * Button1$Click, and dispatchEvent finds them there by component and event name.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The home screen, which the app opens at: Button1 opens phone and Button2 opens calendar. It is
 * built as family is: in the REPL each declaration in run takes effect at once, otherwise it is
 * queued and $define replays it.
 */
public class Screen1 extends Form implements Runnable {
    /**
     * Zero-argument procedures made in the constructor, which Screen1$frame.apply0 serves by
     * selector (1 to 3). Each serves both the REPL and the $define path.
     */
    static ModuleMethod formPropertiesThunk = null;
    /**
     * Like formPropertiesThunk, these are static, so each new Screen1 replaces them. The static
     * methods they reach do not depend on which frame made them.
     */
    static ModuleMethod button1PropertiesThunk = null;
    static ModuleMethod button2PropertiesThunk = null;
    static final SimpleSymbol CLICK_SYMBOL;
    static final SimpleSymbol BUTTON1_CLICK_SYMBOL;
    static final SimpleSymbol BUTTON2_CLICK_SYMBOL;
    static final SimpleSymbol TEXT_TYPE;
    static final LList OPEN_SCREEN_ARG_TYPES;
    /**
     * A fully qualified class name as a Scheme string: $define hands it to Invoke.make to build
     * each Button, and the REPL path passes it to addComponentWithinRepl.
     */
    static final FString BUTTON_CLASS_NAME;
    static final SimpleSymbol TEXT_PROPERTY;
    static final SimpleSymbol BUTTON1_SYMBOL;
    static final SimpleSymbol BUTTON2_SYMBOL;
    static final SimpleSymbol TITLE_PROPERTY;
    static final SimpleSymbol APP_NAME_PROPERTY;
    static final SimpleSymbol GET_MESSAGE_SYMBOL;
    static final SimpleSymbol FORM_NAME_SYMBOL;

    static {
        CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
        BUTTON1_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
        BUTTON2_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button2$Click").readResolve();
        TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
        // open-another-screen takes one text argument.
        OPEN_SCREEN_ARG_TYPES = LList.list1(TEXT_TYPE);
        BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
        TEXT_PROPERTY = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
        BUTTON1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
        BUTTON2_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button2").readResolve();
        TITLE_PROPERTY = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
        APP_NAME_PROPERTY = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
        GET_MESSAGE_SYMBOL = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
        // The form's own name: the container of both buttons and the name of its environment.
        FORM_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
    }

    public Button Button1;
    public Button Button2;
    /**
     * Maps symbols to the form, its components and its event handlers. Each run makes it fresh, so
     * anything bound earlier is dropped.
     */
    public Environment form$Mnenvironment;
    /**
     * Each queue grows by consing onto its front, so entries are newest-first until $define
     * reverses them.
     */
    public LList events$Mnto$Mnregister;
    public LList components$Mnto$Mncreate;
    public LList form$Mndo$Mnafter$Mncreation;

    /**
     * These are held as procedures rather than plain methods so the environment can store them and
     * Scheme.apply can invoke them with an event's arguments.
     */
    public final ModuleMethod Button1$Click;
    public final ModuleMethod Button2$Click;

    /**
     * Module body. It resets the environment and the queues, then applies each piece now (REPL)
     * or queues it for $define: the form properties, each button, its Click handler and event.
     */
    public final void run(CallContext callContext) throws Throwable {
        // Kept for the REPL branch, where each step's result is written out. When called through
        // run() this is VoidConsumer, so those results are discarded.
        Consumer consumer = callContext.consumer;
        // The runtime module body runs first, so its flags are in place before they are read
        // below.
        runtime.$instance.run();
        // The environment is named from FORM_NAME_SYMBOL, that is, Screen1.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME_SYMBOL));
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        // The test is identity with Boolean.FALSE, so any other value, null included, takes the
        // REPL branch.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(initFormProperties(), consumer);
        } else {
            // Wrapping the thunk in a Promise lets $define force it later, once the environment
            // exists, and a Promise runs its thunk at most once.
            this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        // The field stays null until $define creates the Button and stores it here by name.
        // Nothing in this class assigns it on the REPL branch.
        this.Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is added at once through the runtime, and then the handler
            // is bound and the event is registered against the runtime's current form rather than
            // this.
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYMBOL, BUTTON_CLASS_NAME, BUTTON1_SYMBOL, button1PropertiesThunk), consumer);
            runtime.addToCurrentFormEnvironment(BUTTON1_CLICK_SYMBOL, this.Button1$Click);
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            // Queues the entry (Screen1, the Button class name, Button1, thunk). $define reads the
            // container from position one, the class from two, the name from three and the thunk
            // from four.
            this.addToComponents(FORM_NAME_SYMBOL, BUTTON_CLASS_NAME, BUTTON1_SYMBOL, button1PropertiesThunk);
            this.addToFormEnvironment(BUTTON1_CLICK_SYMBOL, this.Button1$Click);
            // The pair (Button1 . Click) becomes a registration in $define. The handler itself is
            // found later by lookupHandler.
            this.addToEvents(BUTTON1_SYMBOL, CLICK_SYMBOL);
        }
        // Same steps as Button1, so Button2's entries sit in front of Button1's in each
        // newest-first queue.
        this.Button2 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYMBOL, BUTTON_CLASS_NAME, BUTTON2_SYMBOL, button2PropertiesThunk), consumer);
            runtime.addToCurrentFormEnvironment(BUTTON2_CLICK_SYMBOL, this.Button2$Click);
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button2", "Click");
        } else {
            this.addToComponents(FORM_NAME_SYMBOL, BUTTON_CLASS_NAME, BUTTON2_SYMBOL, button2PropertiesThunk);
            this.addToFormEnvironment(BUTTON2_CLICK_SYMBOL, this.Button2$Click);
            this.addToEvents(BUTTON2_SYMBOL, CLICK_SYMBOL);
        }
        runtime.initRuntime();
    }

    /**
     * Sets AppName and then Title, both to ElderlyCompanion coerced as text. Only the Title call's
     * result is returned.
     */
    static Object initFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(FORM_NAME_SYMBOL, APP_NAME_PROPERTY, "ElderlyCompanion", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME_SYMBOL, TITLE_PROPERTY, "ElderlyCompanion", TEXT_TYPE);
    }

    /**
     * This can only work once the Button exists, since the property is set through the component's
     * name; $define runs it after creation.
     */
    static Object initButton1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON1_SYMBOL, TEXT_PROPERTY, "Family Phone", TEXT_TYPE);
    }

    static Object initButton2Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON2_SYMBOL, TEXT_PROPERTY, "Doctor's Appointment", TEXT_TYPE);
    }

    /** Makes this form current, then opens phone. */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        // The argument list ("phone") has one item, matching the one type in
        // OPEN_SCREEN_ARG_TYPES. The last string is the primitive's name, passed along with the
        // call.
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("phone"), OPEN_SCREEN_ARG_TYPES, "open another screen");
    }

    /** Makes this form current, then opens calendar. */
    public Object Button2$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("calendar"), OPEN_SCREEN_ARG_TYPES, "open another screen");
    }

    /** Used to build generic handler names such as any$Button$Click. */
    public String getSimpleName(Object object) {
        // For a Button this gives "Button"; a null object throws NullPointerException.
        return object.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInventorCompatActivity.setClassicModeFromYail(true);
        super.onCreate(savedInstanceState);
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        // Requires run to have created the environment. A second put under the same name replaces
        // the earlier value.
        this.form$Mnenvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // Checks isBound first, so an unbound name, or an environment that does not exist yet,
        // yields defaultValue instead.
        return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
    }

    /** Boolean.FALSE, not null, is the not-found value. */
    public Object lookupInFormEnvironment(Symbol name) {
        return this.lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        // Unlike lookupInFormEnvironment there is no null check here, so this needs the
        // environment made by run.
        return this.form$Mnenvironment.isBound(name);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Stores the dotted pair (componentName . eventName); $define reads its car and cdr back
        // as strings.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /** The entry is (container type name thunk), read back by position in $define. */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Items here are Promises. $define reverses the list and forces each one, so they run in
        // the order they were added.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Builds the full event name from both names, keeping null as null, turns it into a symbol
        // and looks it up. The result must equal the symbol a handler was stored under, such as
        // Button1$Click, or Boolean.FALSE comes back.
        return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Shows an end-application alert, titled with a YailRuntimeError's own error type and
     * "Runtime Error" for anything else.
     */
    public void processException(Object ex) {
        try {
            // Calls getMessage on ex through Kawa's named-part lookup, so the call is resolved by
            // name on whatever object is passed.
            Object err = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
            String title = ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error";
            // A null message is passed on as null rather than as the text "null".
            RuntimeErrorAlert.alert(this, err == null ? null : err.toString(), title, "End Application");
        } catch (Throwable throwable) {
            // Anything the lookup or the alert throws leaves unchanged through rethrow, even
            // though this method declares no exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
        Symbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        // A name with no binding is unregistered for this event and reported as not handled.
        if (!this.isBoundInFormEnvironment(registeredSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
            return false;
        }
        // The handler runs only when the event comes from the very object bound under that name.
        if (this.lookupInFormEnvironment(registeredSymbol) == component) {
            try {
                // Example: a Click on Button1 looks up the symbol Button1$Click and applies the
                // stored ModuleMethod to args, turned into a list from index 0. The result is true
                // only when the handler returns without throwing.
                Scheme.apply.apply2(this.lookupHandler(registeredComponentName, eventName), LList.makeList(args, 0));
                return true;
            } catch (PermissionException e) {
                // Only the form's own PermissionNeeded event shows the error alert. Every other
                // case goes to PermissionDenied with the permission named in the exception.
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
                return false;
            } catch (Throwable t) {
                processException(t);
                return false;
            }
        }
        // Reached when the name is bound to some other object. In that case the registration is
        // left in place.
        return false;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Example: a Click from a Button looks up any$Button$Click. With no such binding the
        // lookup yields Boolean.FALSE and nothing runs.
        Object handler = this.lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName)));
        if (handler != Boolean.FALSE) {
            try {
                // The generic handler receives the component first, then notAlreadyHandled as a
                // Scheme boolean, then the event's own arguments.
                Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable t) {
                processException(t);
            }
        }
    }

    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                this.run();
            } catch (Exception e) {
                // A failure in the module body is shown, and $define still goes on with whatever
                // the queues hold.
                processException(e);
            }
            // Binding the form under "Screen1" makes it the container that component entries look
            // up.
            this.addToFormEnvironment(FORM_NAME_SYMBOL, this);
            // The events list is not reversed, so registrations go newest first: Button2's Click
            // before Button1's.
            for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                Object eventInfo = ((Pair) rest).getCar();
                EventDispatcher.registerEventForDelegation(this, lists.car.apply1(eventInfo).toString(), lists.cdr.apply1(eventInfo).toString());
            }
            try {
                // Reversed once here so that creation, property setting and initialization all
                // follow declaration order, Button1 before Button2.
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Form-level thunks, here the AppName and Title setting, are forced before any
                // component exists.
                for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    misc.force(((Pair) rest).getCar());
                }
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object componentInfo = ((Pair) rest).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    // The container symbol, Screen1 for both buttons, resolves to this form only
                    // because of the binding made above. Without that binding the lookup yields
                    // Boolean.FALSE.
                    Object container = this.lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Builds the named class with the container as the constructor argument, for
                    // example a Button inside this form.
                    Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), container);
                    // Sets the public field of the same name, such as Button1, so each component
                    // name must match a field of this class.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    this.addToFormEnvironment((Symbol) componentName, componentObject);
                }
                // Property thunks run only after every component exists and is bound, so a thunk
                // may refer to any of them by name. A thunk equal to Boolean.FALSE is skipped.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object initThunk = lists.cadddr.apply1(((Pair) rest).getCar());
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // Each component is read back from its field by name and initialized last, after
                // its properties are set.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    this.callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) rest).getCar())));
                }
            } catch (YailRuntimeError e) {
                this.processException(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /** Each selector number is a case that Screen1$frame switches on. */
    public Screen1() {
        ModuleInfo.register(this);
        Screen1$frame frame = new Screen1$frame();
        // owner must be set before any handler is applied, since selectors 4 and 5 call through
        // it.
        frame.owner = this;
        formPropertiesThunk = new ModuleMethod(frame, 1, null, 0);
        button1PropertiesThunk = new ModuleMethod(frame, 2, null, 0);
        button2PropertiesThunk = new ModuleMethod(frame, 3, null, 0);
        this.Button1$Click = new ModuleMethod(frame, 4, BUTTON1_CLICK_SYMBOL, 0);
        this.Button2$Click = new ModuleMethod(frame, 5, BUTTON2_CLICK_SYMBOL, 0);
    }

    @Override
    public void run() {
        // Runs the module body with its output discarded, then hands the saved consumer and any
        // failure to ModuleBody.runCleanup.
        CallContext context = CallContext.getInstance();
        Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        ModuleBody.runCleanup(context, failure, consumer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so even a checked Throwable passes out unwrapped.
        // The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
