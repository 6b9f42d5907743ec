// Stands in for Kawa's gnu.expr.ModuleMethod, which no served package fits: only what this project calls.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** A procedure of a module, named by its selector there. */
public class ModuleMethod {
    /** A match result of BAD_TYPE + k means that argument k has the wrong type. */
    static final int BAD_TYPE = -786432;

    public final ModuleBody module;
    public final int selector;
    public final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /** Matches the arguments in the module, then runs the procedure that the match left in the context. */
    public Object applyN(Object... args) {
        // A fresh context per call, where Kawa's ModuleMethod uses the thread's
        // CallContext.getInstance().
        CallContext context = new CallContext();
        int code;
        switch (args.length) {
            case 0: code = module.match0(this, context); break;
            case 1: code = module.match1(this, args[0], context); break;
            case 2: code = module.match2(this, args[0], args[1], context); break;
            case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
            // Three, or more than four, arguments never match in this stub, while Kawa also has
            // match3 and matchN.
            default: code = ModuleBody.NO_MATCH;
        }
        int position = code - BAD_TYPE;
        if (position >= 1 && position <= args.length) {
            throw new WrongType(null, name, position, args[position - 1]);
        }
        if (code != 0) {
            throw new IllegalArgumentException(name + " takes no " + args.length + " arguments");
        }
        switch (context.pc) {
            case 0: return module.apply0(context.proc);
            case 1: return module.apply1(context.proc, context.value1);
            case 2: return module.apply2(context.proc, context.value1, context.value2);
            default: return module.apply4(context.proc, context.value1, context.value2, context.value3, context.value4);
        }
    }
}
