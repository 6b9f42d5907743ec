/*
 * Robolectric tests that build scheda as an activity and drive it through its views, its
 * ModuleMethod fields and its public methods. Each test has a fresh controller. start() runs
 * setup, which creates the activity and so runs $define; startUpRecordsAreConsumedAtStart records
 * a global before calling it. Views are found by index in the form's layout, an order that follows
 * the order components are recorded in. Logs are read from ShadowLog under the tag "scheda".
 */
package io.zaldatec.milonakis82.Illumina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.SeekBar;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchedaTest {
    /**
     * buildActivity only constructs the activity and nothing starts until setup, so a test can
     * touch the screen's lists before start.
     */
    private final ActivityController<scheda> controller = Robolectric.buildActivity(scheda.class);
    private final scheda screen = controller.get();

    private scheda start() {
        controller.setup();
        return screen;
    }

    /** The view at index in the screen's layout. */
    private Object shown(int index) {
        // The content view's first child is the form's layout. Inside it, indexes 0–2 are the
        // sliders and 3 is the side menu's list.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static <T> T last(List<T> logs) {
        return logs.get(logs.size() - 1);
    }

    private static Symbol symbol(String name) {
        return Symbol.valueOf(name);
    }

    // Job 1
    @Test
    public void startBuildsTheScreen() {
        start();
        assertEquals("io.zaldatec.milonakis82.Illumina", screen.getPackageName());
        assertEquals("Illumina", screen.getTitle().toString());
        // White although all three thumbs are at 255: the start-up positions set no colour.
        assertEquals(Color.WHITE, screen.BackgroundColor());
        assertSame(screen, screen.lookupInFormEnvironment(symbol("scheda")));
        assertSame(screen.Slider1, screen.lookupInFormEnvironment(symbol("Slider1")));
        assertSame(screen.Side_Menu_Layout1, screen.lookupInFormEnvironment(symbol("Side_Menu_Layout1")));
        assertSame(screen.Notifier1, screen.lookupInFormEnvironment(symbol("Notifier1")));
        assertSame(screen.AdMob_Interstitial1, screen.lookupInFormEnvironment(symbol("AdMob_Interstitial1")));
        assertEquals(255f, screen.Slider3.ThumbPosition(), 0);
        assertEquals(255, ((SeekBar) shown(2)).getMax());
    }

    // Job 2
    @Test
    public void theSlidersMixTheLight() {
        start();
        ((SeekBar) shown(0)).setProgress(10);
        ((SeekBar) shown(1)).setProgress(20);
        ((SeekBar) shown(2)).setProgress(30);
        // Each setProgress raises PositionChanged and recolours from all three thumbs, so after
        // the third the mix is (10, 20, 30).
        assertEquals(Color.rgb(10, 20, 30), screen.BackgroundColor());
    }

    @Test
    public void aPositionIsReadFromTextAndAnythingElseIsAnErrorThatLeavesTheColour() {
        start();
        // The text "40" is parsed, and the other two channels are still at their start value of
        // 255.
        screen.Slider2$PositionChanged.applyN("40");
        assertEquals(Color.rgb(255, 40, 255), screen.BackgroundColor());

        // A Boolean position fails inside number(). dispatchEvent still answers true, the colour
        // is unchanged, and the ClassCastException is logged at error level.
        assertTrue(screen.dispatchEvent(screen.Slider1, "Slider1", "PositionChanged", new Object[] {Boolean.TRUE}));
        assertEquals(Color.rgb(255, 40, 255), screen.BackgroundColor());
        LogItem error = last(ShadowLog.getLogsForTag("scheda"));
        assertEquals(Log.ERROR, error.type);
        assertTrue(error.throwable instanceof ClassCastException);
    }

    // Job 3
    @Test
    public void theSideMenuAsksBeforeClosing() {
        start();
        ViewGroup menu = (ViewGroup) shown(3);
        // Child 0 of the menu list is its Exit item; the click opens the choose dialog.
        menu.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close Illumina?", shadowOf(dialog).getMessage().toString());
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets queued work run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        menu.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    // Job 4
    @Test
    public void aFailedAdIsLogged() {
        start();
        screen.AdMob_Interstitial1.LoadAd();
        String logged = last(ShadowLog.getLogsForTag("scheda")).msg;
        // The message must carry the error code 2 and the failure text from the ad component.
        assertTrue(logged, logged.contains("error 2") && logged.contains("no ad service"));
    }

    // Job 5
    @Test
    public void theFormEnvironmentBindsAndLooksUpNames() {
        start();
        Symbol name = symbol("answer");
        // Unbound: is-bound answers FALSE, and lookup gives FALSE or else the given default.
        assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
        assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
        assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));
        screen.add$Mnto$Mnform$Mnenvironment.applyN(name, 42);
        assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
        assertEquals(42, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
        assertEquals(42, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name, "none"));

        // Globals live in their own map, so binding 7 there leaves the form binding of 42 alone.
        screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(name, 7);
        assertEquals(7, screen.globalVarEnvironment.get(name));
        assertEquals(42, screen.lookupInFormEnvironment(name));
    }

    @Test
    public void aProcedureRejectsAnArgumentOfTheWrongTypeOrCount() {
        start();
        // Each call puts a wrong type at the numbered argument, for example a String where a
        // Symbol is expected. The WrongType message must name both the procedure and that
        // position.
        assertWrongType("lookup-in-form-environment", 1, screen.lookup$Mnin$Mnform$Mnenvironment, "answer");
        assertWrongType("lookup-in-form-environment", 1, screen.lookup$Mnin$Mnform$Mnenvironment, "answer", 0);
        assertWrongType("add-to-global-var-environment", 1, screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment, "g", 0);
        assertWrongType("process-exception", 1, screen.process$Mnexception, "not an exception");
        assertWrongType("dispatchEvent", 4, screen.dispatchEvent, screen.Slider1, "Slider1", "PositionChanged", "x");
        assertWrongType("dispatchGenericEvent", 1, screen.dispatchGenericEvent, "x", "PositionChanged", true,
                new Object[0]);
        assertWrongType("dispatchGenericEvent", 4, screen.dispatchGenericEvent, screen.Slider1, "PositionChanged",
                true, "x");
        // Two arguments to the one-argument get-simple-name; here the test expects
        // IllegalArgumentException rather than WrongType.
        assertThrows(IllegalArgumentException.class, () -> screen.get$Mnsimple$Mnname.applyN(screen, screen));
    }

    // Job 6
    @Test
    public void anEventReachesItsHandlerOnlyFromTheComponentBoundUnderItsName() {
        start();
        assertSame(screen.Slider1$PositionChanged, screen.lookup$Mnhandler.applyN("Slider1", "PositionChanged"));
        assertEquals(Boolean.FALSE, screen.lookup$Mnhandler.applyN("Slider1", "Touched"));
        Object[] zero = {0f};
        // Slider2 raising under Slider1's name is refused: false is returned and the background
        // stays white.
        assertEquals(Boolean.FALSE, screen.dispatchEvent.applyN(screen.Slider2, "Slider1", "PositionChanged", zero));
        assertEquals(Color.WHITE, screen.BackgroundColor());
        // Raised by Slider1 itself, the event runs: red 0, with green and blue still at 255.
        assertEquals(Boolean.TRUE, screen.dispatchEvent.applyN(screen.Slider1, "Slider1", "PositionChanged", zero));
        assertEquals(Color.rgb(0, 255, 255), screen.BackgroundColor());
    }

    @Test
    public void aGenericHandlerHearsEachEventOfItsKindAndWhetherItWasHandled() {
        start();
        // add-to-components takes exactly four arguments. Bound as the generic handler, each
        // generic event is stored as a record in components for the test to read.
        screen.add$Mnto$Mnform$Mnenvironment.applyN(symbol("any$AdmobInterstitial$AdFailedToLoad"),
                screen.add$Mnto$Mncomponents);
        screen.AdMob_Interstitial1.LoadAd();
        screen.dispatchGenericEvent.applyN(screen.AdMob_Interstitial1, "AdFailedToLoad", Boolean.TRUE,
                new Object[] {3, "later"});
        // size() - 2 is the record from LoadAd; the last record is the direct call.
        Object[] handled = screen.components.get(screen.components.size() - 2);
        assertSame(screen.AdMob_Interstitial1, handled[0]);
        // The specific AdFailedToLoad handler took the LoadAd event, so the generic handler heard
        // notAlreadyHandled as FALSE.
        assertEquals(Boolean.FALSE, handled[1]);
        assertEquals(2, handled[2]);
        assertArrayEquals(new Object[] {screen.AdMob_Interstitial1, Boolean.TRUE, 3, "later"},
                last(screen.components));
    }

    // Job 7
    @Test
    public void startUpRecordsAreConsumedAtStart() {
        Symbol name = symbol("g");
        // Selector 17 reused as a value thunk: set-form-properties returns Values.empty, which
        // becomes g's value.
        screen.add$Mnto$Mnglobal$Mnvars.applyN(name, new ModuleMethod(screen.frame, 17, "set-form-properties"));
        // Recording computes nothing; the value appears only when start runs $define.
        assertFalse(screen.globalVarEnvironment.containsKey(name));
        start();
        assertSame(Values.empty, screen.globalVarEnvironment.get(name));
    }

    // Job 8
    @Test
    public void logsAndErrors() {
        start();
        // The simple class name, so "Slider" for Slider1.
        assertEquals("Slider", screen.get$Mnsimple$Mnname.applyN(screen.Slider1));
        screen.android$Mnlog$Mnform.applyN("hello");
        screen.send$Mnerror.applyN("broken");
        screen.process$Mnexception.applyN(new IllegalStateException("bad state"));
        List<LogItem> logs = ShadowLog.getLogsForTag("scheda");
        // Logged in call order under the screen's tag: info, then error, then the exception with
        // its throwable.
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("broken", logs.get(1).msg);
        assertEquals("bad state", logs.get(2).throwable.getMessage());
        assertEquals("bad state", ShadowToast.getTextOfLatestToast());
    }

    private static void assertWrongType(String procedure, int position, ModuleMethod method, Object... args) {
        String message = assertThrows(WrongType.class, () -> method.applyN(args)).getMessage();
        // Matches "argument N " with the trailing space, so position 1 cannot also match a message
        // that names argument 10 or higher.
        assertTrue(message, message.contains("argument " + position + " ") && message.contains(procedure));
    }
}
