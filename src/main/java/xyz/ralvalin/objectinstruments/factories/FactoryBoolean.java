/*
 * Edits a Boolean with a check box: get reads the box's selected state, setInternal writes it, and
 * every change of that state, whether from the user or from setInternal, calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.CheckBox;
import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.Factory;

public class FactoryBoolean extends Factory<Boolean> {

	private final CheckBox chbValue;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryBoolean() {
		chbValue = new CheckBox();
		// JavaFX change listeners run only when the value really differs, so setting the state the
		// box already has fires nothing.
		chbValue.selectedProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Boolean get() {
		return chbValue.isSelected();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(Boolean value) {
		// The value is unboxed here, so it must not be null.
		chbValue.setSelected(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return chbValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------


}
