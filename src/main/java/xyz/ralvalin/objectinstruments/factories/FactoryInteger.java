/*
 * Edits an Integer with a spinner whose value factory spans the whole int range and starts at 0;
 * get reads the spinner's value, setInternal writes through its value factory, and each value
 * change calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.Spinner;
import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.Factory;

public class FactoryInteger extends Factory<Integer> {

	private final Spinner<Integer> spnValue;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryInteger() {
		// This Spinner constructor builds an integer value factory with these bounds and start
		// value, and setInternal relies on it through getValueFactory.
		spnValue = new Spinner<>(Integer.MIN_VALUE, Integer.MAX_VALUE, 0);
		spnValue.valueProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Integer get() {
		return spnValue.getValue();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(Integer value) {
		// Writes through the value factory because the spinner's own value property is read-only.
		spnValue.getValueFactory().setValue(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return spnValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
