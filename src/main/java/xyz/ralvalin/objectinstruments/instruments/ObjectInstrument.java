/*
 * Holds the one object that an instrument shows, and wraps each replacement between two hooks so
 * subclasses can drop state tied to the old object and build state for the new one.
 */
package xyz.ralvalin.objectinstruments.instruments;

import xyz.ralvalin.objectinstruments.Instrument;

/**
 * Instrument of one target object, which can be replaced.
 */
public abstract class ObjectInstrument<T> extends Instrument {

	private T object;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public T object() {
		return object;
	}

	public void setObject(T object) {
		// Runs while object() still returns the old object, which is null on the first call.
		beforeSetObject();
		this.object = object;
		// The hooks run even when the same object is set again.
		afterSetObject();
	}

	protected void beforeSetObject() {
	}

	protected void afterSetObject() {
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
