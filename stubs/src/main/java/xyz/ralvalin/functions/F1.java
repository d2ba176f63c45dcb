// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions;

import xyz.ralvalin.functions.interfaces.Function1;

/**
 * Short name of Function1, with the result first: F1&lt;R, A&gt; is Function1&lt;A, R&gt;.
 */
@FunctionalInterface
public interface F1<R, A> extends Function1<A, R> {
}
