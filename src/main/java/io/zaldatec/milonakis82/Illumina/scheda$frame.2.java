package io.zaldatec.milonakis82.Illumina;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Frame that dispatches calls from the form's method table to the form's own
// methods and events. A negative match result marks the argument that failed its type check.
public class scheda$frame extends ModuleBody
{
  scheda $main;

  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    switch (proc.selector) {
    case 1: 
      // pc records the argument count, so the matching applyN later reads exactly that many values
      // from the context.
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 2: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 4: 
      // The negative result rises by one for each later argument position: the first argument
      // gives -786431, the second -786430, and so on. A result of 0 means the call was accepted.
      if (!(value1 instanceof Symbol)) return -786431;
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 6: 
      if (!(value1 instanceof Symbol)) return -786431;
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 11: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 12: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 13: 
      if (!(value1 instanceof scheda)) return -786431;
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    // Event handler selectors accept any argument; the handler itself is left to deal with the
    // value's type.
    case 1287: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 1300: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 1313: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 1780: 
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0;
    case 1783: 
      // Selectors not handled here fall back to the superclass, which decides whether the call
      // matches at all.
      context.value1 = value1;context.proc = proc;context.pc = 1;return 0; } return super.match1(proc, value1, context);
  }
  
  public Object apply1(ModuleMethod method, Object arg) {
    try {
      switch (method.selector) {
      case 1: 
        return this.$main.getSimpleName(arg);
      case 2: 
        this.$main.androidLogForm(arg);
        // Procedures without a result return Values.empty instead of null.
        return Values.empty;
      // Selector 4 also appears in the two-argument tables, so lookup-in-form-environment can be
      // called with or without a second argument.
      case 4: {
        scheda main = this.$main;
        Symbol symbol;
        // A failed cast reports the procedure name and the argument position, which is the same
        // first position that match1 rejects.
        try { symbol = (Symbol)arg; } catch (ClassCastException e) { throw new WrongType(e, "lookup-in-form-environment", 1, arg); }
        return main.lookupInFormEnvironment(symbol);
      }
      case 6: {
        scheda main = this.$main;
        Symbol symbol;
        try { symbol = (Symbol)arg; } catch (ClassCastException e) { throw new WrongType(e, "is-bound-in-form-environment", 1, arg); }
        // The Java boolean is returned as the shared Boolean constants.
        return main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: 
        this.$main.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 12: 
        this.$main.sendError(arg);
        return Values.empty;
      case 13: 
        this.$main.processException(arg);
        return Values.empty;
      case 1300: 
        return this.$main.Slider2$PositionChanged(arg);
      case 1313: 
        return this.$main.Slider3$PositionChanged(arg);
      case 1780: 
        return this.$main.Side_Menu_Layout1$OnMenuItemClick(arg);
      case 1783: 
        return this.$main.Notifier1$AfterChoosing(arg);
      case 1287: 
        return this.$main.Slider1$PositionChanged(arg); }
      return super.apply1(method, arg);
    }
    catch (Throwable thrown)
    {
      // The catch passes every throwable on unchanged, WrongType and checked exceptions included,
      // and wraps none. Writing it as "throw" lets the compiler treat the branch as ending, though
      // rethrow$ never returns.
      throw rethrow$(thrown);
    }
  }
  
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    switch (proc.selector) {
    case 3: 
      if (!(value1 instanceof Symbol)) return -786431;
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 4: 
      if (!(value1 instanceof Symbol)) return -786431;
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 7: 
      if (!(value1 instanceof Symbol)) return -786431;
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 8: 
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 10: 
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 16: 
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0;
    case 1792: 
      // Like the single-argument event handlers, this one places no type checks on either
      // argument.
      context.value1 = value1;context.value2 = value2;context.proc = proc;context.pc = 2;return 0; } return super.match2(proc, value1, value2, context);
  }
  
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    try {
      switch (method.selector) {
      case 3: {
        scheda main = this.$main;
        Symbol symbol;
        try { symbol = (Symbol)arg1; } catch (ClassCastException e) { throw new WrongType(e, "add-to-form-environment", 1, arg1); }
        main.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 4: {
        scheda main = this.$main;
        Symbol symbol;
        try { symbol = (Symbol)arg1; } catch (ClassCastException e) { throw new WrongType(e, "lookup-in-form-environment", 1, arg1); }
        return main.lookupInFormEnvironment(symbol, arg2);
      }
      case 7: {
        scheda main = this.$main;
        Symbol symbol;
        try { symbol = (Symbol)arg1; } catch (ClassCastException e) { throw new WrongType(e, "add-to-global-var-environment", 1, arg1); }
        main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 8: 
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 10: 
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16: 
        return this.$main.lookupHandler(arg1, arg2);
      case 1792: 
        return this.$main.AdMob_Interstitial1$AdFailedToLoad(arg1, arg2); }
      return super.apply2(method, arg1, arg2);
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
    switch (proc.selector) {
    case 9: 
      context.value1 = value1;context.value2 = value2;context.value3 = value3;context.value4 = value4;context.proc = proc;context.pc = 4;return 0;
    case 14: 
      if (!(value1 instanceof scheda)) return -786431;
      context.value1 = value1;if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;if (!(value4 instanceof String)) {
        return -786428;
      }
      context.value4 = value4;context.proc = proc;context.pc = 4;return 0;
    case 15: 
      if (!(value1 instanceof scheda)) return -786431;
      context.value1 = value1;if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      // value4 is not checked here, so an argument that is not an Object[] only fails when apply4
      // casts it, which reports position 4.
      context.value4 = value4;context.proc = proc;context.pc = 4;return 0; } return super.match4(proc, value1, value2, value3, value4, context);
  }
  
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      switch (method.selector) {
      case 9: 
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: {
        scheda main = this.$main;
        Component component;
        try { component = (Component)arg1; } catch (ClassCastException e) { throw new WrongType(e, "dispatchEvent", 1, arg1); }
        String componentName;
        try { componentName = (String)arg2; } catch (ClassCastException e) { throw new WrongType(e, "dispatchEvent", 2, arg2); }
        String eventName;
        try { eventName = (String)arg3; } catch (ClassCastException e) { throw new WrongType(e, "dispatchEvent", 3, arg3); }
        Object[] args;
        // The event arguments must already be an Object[]; a list of any other kind is rejected
        // with a WrongType error.
        try { args = (Object[])arg4; } catch (ClassCastException e) { throw new WrongType(e, "dispatchEvent", 4, arg4); }
        return main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: {
        scheda main = this.$main;
        Component component;
        try { component = (Component)arg1; } catch (ClassCastException e) { throw new WrongType(e, "dispatchGenericEvent", 1, arg1); }
        String eventName;
        try { eventName = (String)arg2; } catch (ClassCastException e) { throw new WrongType(e, "dispatchGenericEvent", 2, arg2); }
        boolean notAlreadyHandled;
        // This test compares identity with Boolean.FALSE, so only that exact instance gives false.
        // Any other value, including null, gives true.
        try { notAlreadyHandled = arg3 != Boolean.FALSE; } catch (ClassCastException e) { throw new WrongType(e, "dispatchGenericEvent", 3, arg3); }
        Object[] args;
        try { args = (Object[])arg4; } catch (ClassCastException e) { throw new WrongType(e, "dispatchGenericEvent", 4, arg4); }
        main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      } }
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
    catch (Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }
  
  // Rethrows any throwable unchecked, so callers need not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so this cast does nothing at run time and the original throwable is thrown as
    // it is.
    throw (T) thrown;
  }
}
