// Stands in for Kawa's gnu.mapping.Values, which no served package fits: only what this project calls.
package gnu.mapping;

/** Values.empty is the result of a procedure that has none. */
public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }
}
