/*
 * Checks how InstrumentGetSet builds an editor control from a getter and a setter and keeps the
 * two in step, with each test run on the JavaFX thread through the FxThread extension. Each test
 * holds its value in a one-element array so the lambdas can both read and write it. It then finds
 * the editor by type in the instrument's node and checks both directions: update pulls the
 * getter's value into the control, and a change in the control reaches the setter.
 */
package xyz.ralvalin.objectinstruments.instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.util.List;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.FxThread;
import xyz.ralvalin.objectinstruments.factories.FactoryReference;
import xyz.ralvalin.reactions.collections.ReactiveSet;

@ExtendWith(FxThread.class)
class InstrumentGetSetTest {

	private final Context context = new Context();

	@Test
	void withTakesTheTypeOfTheGettersValue() {
		int[] value = {3};
		// The type is taken from the getter's current value, the Integer 3, which gives a Spinner;
		// update loads 3 into it, and one increment writes 4 back through the setter.
		InstrumentGetSet<Integer> instrument = InstrumentGetSet.with("crew", () -> value[0], v -> value[0] = v, context);
		instrument.update();
		Spinner<?> spinner = find(instrument.node(), Spinner.class).get(0);
		assertEquals(3, spinner.getValue());
		spinner.increment();
		assertEquals(4, value[0]);
	}

	@Test
	void withAGivenTypeTakesANullValueAndWithoutASetterIsReadOnly() {
		String[] value = {null};
		// With the class given, a null starting value is accepted; a null setter leaves the text
		// field disabled, yet update still shows whatever the getter returns.
		InstrumentGetSet<String> instrument = InstrumentGetSet.with("name", () -> value[0], null, String.class, context);
		TextField textField = find(instrument.node(), TextField.class).get(0);
		assertTrue(textField.isDisabled());
		value[0] = "Eos";
		instrument.update();
		assertEquals("Eos", textField.getText());
	}

	@Test
	void withRefusesANullValueItCannotTypeBy() {
		// Without a class, a getter returning null leaves nothing to take a type from, so with
		// throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> InstrumentGetSet.with("name", () -> null, v -> {}, context));
	}

	@Test
	void referenceChoicesFollowTheirSet() {
		ReactiveSet<String> moons = new ReactiveSet<>();
		moons.add("Phobos");
		String[] chosen = {null};
		// FactoryReference over the set yields a ChoiceBox whose items follow later additions and
		// removals: after adding Deimos and removing Phobos only Deimos is left, and selecting it
		// calls the setter.
		InstrumentGetSet<String> instrument = new InstrumentGetSet<>("moon", () -> chosen[0], v -> chosen[0] = v, () -> new FactoryReference<>(moons));
		ChoiceBox<?> choiceBox = find(instrument.node(), ChoiceBox.class).get(0);
		moons.add("Deimos");
		moons.remove("Phobos");
		assertEquals(List.of("Deimos"), choiceBox.getItems());
		choiceBox.getSelectionModel().select(0);
		assertEquals("Deimos", chosen[0]);
	}
}
