/*
 * Checks InstrumentMethod, which shows one method of an object as a row of a name label, a result
 * label, one editor per parameter and a bar of three cycle buttons. Calculator gives a two-int
 * method that counts its calls, a void method and one taking Object. The helpers find controls by
 * type in the instrument's node in tree order, so texts lists the name, then the result, then the
 * parameter names. Tests fire the buttons and spinners directly and read the call count to tell
 * when the method ran.
 */
package xyz.ralvalin.objectinstruments.instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.util.List;

import javafx.scene.control.Spinner;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.javafx.CycleButton;
import xyz.ralvalin.javafx.LabelPlus;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.FxThread;

@ExtendWith(FxThread.class)
class InstrumentMethodTest {

	public static class Calculator {
		public int calls;

		public int add(int first, int second) {
			calls++;
			return first + second;
		}

		public void reset() {
			calls = 0;
		}

		public String echo(Object anything) {
			return String.valueOf(anything);
		}
	}

	private final Context context = new Context();
	private final Calculator calculator = new Calculator();

	/**
	 * Texts are kept unfiltered, so an empty result label shows up as null, which the void test
	 * relies on.
	 */
	private static List<String> texts(InstrumentMethod<?> instrument) {
		return find(instrument.node(), LabelPlus.class).stream().map(label -> label.label().getText()).toList();
	}

	@SuppressWarnings("unchecked")
	private static Spinner<Integer> spinner(InstrumentMethod<?> instrument, int index) {
		return find(instrument.node(), Spinner.class).get(index);
	}

	// The bar's buttons: show result, auto invoke, invoke.
	private static CycleButton button(InstrumentMethod<?> instrument, int index) {
		return find(instrument.node(), CycleButton.class).get(index);
	}

	@Test
	void invokeTakesTheParameterEditorsAndShowsTheShortResult() {
		InstrumentMethod<Calculator> instrument = new InstrumentMethod<>("add", calculator, context);
		spinner(instrument, 0).getValueFactory().setValue(2);
		spinner(instrument, 1).getValueFactory().setValue(3);
		// Index 2 is invoke: it calls add with the spinner values 2 and 3 and puts the short
		// result 5 in the result label.
		button(instrument, 2).fire();
		assertEquals(List.of("add", "5", "first", "second"), texts(instrument));
	}

	@Test
	void autoInvokeRunsOnChangeThenOnUpdate() {
		InstrumentMethod<Calculator> instrument = new InstrumentMethod<>("add", calculator, context);
		CycleButton autoInvoke = button(instrument, 1);

		// The first click turns auto invoke on and runs the method at once, so calls becomes 1;
		// the following increment and update add exactly one more call.
		autoInvoke.fire();
		assertEquals(1, calculator.calls);
		spinner(instrument, 0).increment();
		instrument.update();
		assertEquals(2, calculator.calls);

		// In the second state a parameter change alone runs nothing, while update does; the first
		// spinner has now been incremented twice, and the sum shown is 2.
		autoInvoke.fire();
		spinner(instrument, 0).increment();
		assertEquals(2, calculator.calls);
		instrument.update();
		assertEquals(3, calculator.calls);
		assertEquals("2", texts(instrument).get(1));

		// The third click switches auto invoke off, so update no longer calls the method and calls
		// stays 3.
		autoInvoke.fire();
		instrument.update();
		assertEquals(3, calculator.calls);
	}

	@Test
	void voidMethodCannotShowAResult() {
		InstrumentMethod<Calculator> instrument = new InstrumentMethod<>("reset", calculator, context);
		// A void method has no result, so the show-result button at index 0 is disabled, and
		// invoking leaves the result label's text null.
		assertTrue(button(instrument, 0).isDisabled());
		button(instrument, 2).fire();
		assertNull(texts(instrument).get(1));
	}

	@Test
	void parameterOfAnUnknownTypeGetsThePlaceholder() {
		InstrumentMethod<Calculator> instrument = new InstrumentMethod<>("echo", calculator, context);
		button(instrument, 2).fire();
		// Object gets a placeholder editor that passes null, and String.valueOf of a null Object
		// gives the text "null".
		assertEquals(List.of("echo", "null", "anything"), texts(instrument));
	}

	@Test
	void aClickOnTheNameFoldsTheParameters() {
		InstrumentMethod<Calculator> instrument = new InstrumentMethod<>("add", calculator, context);
		LabelPlus name = find(instrument.node(), LabelPlus.class).get(0);
		// A click on the name label takes the parameter editors out of the node, and a second
		// click puts both spinners back.
		FxThread.mouse(name, MouseEvent.MOUSE_CLICKED);
		assertTrue(find(instrument.node(), Spinner.class).isEmpty());
		FxThread.mouse(name, MouseEvent.MOUSE_CLICKED);
		assertEquals(2, find(instrument.node(), Spinner.class).size());
	}
}
