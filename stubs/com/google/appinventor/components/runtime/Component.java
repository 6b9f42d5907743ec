// Stands in for App Inventor's runtime, which no registry serves: only what this project calls.
package com.google.appinventor.components.runtime;

/** A part of a screen: the form itself or one of its components. */
public interface Component {
    /** The form whose events this component raises. */
    Form getForm();
}
