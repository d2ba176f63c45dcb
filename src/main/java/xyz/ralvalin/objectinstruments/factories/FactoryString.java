/*
 * Edits a String with a text field: get reads its text, setInternal replaces it, and each text
 * change, whether typed or set, calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.Factory;

public class FactoryString extends Factory<String> {

	private final TextField txfValue;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryString() {
		txfValue = new TextField();
		// Fires on each keystroke, since every edit changes textProperty; setting text equal to
		// the current text fires nothing, because change listeners run only on an actual
		// difference.
		txfValue.textProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public String get() {
		// Returns the text exactly as typed, without trimming.
		return txfValue.getText();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(String value) {
		txfValue.setText(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return txfValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
