/*
 * Wraps an object instrument, and on each update fetches a fresh object from the getter, sets it
 * on the wrapped instrument and updates it; box and node pass through.
 */
package xyz.ralvalin.objectinstruments.instruments;

import javafx.scene.layout.Region;

import xyz.ralvalin.functions.F0;

public class PollingInstrument<T> extends ObjectInstrument<T> {

	private final ObjectInstrument<T> instrument;
	private final F0<? extends T> getter;

	public PollingInstrument(ObjectInstrument<T> instrument, F0<? extends T> getter) {
		this.instrument = instrument;
		this.getter = getter;
		// Runs once here so the wrapped instrument has an object before it is first shown.
		update();
	}

	@Override public void update() {
		instrument.setObject(getter.at());
		instrument.update();
	}

	@Override public void afterSetBox() {
		instrument.setBox(box());
	}

	@Override public Region node() {
		return instrument.node();
	}

}
