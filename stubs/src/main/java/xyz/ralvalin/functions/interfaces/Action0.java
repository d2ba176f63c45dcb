// Stand-in for the maker's functions library (xyz.ralvalin.functions), which no registry serves.
package xyz.ralvalin.functions.interfaces;

@FunctionalInterface
public interface Action0 {

	Action0 NOOP = () -> {};

	void execute();
}
