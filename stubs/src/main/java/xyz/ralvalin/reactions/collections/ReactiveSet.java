// Stand-in for the maker's reactions library (xyz.ralvalin.reactions), which no registry serves.
package xyz.ralvalin.reactions.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.ralvalin.functions.interfaces.Action1;

/**
 * A set, in insertion order, that tells its handlers each element added to it or removed from it.
 */
public class ReactiveSet<T> extends AbstractSet<T> {

	private final Set<T> elements = new LinkedHashSet<>();
	private final List<Action1<T>> onAdd = new CopyOnWriteArrayList<>();
	private final List<Action1<T>> onRemove = new CopyOnWriteArrayList<>();

	public List<Action1<T>> onAdd() {
		return onAdd;
	}

	public List<Action1<T>> onRemove() {
		return onRemove;
	}

	@Override
	public boolean add(T element) {
		if (!elements.add(element)) {
			return false;
		}
		onAdd.forEach(handler -> handler.execute(element));
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean remove(Object element) {
		if (!elements.remove(element)) {
			return false;
		}
		onRemove.forEach(handler -> handler.execute((T) element));
		return true;
	}

	@Override
	public Iterator<T> iterator() {
		// Read-only, so that every removal goes through remove and is told.
		return Collections.unmodifiableSet(elements).iterator();
	}

	@Override
	public int size() {
		return elements.size();
	}
}
