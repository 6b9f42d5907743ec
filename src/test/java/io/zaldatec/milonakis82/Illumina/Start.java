/*
 * Runs as a Robolectric test but asserts nothing: it sets up scheda and prints what the screen
 * holds. The output is the title, the background as eight hex digits with alpha first, each
 * recorded component's class, and the view tree under the content view.
 */
package io.zaldatec.milonakis82.Illumina;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnu.mapping.Symbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the screen scheda as Android would, under Robolectric, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        scheda screen = Robolectric.buildActivity(scheda.class).setup().get();
        System.out.println("Title: " + screen.getTitle());
        System.out.printf("Background colour: #%08X%n", screen.BackgroundColor());
        // components still holds the start-up records after $define, so this lists the component
        // names in recording order.
        for (Object[] component : screen.components) {
            System.out.println("Component " + component[2] + ": " + screen.getSimpleName(
                    screen.lookupInFormEnvironment((Symbol) component[2])));
        }
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Text views also show their text in quotes, for example TextView "Exit" for the side menu
        // item.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
