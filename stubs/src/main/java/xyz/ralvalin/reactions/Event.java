// Stand-in for the maker's reactions library (xyz.ralvalin.reactions), which no registry serves.
package xyz.ralvalin.reactions;

/**
 * What a change handler receives: the object that changed.
 */
public class Event {

	private final Object source;

	public Event(Object source) {
		this.source = source;
	}

	public Object source() {
		return source;
	}
}
