// Stands in for App Inventor's runtime, which no registry serves: only what this project calls.
package com.google.appinventor.components.runtime;

import java.util.LinkedHashSet;
import java.util.Set;

/** Carries the events of components to their form. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Remembers that the form has a handler for eventName of the component named componentName. */
    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        form.eventComponents.computeIfAbsent(eventName, name -> new LinkedHashSet<>()).add(componentName);
    }

    /**
     * Offers the event to the form under each component name registered for it until one takes it, then to
     * its generic handler; answers whether one took it.
     */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = component.getForm();
        boolean handled = false;
        for (String componentName : form.eventComponents.getOrDefault(eventName, new LinkedHashSet<>())) {
            if (form.dispatchEvent(component, componentName, eventName, args)) {
                handled = true;
                break;
            }
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
