// Stands in for Kawa's gnu.mapping.CallContext, which no served package fits: only what this project calls.
package gnu.mapping;

import gnu.expr.ModuleMethod;

/** What a successful match leaves for the apply step: the procedure, how many values, and the values. */
public class CallContext {
    public ModuleMethod proc;
    public int pc;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
}
