// Stands in for App Inventor's runtime, which no registry serves: only what this project calls.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The side menu: a list of items in the form's layout; tapping one raises OnMenuItemClick(title). */
public class SideMenuLayout implements Component {
    private final Form form;
    private final LinearLayout menu;

    public SideMenuLayout(Form form) {
        this.form = form;
        menu = new LinearLayout(form);
        menu.setOrientation(LinearLayout.VERTICAL);
        form.layout.addView(menu);
    }

    @Override
    public Form getForm() {
        return form;
    }

    public void AddMenuItem(String title) {
        TextView item = new TextView(form);
        item.setText(title);
        item.setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "OnMenuItemClick", title));
        menu.addView(item);
    }
}
