// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions;

import xyz.ralvalin.functions.interfaces.Action1;

/**
 * Short name of Action1.
 */
@FunctionalInterface
public interface A1<A> extends Action1<A> {

	static <A> A1<A> NOOP() {
		return a -> {};
	}
}
