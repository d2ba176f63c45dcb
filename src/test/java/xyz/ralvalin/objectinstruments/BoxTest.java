/*
 * Drives the result box of a method row through real nodes: showing it, refreshing it, hiding it,
 * closing it and hover highlighting. Buttons and sliders are found by type in depth-first order,
 * so the tests depend on the order in which the rows lay out their controls.
 */
package xyz.ralvalin.objectinstruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.javafx.CycleButton;
import xyz.ralvalin.objectinstruments.instruments.InstrumentObject;
import xyz.ralvalin.objectinstruments.resources.Resources;

@ExtendWith(FxThread.class)
class BoxTest {

	public static class Point {
		public double x = 0.25;
	}

	public static class Ship {
		/**
		 * Not final, so a test can swap the point or null it out.
		 */
		Point point = new Point();

		public Point position() {
			return point;
		}
	}

	private final Ship ship = new Ship();
	private final Panel panel = new Panel();
	private final InstrumentObject<Ship> instrument = InstrumentObject.ofDeclared(ship, new Context());

	{
		// JUnit builds a new test instance for each test by default, so each test starts with its
		// own ship, panel and single box.
		new Box(new Label("ship"), instrument).setPanel(panel);
	}

	private List<Node> boxes() {
		return panel.node().getChildrenUnmodifiable();
	}

	// The position row's show-result button, after the box's close button.
	private CycleButton showResult() {
		return find(boxes().get(0), CycleButton.class).get(1);
	}

	@Test
	void showResultOpensTheResultOnTheSamePanelAndUpdatesIt() {
		// Showing the result invokes position and opens a second box on the same panel.
		showResult().fire();
		assertEquals(2, boxes().size());
		Slider x = find(boxes().get(1), Slider.class).get(0);
		// The result box shows the same Point object, so a change to it shows up after a panel
		// update.
		ship.point.x = 0.75;
		panel.update();
		assertEquals(0.75, x.getValue(), 1e-9);

		// Firing again cycles the button back to index 0, which hides the box.
		showResult().fire();
		assertEquals(1, boxes().size());
		assertEquals(0, showResult().index());

		ship.point = null;
		// Index 3 is the invoke button (close, show, auto-invoke, invoke), so this invokes with
		// the show button off and stores a null result.
		find(boxes().get(0), CycleButton.class).get(3).fire();
		// Since invocation has already happened, showing makes a fresh box, but the null result
		// leaves it with no instrument and so no slider.
		showResult().fire();
		assertEquals(List.of(), find(boxes().get(1), Slider.class));
	}

	@Test
	void closingTheResultBoxTurnsShowResultOff() {
		showResult().fire();
		// The first button in the result box is its close button.
		find(boxes().get(1), CycleButton.class).get(0).fire();
		assertEquals(1, boxes().size());
		assertEquals(0, showResult().index());
		showResult().fire();
		assertEquals(2, boxes().size());
	}

	@Test
	void hoverHighlightsTheOtherSide() {
		showResult().fire();
		// The button's parent is the method's bar, and the bar's parent is the whole method row.
		Node methodRow = showResult().getParent().getParent();
		// The box region's single child is its styled base.
		Node resultBase = ((Parent) boxes().get(1)).getChildrenUnmodifiable().get(0);
		FxThread.mouse(methodRow, MouseEvent.MOUSE_ENTERED);
		assertEquals(Resources.STYLE_HIGHLIGHTED, resultBase.getStyle());
		FxThread.mouse(methodRow, MouseEvent.MOUSE_EXITED);
		assertEquals(Resources.BX_STYLE, resultBase.getStyle());
		FxThread.mouse(boxes().get(1), MouseEvent.MOUSE_ENTERED);
		// Hovering the result box highlights the method's bar.
		assertEquals(Resources.STYLE_HIGHLIGHTED, showResult().getParent().getStyle());
	}
}
