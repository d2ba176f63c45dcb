/*
 * Checks that each field type gets its expected editor, that the editor starts from the field's
 * value, and that edits are written back to the Ship. It also covers ranges from gadget
 * annotations, clamping of long values at the ends of their range, read-only final fields, the
 * change callback, and refusal of a field with two gadget annotations.
 */
package xyz.ralvalin.objectinstruments.instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.javafx.LabelPlus;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.FxThread;
import xyz.ralvalin.objectinstruments.annotations.AnnotationGadget;
import xyz.ralvalin.objectinstruments.annotations.GadgetDouble;
import xyz.ralvalin.objectinstruments.factories.FactoryDouble;

@ExtendWith(FxThread.class)
class InstrumentFieldTest {

	/**
	 * A second gadget annotation that also names FactoryDouble, used only to give fuel two
	 * gadgets.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@AnnotationGadget(FactoryDouble.class)
	public @interface OtherGadget {
	}

	public static class Ship {
		public boolean engineOn;
		public int crew = 4;
		/**
		 * One below the maximum, so an increment of 5 would overflow without clamping.
		 */
		public long distance = Long.MAX_VALUE - 1;
		/**
		 * 15 is the middle of 10 to 20, so the slider starts at 0.5.
		 */
		@GadgetDouble(p = 10, q = 20)
		public double maxSpeed = 15;
		public String name = "Ares";
		public final int seats = 6;
		/**
		 * fuel carries two gadget annotations, which the field instrument refuses.
		 */
		@GadgetDouble @OtherGadget
		public double fuel;
	}

	private final Context context = new Context();
	private final Ship ship = new Ship();

	/**
	 * The editor of the named field's row, after an update.
	 */
	private <E> E editor(String fieldName, Class<E> type) {
		// A new instrument each time, so the editor reads the field's current value on update.
		InstrumentField<Ship> instrument = new InstrumentField<>(fieldName, ship, context);
		instrument.update();
		// The first editor of that type, in depth-first order.
		return find(instrument.node(), type).get(0);
	}

	@Test
	void booleanFieldGetsACheckBox() {
		ship.engineOn = true;
		CheckBox checkBox = editor("engineOn", CheckBox.class);
		assertTrue(checkBox.isSelected());
		checkBox.fire();
		assertEquals(false, ship.engineOn);
	}

	@Test
	void doubleFieldGetsASliderOverItsGadgetRange() {
		InstrumentField<Ship> instrument = new InstrumentField<>("maxSpeed", ship, context);
		instrument.update();
		assertEquals("max speed", find(instrument.node(), LabelPlus.class).get(0).label().getText());
		Slider slider = find(instrument.node(), Slider.class).get(0);
		// 15 in the range 10 to 20 puts the slider at (15 − 10) / (20 − 10) = 0.5, and moving it
		// to 1 writes 20 back.
		assertEquals(0.5, slider.getValue(), 1e-9);
		slider.setValue(1);
		assertEquals(20, ship.maxSpeed, 1e-9);
	}

	@Test
	void intFieldGetsASpinner() {
		Spinner<?> spinner = editor("crew", Spinner.class);
		assertEquals(4, spinner.getValue());
		spinner.increment();
		assertEquals(5, ship.crew);
	}

	@Test
	void longFieldGetsASpinnerOfLongsThatStopsAtTheEnd() {
		Spinner<?> spinner = editor("distance", Spinner.class);
		assertEquals(Long.MAX_VALUE - 1, spinner.getValue());
		// Five steps past Long.MAX_VALUE − 1 would overflow, but the value stops at the maximum.
		spinner.increment(5);
		assertEquals(Long.MAX_VALUE, ship.distance);
		ship.distance = Long.MIN_VALUE + 1;
		// A fresh editor is needed because the earlier spinner still holds the old value.
		spinner = editor("distance", Spinner.class);
		spinner.decrement(5);
		assertEquals(Long.MIN_VALUE, ship.distance);
	}

	@Test
	void stringFieldGetsATextField() {
		TextField textField = editor("name", TextField.class);
		assertEquals("Ares", textField.getText());
		textField.setText("Eos");
		assertEquals("Eos", ship.name);
	}

	@Test
	void finalFieldIsReadOnly() {
		Spinner<?> spinner = editor("seats", Spinner.class);
		assertEquals(6, spinner.getValue());
		assertTrue(spinner.isDisabled());
	}

	@Test
	void onChangeIsToldAfterAWrite() throws NoSuchFieldException {
		int[] told = {0};
		// This constructor takes the Field itself and a callback that is told after each write, so
		// one text change counts once.
		InstrumentField<Ship> instrument = new InstrumentField<>(Ship.class.getField("name"), ship, () -> told[0]++, context);
		find(instrument.node(), TextField.class).get(0).setText("Eos");
		assertEquals("Eos", ship.name);
		assertEquals(1, told[0]);
	}

	@Test
	void twoGadgetAnnotationsAreRefused() {
		// Two gadget annotations on one field make the constructor throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> new InstrumentField<>("fuel", ship, context));
	}

}
