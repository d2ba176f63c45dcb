/*
 * Groups several instruments into one, stacking their nodes in a VBox in list order and forwarding
 * update and the box to each of them. The list is fixed at construction, and that is the only
 * place each child node is added to the VBox.
 */
package xyz.ralvalin.objectinstruments.instruments;

import java.util.List;

import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import xyz.ralvalin.objectinstruments.Instrument;
import xyz.ralvalin.objectinstruments.resources.Resources;

public class CombinedInstrument extends Instrument {

	private final List<Instrument> instruments;
	private final VBox node;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public CombinedInstrument(List<? extends Instrument> instruments) {
		// List.copyOf takes a fixed snapshot and rejects null elements, so later changes to the
		// caller's list have no effect here.
		this.instruments = List.copyOf(instruments);
		this.node = new VBox(Resources.CI_SPACING);
		this.instruments.forEach(instrument -> node.getChildren().add(instrument.node()));
	}

	public CombinedInstrument(Instrument... instruments) {
		this(List.of(instruments));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void update() {
		instruments.forEach(Instrument::update);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void afterSetBox() {
		// Each child is given this instrument's own box, so all of them share one box.
		instruments.forEach(instrument -> instrument.setBox(box()));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return node;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
