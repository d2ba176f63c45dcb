/*
 * Lets the user pick one element of a ReactiveSet in a choice box whose items are the list that
 * ReactiveFX.asObservableList builds from that set. get returns the chosen element, setInternal
 * selects a value, and each change of the choice calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;

import xyz.ralvalin.javafx.ReactiveFX;
import xyz.ralvalin.objectinstruments.Factory;
import xyz.ralvalin.reactions.collections.ReactiveSet;

public class FactoryReference<T> extends Factory<T> {

	private final ChoiceBox<T> choiceBox;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryReference(ReactiveSet<T> references) {
		choiceBox = new ChoiceBox<>(ReactiveFX.asObservableList(references));
		choiceBox.valueProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public T get() {
		// Returns null while nothing is chosen, which is the case at start.
		return choiceBox.getValue();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void setInternal(T value) {
		choiceBox.setValue(value);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return choiceBox;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------


}
