// Stand-in for the screen runtime (com.google.youngandroid.runtime), a Scheme module whose members
// the screens call: it sets components' properties after coercing their values, applies
// primitives such as open-another-screen, and builds components at once in a live (REPL) session.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;

public class runtime extends ModuleBody implements Runnable {
    public static final runtime $instance = new runtime();

    /** Boolean.FALSE, unless a live development host sets it. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

    /** The current form, which properties and primitives act on. */
    public static Object $Stthis$Mnform$St;

    /** (open-another-screen name) opens the screen of that name from the current form. */
    public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            ((Form) $Stthis$Mnform$St).switchForm(args[0].toString());
            return Values.empty;
        }
    };

    /** A value that could not be coerced. */
    private static final Object NOT_COERCED = new Object();

    public runtime() {
        ModuleInfo.register(this);
    }

    /** The module body. Its definitions are this class's static members, made as it loads. */
    @Override
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    /** Sets the property of the named component of the current form to the value coerced to type. */
    public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
        Object component = lookupComponent(componentName);
        Object coerced = coerce(value, type);
        if (coerced == NOT_COERCED) {
            throw new YailRuntimeError("The property " + componentName + "." + propertyName + " needs a " + type + ", not " + value, "Property Setter");
        }
        for (Method setter : component.getClass().getMethods()) {
            if (setter.getName().equals(propertyName.toString()) && setter.getParameterCount() == 1) {
                try {
                    setter.invoke(component, argument(coerced, setter.getParameterTypes()[0]));
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return Values.empty;
            }
        }
        throw new YailRuntimeError(componentName + " has no property " + propertyName, "Property Setter");
    }

    /** Applies the primitive to the arguments, each coerced to its type in the list of types. */
    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
        List<Object> coerced = new ArrayList<>();
        for (Object rest = args, restTypes = types; rest != LList.Empty; rest = ((Pair) rest).getCdr(), restTypes = ((Pair) restTypes).getCdr()) {
            Object arg = coerce(((Pair) rest).getCar(), ((Pair) restTypes).getCar());
            if (arg == NOT_COERCED) {
                throw new YailRuntimeError("The operation " + name + " cannot accept the arguments: " + args, "Bad arguments to " + name);
            }
            coerced.add(arg);
        }
        return ((Procedure) primitive).applyN(coerced.toArray());
    }

    /** Live build: makes the component in its container now, fills its field, binds it and sets its properties. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) throws Throwable {
        Form form = (Form) $Stthis$Mnform$St;
        Object component = Invoke.make.apply2(type, lookupComponent(containerName));
        SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
        form.addToFormEnvironment((Symbol) componentName, component);
        if (initThunk != Boolean.FALSE) {
            ((Procedure) initThunk).apply0();
        }
        return component;
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
    }

    /** The current form under its own name, else the component bound to the name in it. */
    private static Object lookupComponent(Object name) {
        Form form = (Form) $Stthis$Mnform$St;
        if (form.getClass().getSimpleName().equals(name.toString())) {
            return form;
        }
        Object component = form.lookupInFormEnvironment(misc.string$To$Symbol(name.toString()));
        if (component == Boolean.FALSE) {
            throw new YailRuntimeError("There is no component " + name + " in " + form.getClass().getSimpleName(), "Unknown Component");
        }
        return component;
    }

    /** The value as text, number or boolean, as type names; NOT_COERCED where it is none. */
    private static Object coerce(Object value, Object type) {
        // Only text, number and boolean are coerced in this stub, and any other type name passes
        // the value through unchanged; App Inventor's runtime also coerces to types such as
        // component, list and any.
        switch (type.toString()) {
            case "text":
                return value instanceof CharSequence || value instanceof Number || value instanceof Boolean ? value.toString() : NOT_COERCED;
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : NOT_COERCED;
                } catch (NumberFormatException e) {
                    return NOT_COERCED;
                }
            case "boolean":
                return value instanceof Boolean ? value : NOT_COERCED;
            default:
                return value;
        }
    }

    /** A coerced value as the setter's parameter type takes it. */
    private static Object argument(Object value, Class<?> parameter) {
        if (parameter == int.class) {
            return ((Number) value).intValue();
        }
        if (parameter == float.class) {
            return ((Number) value).floatValue();
        }
        if (parameter == double.class) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
