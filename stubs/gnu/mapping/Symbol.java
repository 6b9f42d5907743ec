// Stands in for Kawa's gnu.mapping.Symbol, which no served package fits: only what this project calls.
package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A name; one name is one Symbol, so symbols compare by identity. */
public final class Symbol {
    private static final Map<String, Symbol> TABLE = new ConcurrentHashMap<>();

    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    public static Symbol valueOf(String name) {
        // One global table with no namespace, unlike Kawa, whose symbols belong to a Namespace.
        return TABLE.computeIfAbsent(name, Symbol::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
