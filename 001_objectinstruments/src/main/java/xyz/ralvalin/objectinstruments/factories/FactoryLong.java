package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.Spinner;
import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.Factory;

/**
 * Spinner editor for a Long. Every value change fires a change, including one made by setInternal.
 */
public class FactoryLong extends Factory<Long> {

	private final Spinner<Long> spnValue;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryLong() {
		spnValue = new Spinner<>(-0x1p63, 0x1p63, 0);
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
		// Spinner has no value setter of its own, so the value goes through its value factory. The
		// listener above still fires.
		spnValue.getValueFactory().setValue(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return spnValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
