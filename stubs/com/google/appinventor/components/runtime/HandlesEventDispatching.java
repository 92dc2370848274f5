// Stand-in for the component runtime's HandlesEventDispatching: a form, which runs its handlers for
// the events of its components.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Runs the handler of the event raised by component under the registered name; true if it ran. */
    boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args);

    /** Runs the generic handler of the event for the component's class, if there is one. */
    void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
