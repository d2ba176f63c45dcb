package xyz.ralvalin.objectinstruments;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.scene.layout.Region;

import xyz.ralvalin.functions.interfaces.Action1;
import xyz.ralvalin.reactions.Event;

/**
 * Editor of one value of type T. Its node shows the value, and it tells the handlers of onChange()
 * of every change.
 */
public abstract class Factory<T> {

	// Told from a copy, so a handler may remove itself while it is being told.
	private final List<Action1<Event>> onChange = new CopyOnWriteArrayList<>();

	//--------------------------------------------------------------------------------------------------------------------------------------

	public abstract T get();

	protected abstract void setInternal(T value);

	public abstract Region node();

	//--------------------------------------------------------------------------------------------------------------------------------------

	public void set(T value) {
		setInternal(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public List<Action1<Event>> onChange() {
		return onChange;
	}

	protected void fireChanged() {
		Event event = new Event(this);
		onChange.forEach(handler -> handler.execute(event));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
