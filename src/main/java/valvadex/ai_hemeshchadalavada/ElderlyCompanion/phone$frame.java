/*
 * Sends calls made through the phone form's ModuleMethod objects to the phone instance held in
 * $main, choosing the target by each method's selector number. Each matchN method checks whether a
 * call with N arguments suits the selector, stores the arguments and the method in the
 * CallContext, and returns 0, or a negative code to refuse. The matching applyN method then runs
 * the target for the same selector. The selectors are the ones the phone constructor gives its
 * ModuleMethods, so renumbering one there means changing the same case in every switch here.
 * Selectors a switch does not list fall through to ModuleBody.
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

public class phone$frame extends ModuleBody {
    /**
     * The phone constructor sets this right after creating the frame. Every instance-method case
     * below reads it, so dispatching before that assignment would throw NullPointerException in
     * those cases.
     */
    phone $main;

    /**
     * Selectors 18 through 49 are the zero-argument methods: the null-value thunk, $define, each
     * component's property setters and the Click handlers. With no arguments there is nothing to
     * type-check, so every case stores only the method and sets pc to 0, the number of stored
     * arguments.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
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
            case 28:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 29:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 30:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 31:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 32:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 33:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 34:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 35:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 36:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 37:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 38:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 39:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 40:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 41:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 42:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 43:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 44:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 45:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 46:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 47:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 48:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 49:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                // Any selector not listed, for example 1 with no arguments, is left to ModuleBody
                // to accept or refuse.
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * The static property setters are called on the phone class directly, while $define and the
     * Click handlers need the instance in $main. Each setter returns the result of its last
     * property assignment, and apply0 passes that back unchanged.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 18:
                // Returns null. The constructor stores this method as nullValueThunk, which
                // $define registers as the value thunk of *the-null-value*.
                return phone.returnNull();
            case 19:
                // $define is void, so Values.empty stands for "no value" to the Scheme caller.
                this.$main.$define();
                return Values.empty;
            case 20:
                return phone.setFormProperties();
            case 21:
                return phone.setVerticalArrangement1PropertiesRepl();
            case 22:
                return phone.setVerticalArrangement1Properties();
            case 23:
                return phone.setVerticalArrangement2PropertiesRepl();
            case 24:
                return phone.setVerticalArrangement2Properties();
            case 25:
                return phone.setButton1PropertiesRepl();
            case 26:
                return phone.setButton1Properties();
            // Click handlers run on the instance because they are instance methods. Each one opens
            // another screen through the runtime.
            case 27:
                return this.$main.Button1$Click();
            case 28:
                return phone.setLabel1PropertiesRepl();
            case 29:
                return phone.setLabel1Properties();
            case 30:
                return phone.setLabel2PropertiesRepl();
            case 31:
                return phone.setLabel2Properties();
            case 32:
                return phone.setHorizontalArrangement3PropertiesRepl();
            case 33:
                return phone.setHorizontalArrangement3Properties();
            case 34:
                return phone.setHorizontalArrangement1PropertiesRepl();
            case 35:
                return phone.setHorizontalArrangement1Properties();
            case 36:
                return phone.setSonPropertiesRepl();
            case 37:
                return phone.setSonProperties();
            case 38:
                return this.$main.son$Click();
            case 39:
                return phone.setGrandsonPropertiesRepl();
            case 40:
                return phone.setGrandsonProperties();
            case 41:
                return this.$main.grandson$Click();
            case 42:
                return phone.setHorizontalArrangement2PropertiesRepl();
            case 43:
                return phone.setHorizontalArrangement2Properties();
            case 44:
                return phone.setDPropertiesRepl();
            case 45:
                return phone.setDProperties();
            case 46:
                return this.$main.d$Click();
            case 47:
                return phone.setGdPropertiesRepl();
            case 48:
                return phone.setGdProperties();
            case 49:
                return this.$main.gd$Click();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * One-argument calls set pc to 1, because the single argument sits in value1.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
        // Selectors 5 and 7 insist on a Symbol, and 2 on a Bundle or null; the rest accept any
        // argument. A negative return rejects the call without running it.
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
                if (value1 == null || value1 instanceof Bundle) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                // The refusal happens before anything is written, so callContext keeps whatever it
                // held from an earlier call.
                return -786431;
            case 3:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 7:
                if (value1 instanceof Symbol) {
                    callContext.value1 = value1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 12:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 14:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, value1, callContext);
        }
    }

    /**
     * Each checked cast repeats the test from match1. It turns a ClassCastException into a
     * WrongType that names the Scheme-side procedure and argument position 1, so a bad argument is
     * reported against that procedure name.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object value1) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                return this.$main.getSimpleName(value1);
            case 2: {
                Bundle bundle;
                try {
                    // A null value1 passes this cast, so onCreate can receive a null Bundle. This
                    // matches the null case that match1 lets through.
                    bundle = (Bundle) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "onCreate", 1, value1);
                }
                this.$main.onCreate(bundle);
                return Values.empty;
            }
            case 3:
                this.$main.androidLogForm(value1);
                return Values.empty;
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                }
                // This is the one-argument form of the lookup: an unbound symbol yields
                // Boolean.FALSE rather than an exception.
                return this.$main.lookupInFormEnvironment(symbol);
            }
            case 7: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
                }
                // The Java boolean becomes Boolean.TRUE or Boolean.FALSE, the constants the phone
                // code compares against by identity.
                return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            // These three targets are void. Values.empty is returned in their place, as in
            // apply0's case 19.
            case 12:
                this.$main.addToFormDoAfterCreation(value1);
                return Values.empty;
            case 13:
                this.$main.sendError(value1);
                return Values.empty;
            case 14:
                this.$main.processException(value1);
                return Values.empty;
            default:
                return super.apply1(moduleMethod, value1);
        }
    }

    /**
     * Selectors 4, 5 and 8 need a Symbol first argument, the key into an environment, and store
     * the second value unchecked. Selector 5 also appears in match1, so lookup-in-form-environment
     * accepts either one or two arguments. In every case pc is set to 2.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 4:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 5:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // add-to-events, add-to-global-vars and lookup-handler accept any two values. Their
            // targets convert or store them as given.
            case 9:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 11:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 17:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
        switch (moduleMethod.selector) {
            case 4: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, value1);
                }
                this.$main.addToFormEnvironment(symbol, value2);
                return Values.empty;
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                }
                // In the two-argument lookup, value2 is the default returned when the symbol is
                // unbound or the environment is still null.
                return this.$main.lookupInFormEnvironment(symbol, value2);
            }
            case 8: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, value1);
                }
                this.$main.addToGlobalVarEnvironment(symbol, value2);
                return Values.empty;
            }
            case 9:
                this.$main.addToEvents(value1, value2);
                return Values.empty;
            case 11:
                this.$main.addToGlobalVars(value1, value2);
                return Values.empty;
            case 17:
                // Returns the handler bound under the full event name, or Boolean.FALSE when no
                // handler is bound.
                return this.$main.lookupHandler(value1, value2);
            default:
                return super.apply2(moduleMethod, value1, value2);
        }
    }

    /**
     * Selector 10 stores its four values unchecked. Selector 15 checks all four argument types,
     * and selector 16 checks only the first two. Each accepted call sets pc to 4.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 10:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 15:
                // Checks run in argument order, and every argument that passes is written before
                // the next one is tested. A refusal at the third argument therefore leaves value1
                // and value2 already overwritten in callContext.
                if (!(value1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof String)) {
                    // Each argument position has its own refusal code, one higher than the
                    // previous one: -786431 for the first, -786430 for the second, up to -786428
                    // for the fourth. This lets the first failing position be told apart.
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 16:
                if (!(value1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = value2;
                // value3 is stored without a check because apply4 reads it only as a flag,
                // comparing it with Boolean.FALSE.
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    /**
     * The casts mirror the checks in match4 and report failures as WrongType with the Scheme-side
     * name and a 1-based argument position. Selector 10 needs no casts because addToComponents
     * takes plain Objects.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
        switch (moduleMethod.selector) {
            case 10:
                this.$main.addToComponents(value1, value2, value3, value4);
                return Values.empty;
            case 15: {
                Component component;
                try {
                    component = (Component) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, value1);
                }
                String componentName;
                try {
                    componentName = (String) value2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, value2);
                }
                String eventName;
                try {
                    eventName = (String) value3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, value3);
                }
                Object[] args;
                try {
                    args = (Object[]) value4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, value4);
                }
                // The dispatch result is boxed to the shared Boolean constants, as in apply1's
                // case 7.
                return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 16: {
                Component component;
                try {
                    component = (Component) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 1, value1);
                }
                String eventName;
                try {
                    eventName = (String) value2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 2, value2);
                }
                // Any value other than the Boolean.FALSE instance counts as true, including null
                // and Boolean.TRUE. For example, value3 = null gives notAlreadyHandled = true.
                boolean notAlreadyHandled = value3 != Boolean.FALSE;
                Object[] args;
                try {
                    args = (Object[]) value4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 4, value4);
                }
                // dispatchGenericEvent is void, so the call answers with Values.empty.
                this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                return Values.empty;
            }
            default:
                return super.apply4(moduleMethod, value1, value2, value3, value4);
        }
    }
}
