// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions;

import xyz.ralvalin.functions.interfaces.Function0;

/**
 * Short name of Function0.
 */
@FunctionalInterface
public interface F0<R> extends Function0<R> {
}
