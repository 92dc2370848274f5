/*
 * Serves calendar's Scheme procedures by selector, split by argument count. Selectors 18 to 27
 * take no arguments; the form's environment, queue, logging and error helpers take one or two; and
 * the two event dispatchers and addToComponents take four. Static thunks call calendar's static
 * methods directly, while every other selector calls through mainForm and so needs that field set.
 * A selector handled in two arities, such as 5, serves one procedure with more than one argument
 * count, and any selector a method does not know goes to ModuleBody.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes each ModuleMethod created in the calendar constructor to its code by selector number. The
 * matchN methods check and store the arguments; the applyN methods run them.
 */
public class calendar$frame extends ModuleBody {
    /**
     * Set by the calendar constructor. Instance selectors call through it, while static thunks
     * ignore it.
     */
    calendar mainForm;

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        // The zero-argument selectors are 18 to 27: the null-value thunk, $define, property thunks
        // and the click handler.
        switch (moduleMethod.selector) {
            // Example: a zero-argument call on the ModuleMethod with selector 20 runs
            // calendar.formProperties and returns its result.
            case 18:
                // nullValue is static, so this case works even before mainForm is set.
                return calendar.nullValue();
            case 19:
                // $define returns nothing, so the empty Values object stands for "no value".
                this.mainForm.$define();
                return Values.empty;
            case 20:
                return calendar.formProperties();
            case 21:
                return calendar.arrangementWidthRepl();
            case 22:
                return calendar.arrangementWidth();
            case 23:
                return calendar.buttonPropertiesRepl();
            case 24:
                return calendar.buttonProperties();
            case 25:
                // This is the only zero-argument case besides 19 that calls through mainForm, so
                // both need that field set first.
                return this.mainForm.Button1$Click();
            case 26:
                return calendar.webViewerHomeUrlRepl();
            case 27:
                return calendar.webViewerHomeUrl();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            // Zero-argument calls need no type checks. Every accepted selector stores only the
            // method, with pc 0, since no values are stored.
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 25:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 26:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 27:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                // Selectors 1 to 17 all fall here, so calling any of them with no arguments is
                // left to ModuleBody.
                return super.match0(moduleMethod, callContext);
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        // The one-argument selectors are 1, 2, 3, 5, 7, 12, 13 and 14. Any other selector falls
        // through to ModuleBody.
        switch (moduleMethod.selector) {
            case 1:
                // arg1 is passed on unchecked, because match1 accepts any value for this selector.
                return this.mainForm.getSimpleName(arg1);
            case 2: {
                Bundle bundle;
                try {
                    // A null arg1 casts without error, so onCreate can receive a null Bundle;
                    // match1 lets null through for the same reason.
                    bundle = (Bundle) arg1;
                } catch (ClassCastException e) {
                    // WrongType names the procedure and the argument position that failed the
                    // cast, 1 here.
                    throw new WrongType(e, "onCreate", 1, arg1);
                }
                this.mainForm.onCreate(bundle);
                return Values.empty;
            }
            case 3:
                // As with 12, 13 and 14, the call's result is not used, and Values.empty is
                // returned.
                this.mainForm.androidLogForm(arg1);
                return Values.empty;
            case 5:
                // With one argument, unbound names yield Boolean.FALSE as their default.
                try {
                    return this.mainForm.lookupInFormEnvironment((Symbol) arg1);
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
            case 7:
                try {
                    // The Java boolean becomes Boolean.TRUE or Boolean.FALSE so that Scheme code
                    // can test it.
                    return this.mainForm.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
            case 12:
                // arg1 is queued as it is; nothing here checks its type.
                this.mainForm.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 13:
                this.mainForm.sendError(arg1);
                return Values.empty;
            case 14:
                // arg1 may be any object; processException decides how to report it.
                this.mainForm.processException(arg1);
                return Values.empty;
            default:
                // This is also reached for selectors such as 4, 9 or 10 when they are called with
                // one argument.
                return super.apply1(moduleMethod, arg1);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        // A negative return rejects the call without storing any arguments. Zero accepts it and
        // records the single argument.
        switch (moduleMethod.selector) {
            case 1:
                // value1 holds the argument, and pc is set to 1, the count of values stored.
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
                // null passes this check, matching the cast in apply1, which also accepts it.
                if (arg1 != null && !(arg1 instanceof Bundle)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                // Only a Symbol is accepted, matching the cast in apply1.
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 7:
                // Same rule as selector 5 for its one Symbol argument.
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 14:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, arg1, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
        // Selector 5 appears again here with an explicit default, so lookup-in-form-environment
        // accepts one or two arguments.
        switch (moduleMethod.selector) {
            case 4:
                try {
                    // Only arg1 is cast; arg2 is stored without any check.
                    this.mainForm.addToFormEnvironment((Symbol) arg1, arg2);
                    return Values.empty;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
            case 5:
                try {
                    // Here the caller's arg2 is passed as the default, where the one-argument case
                    // leaves the default to mainForm.
                    return this.mainForm.lookupInFormEnvironment((Symbol) arg1, arg2);
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
            case 8:
                try {
                    // Same Symbol rule as selector 4; the value arg2 is not checked.
                    this.mainForm.addToGlobalVarEnvironment((Symbol) arg1, arg2);
                    return Values.empty;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
            case 9:
                // Both names pass to addToEvents unchecked.
                this.mainForm.addToEvents(arg1, arg2);
                return Values.empty;
            case 11:
                this.mainForm.addToGlobalVars(arg1, arg2);
                return Values.empty;
            // Null names are tolerated by lookupHandler.
            case 17:
                return this.mainForm.lookupHandler(arg1, arg2);
            default:
                // Selectors that only have a one- or four-argument case, such as 1 or 10, also end
                // here when called with two arguments.
                return super.apply2(moduleMethod, arg1, arg2);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        // The first argument must be a Symbol for selectors 4, 5 and 8, matching the casts in
        // apply2. Selectors 9, 11 and 17 accept any values.
        switch (moduleMethod.selector) {
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                // Both values are stored only after the check passes, and pc becomes 2.
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 5:
                // The two-argument form of selector 5 checks its first argument exactly as the
                // one-argument form does.
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 9:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 11:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 17:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, arg1, arg2, callContext);
        }
    }

    /**
     * Only selectors 10, 15 and 16 take four arguments.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (moduleMethod.selector) {
            case 10:
                // The four values pass through in the order given, and match4 checks none of them.
                this.mainForm.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 15: {
                Component component;
                try {
                    // Each failed cast is reported with its own position, 1 to 4, so a wrong args
                    // array is reported as argument 4.
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String registeredComponentName;
                try {
                    registeredComponentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                // The boolean result is boxed for Scheme callers.
                return this.mainForm.dispatchEvent(component, registeredComponentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 16: {
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                }
                String eventName;
                try {
                    eventName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                }
                // Anything other than Boolean.FALSE counts as true, including null.
                boolean notAlreadyHandled = arg3 != Boolean.FALSE;
                Object[] args;
                try {
                    // match4 does not check arg4 for this selector, so a non-array fails only
                    // here, with a WrongType for position 4.
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                }
                this.mainForm.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                return Values.empty;
            }
            default:
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 10:
                // addToComponents takes any four values, so all of them are stored at once.
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 15:
                // Arguments are checked in order, and each one is stored before the next is
                // tested. A failure on arg2, arg3 or arg4 therefore returns its own negative code
                // with the earlier values already in callContext.
                if (arg1 instanceof Component) {
                    callContext.value1 = arg1;
                    if (!(arg2 instanceof String)) {
                        return -786430;
                    }
                    callContext.value2 = arg2;
                    if (!(arg3 instanceof String)) {
                        return -786429;
                    }
                    callContext.value3 = arg3;
                    if (!(arg4 instanceof Object[])) {
                        return -786428;
                    }
                    callContext.value4 = arg4;
                    callContext.proc = moduleMethod;
                    callContext.pc = 4;
                    return 0;
                }
                // A null arg1 fails instanceof and is rejected, although the cast in apply4 would
                // accept it.
                return -786431;
            case 16:
                if (arg1 instanceof Component) {
                    callContext.value1 = arg1;
                    // Only the component and the event name are checked; arg3 and arg4 are stored
                    // as given and handled in apply4.
                    if (!(arg2 instanceof String)) {
                        return -786430;
                    }
                    callContext.value2 = arg2;
                    callContext.value3 = arg3;
                    callContext.value4 = arg4;
                    callContext.proc = moduleMethod;
                    callContext.pc = 4;
                    return 0;
                }
                return -786431;
            default:
                return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
        }
    }
}
