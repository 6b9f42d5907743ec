// Stands in for Kawa's gnu.mapping.WrongType, which no served package fits: only what this project calls.
package gnu.mapping;

/** An argument of a procedure call has the wrong type. */
public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procname, int number, Object argValue) {
        // Keeps no procname, number or argValue fields, unlike Kawa's WrongType.
        super("argument " + number + " (" + argValue + ") of " + procname + " has the wrong type", cause);
    }
}
