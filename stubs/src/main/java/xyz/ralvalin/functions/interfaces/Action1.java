// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions.interfaces;

@FunctionalInterface
public interface Action1<A> {
	void execute(A a);
}
