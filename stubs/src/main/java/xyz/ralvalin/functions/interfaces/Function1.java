// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions.interfaces;

@FunctionalInterface
public interface Function1<A, R> {
	R at(A a);
}
