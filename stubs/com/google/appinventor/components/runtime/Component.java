// Stand-in for the component runtime's Component: anything that raises events.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The form that dispatches this component's events. */
    HandlesEventDispatching getDispatchDelegate();
}
