/*
 * Checks three instruments that wrap other instruments or a single object: CombinedInstrument,
 * InstrumentImage and PollingInstrument. Each test reads the controls found by type in the
 * instrument's node. The two wrappers must also hand the Box that wraps them on to the instruments
 * inside, so that the inner ones answer box() with it.
 */
package xyz.ralvalin.objectinstruments.instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.objectinstruments.Box;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.FxThread;

@ExtendWith(FxThread.class)
class InstrumentsTest {

	public static class Counter {
		public int count;

		public Counter(int count) {
			this.count = count;
		}
	}

	private final Context context = new Context();

	@Test
	void combinedInstrumentStacksUpdatesAndHandsOnItsBox() {
		String[] text = {"a"};
		InstrumentText first = new InstrumentText(() -> text[0], 50);
		InstrumentText second = new InstrumentText(() -> text[0] + text[0], 50);
		CombinedInstrument combined = new CombinedInstrument(first, second);
		text[0] = "b";
		// One update of the combination updates both parts, so after the text becomes b they show
		// "b" and "bb", in the order they were given.
		combined.update();
		assertEquals(List.of("b", "bb"), find(combined.node(), TextArea.class).stream().map(TextArea::getText).toList());

		Box box = new Box(new Label("both"), combined);
		// Building a Box around the combination sets the box of the inner instruments too, checked
		// here on the second one.
		assertSame(box, second.box());
	}

	@Test
	void imageInstrumentShowsItsObject() {
		Image image = new WritableImage(2, 2);
		InstrumentImage instrument = new InstrumentImage(new WritableImage(1, 1));
		// setObject replaces the 1 by 1 image the instrument started with, and the ImageView then
		// holds that very Image.
		instrument.setObject(image);
		assertSame(image, find(instrument.node(), ImageView.class).get(0).getImage());
	}

	@Test
	void pollingInstrumentRetargetsOnUpdateAndHandsOnItsBox() {
		Counter[] current = {new Counter(1)};
		InstrumentObject<Counter> inner = InstrumentObject.of(current[0], context);
		PollingInstrument<Counter> polling = new PollingInstrument<>(inner, () -> current[0]);
		current[0] = new Counter(7);
		// On update the polling instrument asks its supplier for the object and sets it on the
		// inner instrument, so the spinner shows the new counter's 7.
		polling.update();
		assertSame(current[0], inner.object());
		assertEquals(7, find(polling.node(), Spinner.class).get(0).getValue());

		Box box = new Box(new Label("counter"), polling);
		assertSame(box, inner.box());
	}
}
