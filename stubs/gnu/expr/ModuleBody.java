// Stands in for Kawa's gnu.expr.ModuleBody, which no served package fits: only what this project calls.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * The body of a module whose procedures are told apart by their selector. A subclass answers matchN for the
 * procedures that take N arguments and runs them in applyN; everything else takes no call.
 */
public class ModuleBody {
    /** The match result when the module has no procedure with that selector taking that many arguments. */
    public static final int NO_MATCH = -1;

    public int match0(ModuleMethod proc, CallContext context) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod proc, Object value1, CallContext context) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4,
            CallContext context) {
        return NO_MATCH;
    }

    public Object apply0(ModuleMethod method) {
        throw noBody(method, 0);
    }

    public Object apply1(ModuleMethod method, Object arg) {
        throw noBody(method, 1);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        throw noBody(method, 2);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw noBody(method, 4);
    }

    private static IllegalArgumentException noBody(ModuleMethod method, int count) {
        return new IllegalArgumentException(method.name + " has no body for " + count + " arguments");
    }
}
