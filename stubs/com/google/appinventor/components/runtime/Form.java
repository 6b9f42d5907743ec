// Stands in for App Inventor's runtime, which no registry serves: only what this project calls.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** A screen: an activity whose content is a vertical layout that its visible components fill. */
public class Form extends Activity implements Component {
    LinearLayout layout;
    /** For each event name, the names of the components that have a handler for it (see EventDispatcher). */
    final Map<String, LinkedHashSet<String>> eventComponents = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
    }

    /** Builds the screen; the screen overrides it. */
    public void $define() {
    }

    @Override
    public Form getForm() {
        return this;
    }

    public void Title(String title) {
        setTitle(title);
    }

    public void BackgroundColor(int argb) {
        layout.setBackgroundColor(argb);
    }

    public int BackgroundColor() {
        return ((ColorDrawable) layout.getBackground()).getColor();
    }

    /** Offers an event raised by component under componentName; answers whether a handler took it. */
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        return false;
    }

    /** Offers an event to a handler for every component of the same kind. */
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    }
}
