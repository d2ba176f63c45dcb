/*
 * Edits a Long with a spinner backed by a hand-written value factory that turns editor text into
 * longs with LongStringConverter and starts at 0. get reads the spinner's value, setInternal
 * writes through that factory, and each value change calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.layout.Region;
import javafx.util.converter.LongStringConverter;

import xyz.ralvalin.objectinstruments.Factory;

public class FactoryLong extends Factory<Long> {

	private final Spinner<Long> spnValue;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryLong() {
		// Spinner has no value factory of Longs, so this one steps over the long range, stopping at
		// its ends.
		spnValue = new Spinner<>(new SpinnerValueFactory<Long>() {
			{ setConverter(new LongStringConverter()); setValue(0L); }
			// The comparison comes before the subtraction so it cannot overflow: with the value at
			// Long.MIN_VALUE + 1 and 3 steps, MIN_VALUE + 1 < MIN_VALUE + 3 holds and the value
			// becomes Long.MIN_VALUE instead of wrapping round to a large positive number.
			@Override public void decrement(int steps) { setValue(getValue() < Long.MIN_VALUE + steps ? Long.MIN_VALUE : getValue() - steps); }
			// Mirror of decrement: with the value at Long.MAX_VALUE - 1 and 3 steps, MAX_VALUE - 1
			// > MAX_VALUE - 3 holds and the value stops at Long.MAX_VALUE.
			@Override public void increment(int steps) { setValue(getValue() > Long.MAX_VALUE - steps ? Long.MAX_VALUE : getValue() + steps); }
		});
		spnValue.valueProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Long get() {
		return spnValue.getValue();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(Long value) {
		spnValue.getValueFactory().setValue(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return spnValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
