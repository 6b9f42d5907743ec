/*
 * An App Inventor-style screen whose three sliders each set one colour channel of the layout's
 * background. Its side menu asks for confirmation before finishing the activity, and a failed ad
 * load is logged. Each procedure is a ModuleMethod field bound to frame with a numeric selector.
 * $define calls those fields to fill the start-up lists and then consumes the lists in a fixed
 * order: global variables, component construction, form properties, component properties, event
 * registration. Events come back through dispatchEvent, which finds a handler under
 * "component$event" in formEnvironment and applies it to the event's arguments.
 */
package io.zaldatec.milonakis82.Illumina;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.AdmobInterstitial;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.SideMenuLayout;
import com.google.appinventor.components.runtime.Slider;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen scheda: three sliders mix the colour of its light, and the side menu closes it. Its procedures are
 * ModuleMethods on one scheda$frame, which routes each by its selector to a method here.
 */
public class scheda extends Form {
    public Slider Slider1;
    public Slider Slider2;
    public Slider Slider3;
    public SideMenuLayout Side_Menu_Layout1;
    public Notifier Notifier1;
    public AdmobInterstitial AdMob_Interstitial1;

    /**
     * Binds name Symbols to objects: the form under its simple name, each component under its own
     * name, each handler under "component$event". A lookup finds an entry only if the Symbol built
     * at lookup time equals the stored one.
     */
    final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Filled once at start from globalVars; nothing in this class reads it back.
     */
    final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /** The start-up records, consumed by $define: (component name, event name). */
    final List<Object[]> events = new ArrayList<>();
    /** (container name, component type, component name, init thunk or false). */
    final List<Object[]> components = new ArrayList<>();
    /** (variable name, value thunk). */
    final List<Object[]> globalVars = new ArrayList<>();
    /**
     * Thunks run once after every component exists and before any component's own property thunk.
     */
    final List<Object> formDoAfterCreation = new ArrayList<>();

    final scheda$frame frame = new scheda$frame();
    {
        // Gives frame the screen its procedures run on. It sits in an initializer block, so it is
        // set when construction ends, before anyone can apply the ModuleMethods below.
        frame.$main = this;
    }

    /**
     * The number is the selector frame uses to pick a body. The string is the procedure's name,
     * which the tests expect in WrongType messages.
     */
    public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name");
    public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form");
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment");
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment =
            new ModuleMethod(frame, 4, "lookup-in-form-environment");
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment =
            new ModuleMethod(frame, 6, "is-bound-in-form-environment");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment =
            new ModuleMethod(frame, 7, "add-to-global-var-environment");
    public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events");
    public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components");
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars");
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation =
            new ModuleMethod(frame, 11, "add-to-form-do-after-creation");
    public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error");
    public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception");
    public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent");
    public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent");
    public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler");

    /**
     * $define binds each handler under its own name. The part before the $ must equal the
     * component's field name and the part after it the event name, or dispatchEvent never finds
     * the handler.
     */
    public final ModuleMethod Slider1$PositionChanged = new ModuleMethod(frame, 1287, "Slider1$PositionChanged");
    public final ModuleMethod Slider2$PositionChanged = new ModuleMethod(frame, 1300, "Slider2$PositionChanged");
    public final ModuleMethod Slider3$PositionChanged = new ModuleMethod(frame, 1313, "Slider3$PositionChanged");
    public final ModuleMethod Side_Menu_Layout1$OnMenuItemClick =
            new ModuleMethod(frame, 1780, "Side_Menu_Layout1$OnMenuItemClick");
    public final ModuleMethod Notifier1$AfterChoosing = new ModuleMethod(frame, 1783, "Notifier1$AfterChoosing");
    public final ModuleMethod AdMob_Interstitial1$AdFailedToLoad =
            new ModuleMethod(frame, 1792, "AdMob_Interstitial1$AdFailedToLoad");

    /** Records the screen's form thunk, components and handlers, then starts the screen from all the records. */
    @Override
    public void $define() {
        // Here this gives "scheda". Every component is recorded with this as its container, so
        // construction looks the form up under this name.
        Symbol form = Symbol.valueOf(getSimpleName(this));
        // Selector 17 is the form-properties thunk; it runs later, in the after-creation pass.
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(new ModuleMethod(frame, 17, "set-form-properties"));
        add$Mnto$Mncomponents.applyN(form, Slider.class, Symbol.valueOf("Slider1"),
                new ModuleMethod(frame, 18, "set-Slider1-properties"));
        add$Mnto$Mncomponents.applyN(form, Slider.class, Symbol.valueOf("Slider2"),
                new ModuleMethod(frame, 19, "set-Slider2-properties"));
        add$Mnto$Mncomponents.applyN(form, Slider.class, Symbol.valueOf("Slider3"),
                new ModuleMethod(frame, 20, "set-Slider3-properties"));
        add$Mnto$Mncomponents.applyN(form, SideMenuLayout.class, Symbol.valueOf("Side_Menu_Layout1"),
                new ModuleMethod(frame, 21, "set-Side_Menu_Layout1-properties"));
        // FALSE in place of a thunk means no properties, so the property pass skips these two.
        add$Mnto$Mncomponents.applyN(form, Notifier.class, Symbol.valueOf("Notifier1"), Boolean.FALSE);
        add$Mnto$Mncomponents.applyN(form, AdmobInterstitial.class, Symbol.valueOf("AdMob_Interstitial1"),
                Boolean.FALSE);
        for (ModuleMethod handler : new ModuleMethod[] {Slider1$PositionChanged, Slider2$PositionChanged,
                Slider3$PositionChanged, Side_Menu_Layout1$OnMenuItemClick, Notifier1$AfterChoosing,
                AdMob_Interstitial1$AdFailedToLoad}) {
            // For example, binds "Slider1$PositionChanged" to its ModuleMethod, which is the key
            // lookupHandler builds.
            add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf(handler.name), handler);
            // Splitting "Slider1$PositionChanged" on the literal $ gives ["Slider1",
            // "PositionChanged"]; a name with more $ signs records only its first two parts.
            String[] event = handler.name.split("\\$");
            add$Mnto$Mnevents.applyN(event[0], event[1]);
        }

        // Bound before any component is built, because each constructor receives the object looked
        // up under component[0], the form's name. Unbound, that lookup gives FALSE, and
        // newInstance would be handed FALSE instead of a Form.
        addToFormEnvironment(form, this);
        // Each global's thunk runs once, in recording order, before any component exists.
        for (Object[] var : globalVars) {
            addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
        }
        for (Object[] component : components) {
            try {
                // Every component type needs a public constructor taking a Form. The new object is
                // bound by name and also stored reflectively in the public field of that name,
                // which is how Slider1 and the others become non-null for the handlers. A name
                // with no such field throws NoSuchFieldException, wrapped in
                // IllegalStateException.
                Object created = ((Class<?>) component[1]).getConstructor(Form.class)
                        .newInstance(lookupInFormEnvironment((Symbol) component[0]));
                addToFormEnvironment((Symbol) component[2], created);
                getClass().getField(component[2].toString()).set(this, created);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + component[2], e);
            }
        }
        // Form properties are set only once all components exist, before any component's own
        // properties.
        for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod) thunk).applyN();
        }
        // Component property thunks follow, in recording order; FALSE marks a component that has
        // none.
        for (Object[] component : components) {
            if (component[3] != Boolean.FALSE) {
                ((ModuleMethod) component[3]).applyN();
            }
        }
        // Registration comes after every property is set. So the start-up ThumbPosition(255) of
        // each slider leaves the background white, as the start test expects.
        for (Object[] event : events) {
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        }
    }

    Object setFormProperties() {
        Title("Illumina");
        BackgroundColor(Color.WHITE);
        return Values.empty;
    }

    /**
     * Shared by the three slider thunks. The range 0–255 is one colour channel, and starting at
     * 255 means the first move of one slider mixes with full values in the other two.
     */
    Object setSliderProperties(Slider slider) {
        slider.MinValue(0);
        slider.MaxValue(255);
        slider.ThumbPosition(255);
        return Values.empty;
    }

    Object setSideMenuProperties() {
        Side_Menu_Layout1.AddMenuItem("Exit");
        return Values.empty;
    }

    /**
     * Takes the new position from the event and the other two channels from the current thumbs.
     * For example, Slider1 moved to 10 with the others at 255 gives Color.rgb(10, 255, 255).
     */
    public Object Slider1$PositionChanged(Object thumbPosition) {
        return light(number(thumbPosition), Slider2.ThumbPosition(), Slider3.ThumbPosition());
    }

    public Object Slider2$PositionChanged(Object thumbPosition) {
        return light(Slider1.ThumbPosition(), number(thumbPosition), Slider3.ThumbPosition());
    }

    public Object Slider3$PositionChanged(Object thumbPosition) {
        return light(Slider1.ThumbPosition(), Slider2.ThumbPosition(), number(thumbPosition));
    }

    /** A number, or text holding one; anything else is an error. */
    private static float number(Object value) {
        // "40" parses to 40.0. A value that is neither Number nor String fails the cast with
        // ClassCastException, and non-numeric text throws NumberFormatException. dispatchEvent
        // hands either one to processException, so the colour stays as it was.
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat((String) value);
    }

    private Object light(float red, float green, float blue) {
        // The int casts drop fractions, so 40.7 becomes 40; the colour is always fully opaque.
        BackgroundColor(Color.rgb((int) red, (int) green, (int) blue));
        return Values.empty;
    }

    public Object Side_Menu_Layout1$OnMenuItemClick(Object item) {
        // The tapped item's text becomes the dialog's title, and "Yes" and "No" become its two
        // buttons.
        Notifier1.ShowChooseDialog("Close Illumina?", String.valueOf(item), "Yes", "No", false);
        return Values.empty;
    }

    public Object Notifier1$AfterChoosing(Object choice) {
        // Only the exact text "Yes" finishes the activity. The literal is on the left, so a null
        // choice is simply unequal.
        if ("Yes".equals(choice)) {
            finish();
        }
        return Values.empty;
    }

    public Object AdMob_Interstitial1$AdFailedToLoad(Object errorCode, Object message) {
        // Logged at info level under the screen's tag, for example "... error 3, later".
        androidLogForm("AdMob_Interstitial1 failed to load an ad: error " + errorCode + ", " + message);
        return Values.empty;
    }

    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Log.i(getSimpleName(this), String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        formEnvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Uses containsKey, so a name bound to null returns null, not the default. An unbound name
     * gives defaultValue, which is FALSE in the one-argument form.
     */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    /**
     * Each call appends a fresh record with no duplicate check, so a component recorded twice
     * would be constructed twice by $define.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object name, Object valueThunk) {
        globalVars.add(new Object[] {name, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // For example, ("Slider1", "Touched") looks up Slider1$Touched; that name is unbound, so
        // the result is FALSE.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        Object handler = lookupHandler(componentName, eventName);
        // FALSE means no handler. The second test refuses an event whose raising component is not
        // the object bound under componentName, so Slider2 raising as "Slider1" gets false.
        if (handler == Boolean.FALSE || lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        try {
            ((ModuleMethod) handler).applyN(args);
        } catch (RuntimeException e) {
            // The cast and the handler both run inside the try. Any RuntimeException is logged and
            // toasted, and the event still counts as handled and returns true.
            processException(e);
        }
        return true;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled,
            Object[] args) {
        // Keyed "any$" plus the component's class simple name, for example
        // any$AdmobInterstitial$AdFailedToLoad, so one handler covers every component of that
        // class.
        Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
        if (handler != Boolean.FALSE) {
            // The handler receives the component and the not-already-handled flag ahead of the
            // event's own arguments, so (3, "later") becomes (component, flag, 3, "later"). Unlike
            // dispatchEvent, this path catches no exceptions.
            Object[] all = new Object[args.length + 2];
            all[0] = component;
            all[1] = notAlreadyHandled;
            System.arraycopy(args, 0, all, 2, args.length);
            ((ModuleMethod) handler).applyN(all);
        }
    }

    public void sendError(Object error) {
        Log.e(getSimpleName(this), String.valueOf(error));
    }

    public void processException(Object exception) {
        // The argument must be a Throwable; otherwise this cast throws before anything is logged.
        Log.e(getSimpleName(this), "processException", (Throwable) exception);
        Toast.makeText(this, ((Throwable) exception).getMessage(), Toast.LENGTH_LONG).show();
    }
}
