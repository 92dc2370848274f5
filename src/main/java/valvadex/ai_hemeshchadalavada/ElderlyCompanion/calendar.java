/*
 * Defines an Android screen on the App Inventor runtime that shows a WebViewer and, inside a
 * horizontal arrangement, an image Button whose Click handler opens the screen named Screen1.
 * Setup happens in two phases. First, run() creates the form and global-variable environments.
 * Outside the REPL it also queues the form properties, component records, the Click binding and
 * its event in four cons lists. Then $define() drains those lists in a fixed order: it creates the
 * components, binds them to fields and names, and runs their initializers. At run time,
 * dispatchEvent and dispatchGenericEvent find handlers by symbol in the form environment and send
 * any failure to processException, which shows an alert.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The instance holds the screen's state: two environments, four pending-work lists that cons fills
 * newest-first, the component fields that $define assigns, and ModuleMethod handles through which
 * Scheme code calls back into this instance.
 */
public class calendar extends Form implements Runnable {
    public Boolean debugForm;
    /**
     * Maps the form's own name, each component name and handler names such as Button1$Click to
     * their objects. dispatchEvent resolves both components and handlers here. It stays null until
     * run() creates it.
     */
    public Environment formEnvironment;
    /**
     * Holds global variable values. $define fills it from globalVarsToCreate, which includes
     * *the-null-value*.
     */
    public Environment globalVarEnvironment;
    public Symbol formNameSymbolValue;
    /**
     * Holds pairs of (component symbol . event symbol), newest first. $define walks this list as
     * it is, while it reverses the other three queues.
     */
    public LList eventsToRegister;
    /**
     * Holds four-element lists (container symbol, class name, component symbol, init thunk or
     * FALSE), consed newest-first. $define reverses the list so a container is created before what
     * it holds, for example HorizontalArrangement1 before Button1.
     */
    public LList componentsToCreate;
    /**
     * Holds (symbol valueThunk) lists. $define applies each thunk with no arguments and binds the
     * result in globalVarEnvironment.
     */
    public LList globalVarsToCreate;
    /**
     * Holds promises that $define forces before it creates any component. Outside the REPL this
     * holds the promise for the form properties.
     */
    public LList formDoAfterCreation;
    /**
     * Each of these three fields is set to null in run(). $define then assigns it through SlotSet,
     * using the component symbol's name as the field name, so each field name must equal its
     * symbol's name exactly.
     */
    public WebViewer WebViewer1;
    public Button Button1;
    public HorizontalArrangement HorizontalArrangement1;
    /**
     * Each final ModuleMethod below is assigned once in the constructor and wraps a selector
     * number on the calendar$frame that points back at this instance. This lets Scheme code call
     * this instance's methods through them.
     */
    public final ModuleMethod getSimpleNameMethod;
    /**
     * Refers to the most recently defined instance. run() resets it to null and $define sets it
     * again after run() returns.
     */
    public static calendar calendar;
    public final ModuleMethod onCreateMethod;
    public final ModuleMethod androidLogFormMethod;
    public final ModuleMethod addToFormEnvironmentMethod;
    public final ModuleMethod lookupInFormEnvironmentMethod;
    public final ModuleMethod isBoundInFormEnvironmentMethod;
    public final ModuleMethod addToGlobalVarEnvironmentMethod;
    public final ModuleMethod addToEventsMethod;
    public final ModuleMethod addToComponentsMethod;
    public final ModuleMethod addToGlobalVarsMethod;
    public final ModuleMethod addToFormDoAfterCreationMethod;
    public final ModuleMethod sendErrorMethod;
    public final ModuleMethod processExceptionMethod;
    public final ModuleMethod dispatchEventMethod;
    public final ModuleMethod dispatchGenericEventMethod;
    public final ModuleMethod lookupHandlerMethod;
    /**
     * These static thunk handles start as null and get a value only when an instance is
     * constructed. run() captures them in Promises and component records, so the constructor must
     * have run first.
     */
    static ModuleMethod nullValueThunk;
    public final ModuleMethod defineMethod;
    static ModuleMethod formPropertiesThunk;
    static ModuleMethod arrangementInitRepl;
    static ModuleMethod arrangementInit;
    static ModuleMethod buttonInitRepl;
    static ModuleMethod buttonInit;
    public final ModuleMethod button1ClickMethod;
    static ModuleMethod webViewerInitRepl;
    static ModuleMethod webViewerInit;
    static {
        nullValueThunk = null;
        formPropertiesThunk = null;
        arrangementInitRepl = null;
        arrangementInit = null;
        buttonInitRepl = null;
        buttonInit = null;
        webViewerInitRepl = null;
        webViewerInit = null;
    }
    
    /**
     * Uses FALSE as the not-found marker. This is why dispatchGenericEvent compares the result
     * with Boolean.FALSE rather than with null.
     */
    public Object lookupInFormEnvironment(final Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }
    
    /**
     * These interned symbols and constants are built once in the static initializer further down.
     * Scheme code uses them as component, property and type names.
     */
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchGenericEventSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol getSimpleNameSymbol;
    static final FString webViewerClassName;
    static final SimpleSymbol homeUrlSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final FString webViewerReplClassName;
    static final SimpleSymbol clickSymbol;
    static final SimpleSymbol button1ClickSymbol;
    static final SimpleSymbol textSymbol;
    /**
     * Attaches a source position to the open-another-screen call so that errors raised by that
     * primitive can report a location.
     */
    static final PairWithPosition openAnotherScreenLocation;
    static final FString buttonClassName;
    /**
     * Button1 uses this value as its Width (60), and fiftyValue below as its Height (50).
     */
    static final IntNum sixtyValue;
    static final SimpleSymbol imageSymbol;
    static final IntNum fiftyValue;
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol button1Symbol;
    static final FString buttonReplClassName;
    static final FString arrangementClassName;
    static final SimpleSymbol numberSymbol;
    /**
     * HorizontalArrangement1 receives this value as its Width, coerced as a number.
     */
    static final IntNum fillParentSize;
    static final SimpleSymbol widthSymbol;
    static final SimpleSymbol horizontalArrangement1Symbol;
    static final FString arrangementReplClassName;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol sizingSymbol;
    static final SimpleSymbol booleanSymbol;
    static final SimpleSymbol showListsAsJsonSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol formNameSymbol;
    
    // Component property initializers; each pair holds the REPL and the packaged-app variant.
    static Object formProperties() throws Throwable {
        // Sets four form properties in order: AppName, ShowListsAsJson, Sizing and Title.
        // setAndCoerceProperty$Ex coerces each value to the named type, text or boolean. Only the
        // result of the Title call is returned. The REPL branch of run() makes the same four calls
        // directly.
        runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.appNameSymbol, "ElderlyCompanion", calendar.textSymbol);
        runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.showListsAsJsonSymbol, Boolean.TRUE, calendar.booleanSymbol);
        runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.sizingSymbol, "Responsive", calendar.textSymbol);
        return runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.titleSymbol, "Doctor's Appointment - Use < > to move", calendar.textSymbol);
    }
    
    /**
     * Sets HorizontalArrangement1's Width to fillParentSize. The non-REPL arrangementWidth below
     * makes the identical call.
     */
    static Object arrangementWidthRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(calendar.horizontalArrangement1Symbol, calendar.widthSymbol, calendar.fillParentSize, calendar.numberSymbol);
    }
    
    static Object arrangementWidth() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(calendar.horizontalArrangement1Symbol, calendar.widthSymbol, calendar.fillParentSize, calendar.numberSymbol);
    }
    
    /**
     * Sets Button1's Height to 50, its Image to an asset file name and its Width to 60. Only the
     * Width call's result is returned, and the non-REPL copy below behaves the same way.
     */
    static Object buttonPropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.heightSymbol, calendar.fiftyValue, calendar.numberSymbol);
        runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.imageSymbol, "output-onlinepngtools(1).png", calendar.textSymbol);
        return runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.widthSymbol, calendar.sixtyValue, calendar.numberSymbol);
    }
    
    static Object buttonProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.heightSymbol, calendar.fiftyValue, calendar.numberSymbol);
        runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.imageSymbol, "output-onlinepngtools(1).png", calendar.textSymbol);
        return runtime.setAndCoerceProperty$Ex(calendar.button1Symbol, calendar.widthSymbol, calendar.sixtyValue, calendar.numberSymbol);
    }
    
    /**
     * This handler is bound under the symbol Button1$Click in run(), which is the name
     * dispatchEvent looks up. setThisForm runs first so that the runtime acts on this form. Then
     * the open-another-screen primitive receives the one-element list ("Screen1") and
     * openAnotherScreenLocation for error reporting.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), openAnotherScreenLocation, "open another screen");
    }
    
    /**
     * Sets WebViewer1's HomeUrl as text. The REPL and non-REPL variants pass the same string.
     */
    static Object webViewerHomeUrlRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(calendar.webViewer1Symbol, calendar.homeUrlSymbol, "https://teamup.com/YOUR_CALENDAR_KEY\\", calendar.textSymbol);
    }
    
    static Object webViewerHomeUrl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(calendar.webViewer1Symbol, calendar.homeUrlSymbol, "https://teamup.com/YOUR_CALENDAR_KEY\\", calendar.textSymbol);
    }
    
    /**
     * dispatchGenericEvent uses this to build the any$<class>$<event> handler name; for a Button
     * it yields Button, giving any$Button$Click. A null argument throws NullPointerException.
     */
    public String getSimpleName(final Object object) {
        return object.getClass().getSimpleName();
    }
    
    /**
     * Turns on classic mode before super.onCreate so that the setting is already in place while
     * the Form sets itself up.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        AppInventorCompatActivity.setClassicModeFromYail(true);
        super.onCreate(bundle);
    }
    
    /**
     * The body is empty, so every call does nothing. Callers such as addToFormEnvironment still
     * format their message before they call it.
     */
    public void androidLogForm(final Object message) {
    }
    
    /**
     * Replaces any earlier binding of the same symbol. This needs run() to have created
     * formEnvironment, or the put throws NullPointerException.
     */
    public void addToFormEnvironment(final Symbol symbol, final Object value) {
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.formEnvironment, value));
        this.formEnvironment.put(symbol, value);
    }
    
    /**
     * Returns defaultValue both when formEnvironment does not exist yet and when the symbol is
     * unbound. A symbol bound to null returns null, not the default.
     */
    public Object lookupInFormEnvironment(final Symbol symbol, final Object defaultValue) {
        return (this.formEnvironment != null && this.formEnvironment.isBound(symbol)) ? this.formEnvironment.get(symbol) : defaultValue;
    }
    
    /**
     * Unlike the two-argument lookup, this one does not check formEnvironment for null, so it
     * needs run() to have executed first.
     */
    public boolean isBoundInFormEnvironment(final Symbol symbol) {
        return this.formEnvironment.isBound(symbol);
    }
    
    public void addToGlobalVarEnvironment(final Symbol symbol, final Object value) {
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.globalVarEnvironment, value));
        this.globalVarEnvironment.put(symbol, value);
    }
    
    /**
     * Prepends a (component . event) pair. The single non-REPL call in run() leaves the list as
     * ((Button1 . Click)).
     */
    public void addToEvents(final Object componentName, final Object eventName) {
        this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
    }
    
    /**
     * Prepends one creation record. $define reads the fields back with car (container), cadr
     * (class), caddr (name) and cadddr (init thunk), so their order here must not change.
     */
    public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
        this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
    }
    
    /**
     * Prepends a (var thunk) list. The thunk is evaluated only later, in $define, so it must not
     * depend on anything created after that point.
     */
    public void addToGlobalVars(final Object var, final Object valueThunk) {
        this.globalVarsToCreate = lists.cons(LList.list2(var, valueThunk), this.globalVarsToCreate);
    }
    
    /**
     * Prepends the thunk, so the list holds the newest first. $define reverses it, which forces
     * the thunks in the order they were added.
     */
    public void addToFormDoAfterCreation(final Object thunk) {
        this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
    }
    
    /**
     * Passes the error's string form to RetValManager, or null when error is null.
     */
    public void sendError(final Object error) {
        RetValManager.sendError((error == null) ? null : error.toString());
    }
    
    /**
     * Gets the message by looking up the exception's getMessage part and applying it with no
     * arguments, which works for any Throwable. The alert uses the YailRuntimeError's own error
     * type, or "Runtime Error" for any other exception. Any failure while showing the alert is
     * rethrown unchecked.
     */
    public void processException(final Object exception) {
        try {
            final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, calendar.getMessageSymbol));
            RuntimeErrorAlert.alert(this, (message == null) ? null : message.toString(), (exception instanceof YailRuntimeError) ? ((YailRuntimeError)exception).getErrorType() : "Runtime Error", "End Application");
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Returns true only when a handler ran without throwing. The registered name must be bound in
     * formEnvironment, and it must be bound to this same component object. Only then is the
     * handler named from the component and event applied to the arguments. Every other path
     * returns false.
     */
    @Override
    public boolean dispatchEvent(final Component component, final String registeredComponentName, final String eventName, final Object[] args) {
        final SimpleSymbol symbol = misc.string$To$Symbol(registeredComponentName);
        if (this.isBoundInFormEnvironment(symbol)) {
            // This is an identity comparison. When the name is bound to a different object, the
            // method returns false but leaves the event registered.
            if (this.lookupInFormEnvironment(symbol) == component) {
                final Object handler = this.lookupHandler(registeredComponentName, eventName);
                try {
                    // Turns the argument array into a Scheme list from index 0, and apply spreads
                    // that list as the handler's arguments.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                }
                catch (PermissionException ex) {
                    ex.printStackTrace();
                    if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                        this.processException(ex);
                    }
                    else {
                        this.PermissionDenied(component, eventName, ex.getPermissionNeeded());
                    }
                    return false;
                }
                catch (Throwable t) {
                    this.androidLogForm(t.getMessage());
                    t.printStackTrace();
                    this.processException(t);
                    return false;
                }
            }
            return false;
        }
        // Reached when the name is unbound. The event is unregistered so that later events under
        // this name are no longer delegated to this form.
        EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        return false;
    }
    
    @Override
    public void dispatchGenericEvent(final Component component, final String eventName, final boolean notAlreadyHandled, final Object[] args) {
        // The symbol is built as any$<simple class name>$<event>, for example any$Button$Click.
        // When the lookup gives FALSE, no generic handler exists and the event is skipped without
        // any report.
        final SimpleSymbol symbol = misc.string$To$Symbol(strings.stringAppend("any$", this.getSimpleName(component), "$", eventName));
        final Object handler = this.lookupInFormEnvironment(symbol);
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component, then notAlreadyHandled as a Scheme boolean,
                // then the event arguments. Unlike dispatchEvent, this path returns nothing and
                // never unregisters the event.
                Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            }
            catch (PermissionException ex) {
                ex.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    this.processException(ex);
                }
                else {
                    this.PermissionDenied(component, eventName, ex.getPermissionNeeded());
                }
            }
            catch (Throwable t) {
                this.androidLogForm(t.getMessage());
                t.printStackTrace();
                this.processException(t);
            }
        }
    }
    
    /**
     * makeFullEventName joins the component and event names, so Button1 and Click look up
     * Button1$Click, the symbol that run() binds. Null names pass through as null, and an unbound
     * name gives FALSE.
     */
    public Object lookupHandler(final Object componentName, final Object eventName) {
        return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName != null) ? eventName.toString() : null)));
    }
    
    /**
     * The steps run in a fixed order. run() fills the queues; the form binds its own name; events
     * are registered; the null global is queued; after-creation promises are forced. Then
     * components are created, globals are evaluated, init thunks run, and callInitialize runs on
     * each component. A YailRuntimeError in the later phases becomes an alert, and any other
     * Throwable is rethrown unchecked.
     */
    @Override
    public void $define() {
        try {
            // Makes Scheme Kawa's default language before run() evaluates anything.
            Language.setDefaults(Scheme.getInstance());
            try {
                // If run() throws an Exception, the error is reported but $define continues with
                // whatever queues run() had filled by that point.
                this.run();
            }
            catch (Exception ex) {
                this.androidLogForm(ex.getMessage());
                this.processException(ex);
            }
            // This assignment has to follow run(), because run() resets the static field to null.
            calendar.calendar = this;
            // Binds the form under its own name, which HorizontalArrangement1 and WebViewer1 use
            // as their container. Without this binding, creating them would find FALSE as the
            // container.
            this.addToFormEnvironment(calendar.formNameSymbol, this);
            Pair eventPair;
            // Walks the events list without reversing it. Outside the REPL it holds one entry,
            // (Button1 . Click), which is registered as the strings Button1 and Click.
            for (Object rest = this.eventsToRegister; rest != LList.Empty; rest = eventPair.getCdr()) {
                try {
                    eventPair = (Pair)rest;
                }
                catch (ClassCastException ex) {
                    // If a list tail is not a Pair, this raises WrongType naming the bad value.
                    // Every loop below uses the same guard.
                    throw new WrongType(ex, "arg0", -2, rest);
                }
                final Object eventInfo = eventPair.getCar();
                final Object componentName = lists.car.apply1(eventInfo);
                final String componentNameString = (componentName == null) ? null : componentName.toString();
                final Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString, (eventName == null) ? null : eventName.toString());
            }
            try {
                final LList components = lists.reverse(this.componentsToCreate);
                // Queued at this point, after run(), which conses it onto the head of the list.
                // After reversal it therefore becomes the last global evaluated.
                this.addToGlobalVars(calendar.nullValueSymbol, calendar.nullValueThunk);
                Pair thunkPair;
                // The promises are forced before any component exists, so the form's properties
                // are applied to the form first.
                for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
                    try {
                        thunkPair = (Pair)rest;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "arg0", -2, rest);
                    }
                    misc.force(thunkPair.getCar());
                }
                // Create every component inside its container and bind it to its field and name.
                Pair createPair;
                for (Object rest = components; rest != LList.Empty; rest = createPair.getCdr()) {
                    try {
                        createPair = (Pair)rest;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "arg0", -2, rest);
                    }
                    final Object componentInfo = createPair.getCar();
                    // In the record (container class name thunk), caddr gives the component name,
                    // cadr the class name string and car the container symbol.
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    final Object componentType = lists.cadr.apply1(componentInfo);
                    final Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol)containerName;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container must already be bound in formEnvironment. The reversed order
                    // ensures this for Button1, whose container is HorizontalArrangement1.
                    final Object container = this.lookupInFormEnvironment(containerSymbol);
                    // Invoke.make builds an instance of the class that componentType names and
                    // passes the container as the only constructor argument.
                    final Object componentObject = Invoke.make.apply2(componentType, container);
                    // Stores the new object into the Java field with the same name, for example
                    // this.Button1. The reflective write needs a matching public field.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol)componentName;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "add-to-form-environment", 0, componentName);
                    }
                    this.addToFormEnvironment(componentSymbol, componentObject);
                }
                Pair varPair;
                // Reversal restores the order in which the globals were added. Each thunk's result
                // is bound under its symbol, and a var that is not a symbol raises WrongType.
                for (Object rest = lists.reverse(this.globalVarsToCreate); rest != LList.Empty; rest = varPair.getCdr()) {
                    try {
                        varPair = (Pair)rest;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "arg0", -2, rest);
                    }
                    final Object varValue = varPair.getCar();
                    final Object var = lists.car.apply1(varValue);
                    final Object valueThunk = lists.cadr.apply1(varValue);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol)var;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "add-to-global-var-environment", 0, var);
                    }
                    this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
                }
                Pair initPair;
                // Init thunks run only after every component and global exists, so a thunk can
                // refer to any of them. FALSE in the thunk slot means that component has no thunk.
                for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
                    try {
                        initPair = (Pair)rest;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "arg0", -2, rest);
                    }
                    final Object componentInfo = initPair.getCar();
                    final Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Pair initializePair;
                // callInitialize runs last, after every property is set. It is given each
                // component as read back from its field, which the creation loop filled.
                for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
                    try {
                        initializePair = (Pair)rest;
                    }
                    catch (ClassCastException ex) {
                        throw new WrongType(ex, "arg0", -2, rest);
                    }
                    final Object componentInfo = initializePair.getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    this.callInitialize(SlotGet.field.apply2(this, componentName));
                }
            }
            catch (YailRuntimeError ex) {
                this.processException(ex);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Joins the names of the given symbols into one interned symbol; for example, Button1 and
     * $Click give Button1$Click. The names are consed in reverse and then reversed in place, so
     * string-append sees them in argument order. Any element that is not a Symbol raises
     * WrongType.
     */
    public static SimpleSymbol symbolAppend(final Object[] array) throws Throwable {
        LList list = LList.Empty;
        Object rest = LList.makeList(array, 0);
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair)rest;
            }
            catch (ClassCastException ex) {
                throw new WrongType(ex, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            final Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol)car;
            }
            catch (ClassCastException ex) {
                throw new WrongType(ex, "symbol->string", 1, car);
            }
            list = Pair.make(misc.symbol$To$String(symbol), list);
        }
        final Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list));
        CharSequence charSequence;
        try {
            charSequence = (CharSequence)appended;
        }
        catch (ClassCastException ex) {
            throw new WrongType(ex, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(charSequence);
    }
    
    static Object nullValue() {
        return null;
    }
    
    /**
     * Each selector number must match a case in calendar$frame's applyN and matchN methods. The
     * static thunk fields are overwritten every time an instance is built.
     */
    public calendar() {
        // Registers the instance with ModuleInfo, then creates one calendar$frame whose mainForm
        // is this form. Every ModuleMethod below therefore routes its calls to this instance.
        ModuleInfo.register(this);
        final calendar$frame moduleBody = new calendar$frame();
        moduleBody.mainForm = this;
        this.getSimpleNameMethod = new ModuleMethod(moduleBody, 1, calendar.getSimpleNameSymbol, 4097);
        this.onCreateMethod = new ModuleMethod(moduleBody, 2, "onCreate", 4097);
        this.androidLogFormMethod = new ModuleMethod(moduleBody, 3, calendar.androidLogFormSymbol, 4097);
        this.addToFormEnvironmentMethod = new ModuleMethod(moduleBody, 4, calendar.addToFormEnvironmentSymbol, 8194);
        this.lookupInFormEnvironmentMethod = new ModuleMethod(moduleBody, 5, calendar.lookupInFormEnvironmentSymbol, 8193);
        this.isBoundInFormEnvironmentMethod = new ModuleMethod(moduleBody, 7, calendar.isBoundInFormEnvironmentSymbol, 4097);
        this.addToGlobalVarEnvironmentMethod = new ModuleMethod(moduleBody, 8, calendar.addToGlobalVarEnvironmentSymbol, 8194);
        this.addToEventsMethod = new ModuleMethod(moduleBody, 9, calendar.addToEventsSymbol, 8194);
        this.addToComponentsMethod = new ModuleMethod(moduleBody, 10, calendar.addToComponentsSymbol, 16388);
        this.addToGlobalVarsMethod = new ModuleMethod(moduleBody, 11, calendar.addToGlobalVarsSymbol, 8194);
        this.addToFormDoAfterCreationMethod = new ModuleMethod(moduleBody, 12, calendar.addToFormDoAfterCreationSymbol, 4097);
        this.sendErrorMethod = new ModuleMethod(moduleBody, 13, calendar.sendErrorSymbol, 4097);
        this.processExceptionMethod = new ModuleMethod(moduleBody, 14, "process-exception", 4097);
        this.dispatchEventMethod = new ModuleMethod(moduleBody, 15, calendar.dispatchEventSymbol, 16388);
        this.dispatchGenericEventMethod = new ModuleMethod(moduleBody, 16, calendar.dispatchGenericEventSymbol, 16388);
        this.lookupHandlerMethod = new ModuleMethod(moduleBody, 17, calendar.lookupHandlerSymbol, 8194);
        final ModuleMethod nullValueMethod = new ModuleMethod(moduleBody, 18, null, 0);
        nullValueMethod.setProperty("source-location", "/tmp/runtime4614685546883446523.scm:622");
        calendar.nullValueThunk = nullValueMethod;
        this.defineMethod = new ModuleMethod(moduleBody, 19, "$define", 0);
        calendar.formPropertiesThunk = new ModuleMethod(moduleBody, 20, null, 0);
        calendar.arrangementInitRepl = new ModuleMethod(moduleBody, 21, null, 0);
        calendar.arrangementInit = new ModuleMethod(moduleBody, 22, null, 0);
        calendar.buttonInitRepl = new ModuleMethod(moduleBody, 23, null, 0);
        calendar.buttonInit = new ModuleMethod(moduleBody, 24, null, 0);
        this.button1ClickMethod = new ModuleMethod(moduleBody, 25, calendar.button1ClickSymbol, 0);
        calendar.webViewerInitRepl = new ModuleMethod(moduleBody, 26, null, 0);
        calendar.webViewerInit = new ModuleMethod(moduleBody, 27, null, 0);
    }
    
    static {
        // Builds the constants once, when the class loads. The class-name strings are fully
        // qualified Java names: Invoke.make uses them in $define, and addComponentWithinRepl uses
        // them in the REPL. Any failure is rethrown unchecked.
        try {
            lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
            dispatchGenericEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchGenericEvent").readResolve();
            dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
            getSimpleNameSymbol = (SimpleSymbol)new SimpleSymbol("get-simple-name").readResolve();
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            homeUrlSymbol = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
            webViewer1Symbol = (SimpleSymbol)new SimpleSymbol("WebViewer1").readResolve();
            webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            clickSymbol = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
            button1ClickSymbol = (SimpleSymbol)new SimpleSymbol("Button1$Click").readResolve();
            textSymbol = (SimpleSymbol)new SimpleSymbol("text").readResolve();
            openAnotherScreenLocation = PairWithPosition.make(calendar.textSymbol, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_exampleuser/ElderlyCompanion/calendar.yail", 143438);
            buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
            sixtyValue = IntNum.make(60);
            imageSymbol = (SimpleSymbol)new SimpleSymbol("Image").readResolve();
            fiftyValue = IntNum.make(50);
            heightSymbol = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
            button1Symbol = (SimpleSymbol)new SimpleSymbol("Button1").readResolve();
            buttonReplClassName = new FString("com.google.appinventor.components.runtime.Button");
            arrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            numberSymbol = (SimpleSymbol)new SimpleSymbol("number").readResolve();
            fillParentSize = IntNum.make(-2);
            widthSymbol = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
            horizontalArrangement1Symbol = (SimpleSymbol)new SimpleSymbol("HorizontalArrangement1").readResolve();
            arrangementReplClassName = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            titleSymbol = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
            sizingSymbol = (SimpleSymbol)new SimpleSymbol("Sizing").readResolve();
            booleanSymbol = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
            showListsAsJsonSymbol = (SimpleSymbol)new SimpleSymbol("ShowListsAsJson").readResolve();
            appNameSymbol = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
            nullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
            // This is the form's own name. run() derives both environment names from it: calendar
            // and calendar-global-vars.
            formNameSymbol = (SimpleSymbol)new SimpleSymbol("calendar").readResolve();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Swaps in VoidConsumer so that anything written while run(callContext) executes is discarded.
     * It then passes the saved consumer and any throwable from that call to runCleanup.
     */
    @Override
    public void run() {
        final CallContext instance = CallContext.getInstance();
        final Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable t = null;
        try {
            this.run(instance);
        }
        catch (Throwable t2) {
            t = t2;
        }
        ModuleBody.runCleanup(instance, t, consumer);
    }
    
    /**
     * Loads the runtime module, resets all per-form state and then declares each property,
     * component, handler and event. For each one it checks the runtime's REPL flag and either
     * applies it at once or queues it for $define. The consumer it reads is the one run()
     * installed, so writeValues output is dropped.
     */
    public void run(final CallContext callContext) throws Throwable {
        final Consumer consumer = callContext.consumer;
        // The runtime module must be a Runnable. If it is not, WrongType is raised, and the same
        // check guards the second call below.
        final Object find = require.find("com.google.youngandroid.runtime");
        Runnable runnable;
        try {
            runnable = (Runnable)find;
        }
        catch (ClassCastException ex) {
            throw new WrongType(ex, "java.lang.Runnable.run()", 1, find);
        }
        runnable.run();
        // Each run starts fresh: new environments named calendar and calendar-global-vars, a
        // cleared static instance and four empty queues. This keeps a repeated run() from adding
        // to queues left by an earlier one.
        this.debugForm = Boolean.FALSE;
        this.formEnvironment = Environment.make(misc.symbol$To$String(calendar.formNameSymbol));
        final FString stringAppend = strings.stringAppend(misc.symbol$To$String(calendar.formNameSymbol), "-global-vars");
        this.globalVarEnvironment = Environment.make((stringAppend == null) ? null : stringAppend.toString());
        calendar.calendar = null;
        this.formNameSymbolValue = calendar.formNameSymbol;
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        final Object find2 = require.find("com.google.youngandroid.runtime");
        Runnable runnable2;
        try {
            runnable2 = (Runnable)find2;
        }
        catch (ClassCastException ex) {
            throw new WrongType(ex, "java.lang.Runnable.run()", 1, find2);
        }
        runnable2.run();
        // A value other than FALSE selects the REPL path, which applies the four properties at
        // once. Otherwise they are deferred.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.appNameSymbol, "ElderlyCompanion", calendar.textSymbol);
            runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.showListsAsJsonSymbol, Boolean.TRUE, calendar.booleanSymbol);
            runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.sizingSymbol, "Responsive", calendar.textSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(calendar.formNameSymbol, calendar.titleSymbol, "Doctor's Appointment - Use < > to move", calendar.textSymbol), consumer);
        }
        else {
            // Wrapping the thunk in a Promise delays the property calls until $define forces it,
            // after the form has bound its own name.
            this.addToFormDoAfterCreation(new Promise(calendar.formPropertiesThunk));
        }
        this.HorizontalArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is added at once with its REPL init thunk, instead of
            // being queued for $define.
            Values.writeValues(runtime.addComponentWithinRepl(calendar.formNameSymbol, calendar.arrangementReplClassName, calendar.horizontalArrangement1Symbol, calendar.arrangementInitRepl), consumer);
        }
        else {
            // The container is the form itself. The record is queued first, so after reversal it
            // is created before Button1.
            this.addToComponents(calendar.formNameSymbol, calendar.arrangementClassName, calendar.horizontalArrangement1Symbol, calendar.arrangementInit);
        }
        this.Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(calendar.horizontalArrangement1Symbol, calendar.buttonReplClassName, calendar.button1Symbol, calendar.buttonInitRepl), consumer);
        }
        else {
            // The container is HorizontalArrangement1. This record must follow that component's
            // record in creation order, and it does once $define reverses the queue.
            this.addToComponents(calendar.horizontalArrangement1Symbol, calendar.buttonClassName, calendar.button1Symbol, calendar.buttonInit);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(calendar.button1ClickSymbol, this.button1ClickMethod);
        }
        else {
            // The handler is bound under Button1$Click, the same name lookupHandler builds from
            // Button1 and Click.
            this.addToFormEnvironment(calendar.button1ClickSymbol, this.button1ClickMethod);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the Click event is registered at once, with the runtime's current form
            // as the dispatcher.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
        }
        else {
            // Outside the REPL the pair (Button1 . Click) is queued, and $define registers it
            // after the form has bound its own name.
            this.addToEvents(calendar.button1Symbol, calendar.clickSymbol);
        }
        this.WebViewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(calendar.formNameSymbol, calendar.webViewerReplClassName, calendar.webViewer1Symbol, calendar.webViewerInitRepl), consumer);
        }
        else {
            // The container is the form itself. WebViewer1 is queued last, so it is created after
            // the arrangement and its button.
            this.addToComponents(calendar.formNameSymbol, calendar.webViewerClassName, calendar.webViewer1Symbol, calendar.webViewerInit);
        }
        // initRuntime runs last in both modes, after every declaration above.
        runtime.initRuntime();
    }
    
    /**
     * The cast to the unchecked type parameter lets a checked Throwable be thrown from methods
     * that do not declare it. The RuntimeException return type lets callers write throw
     * rethrow(t), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
