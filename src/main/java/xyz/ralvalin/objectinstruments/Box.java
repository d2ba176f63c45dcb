/*
 * Builds a styled box with a caption bar, a close button and a holder for one instrument, and
 * tracks which Panel shows it. setPanel does all moving between panels: it removes the box from
 * its old panel, adds it to the new one and then tells every panel-change handler. The Panel
 * forwards its update to the box, which passes it to its instrument. Other code uses region() to
 * place the box and base() to style or highlight it.
 */
package xyz.ralvalin.objectinstruments;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import xyz.ralvalin.functions.interfaces.Action1;
import xyz.ralvalin.javafx.CycleButton;
import xyz.ralvalin.objectinstruments.resources.Resources;
import xyz.ralvalin.reactions.Event;

/**
 * A captioned box on a Panel holding one instrument. Its close button takes it off the panel.
 */
public class Box {

	/**
	 * Only setPanel changes this field, and Panel.add and Panel.remove are only called from there,
	 * so it matches the panel that shows the box.
	 */
	private Panel panel;
	private Instrument instrument;

	private final StackPane region;
	private final VBox base;
	private final HBox paneCaption;
	private final StackPane paneInstrument;

	// Told from a copy, so a handler may remove itself while it is being told.
	private final List<Action1<Event>> onPanelChange = new CopyOnWriteArrayList<>();

	//--------------------------------------------------------------------------------------------------------------------------------------

	public Box(Node caption, Instrument instrument) {
		// The caption pane grows to take the width left over, which pushes the close button to the
		// right end of the bar.
		paneCaption = new HBox(Resources.BX_CAPTION_SPACING);
		paneCaption.setPadding(new Insets(0, 0, 0, Resources.BX_CAPTION_INDENT));
		HBox.setHgrow(paneCaption, Priority.ALWAYS);
		setNodeCaptionGiven(caption);

		// Closing goes through setPanel(null), so panel-change handlers are told on close just as
		// on any other move.
		HBox bar = new HBox(Resources.BX_BAR_SPACING, paneCaption, CycleButton.with(Resources.Ikons.CLOSE, () -> setPanel(null)));
		bar.setStyle(Resources.BX_BAR_STYLE);

		paneInstrument = new StackPane();
		paneInstrument.setPadding(Resources.BX_INSTRUMENT_HOLDER_PADDING);
		paneInstrument.setPrefWidth(Resources.BX_INSTRUMENT_HOLDER_WIDTH_PREFFERED);

		base = new VBox(Resources.BX_SPACING, bar, paneInstrument);
		base.setStyle(Resources.BX_STYLE);
		base.setBorder(Resources.BX_BORDER);
		region = new StackPane(base);

		// Runs last because it fills paneInstrument, which must exist by then.
		setInstrument(instrument);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public void setNodeCaptionGiven(Node caption) {
		if (caption == null) {
			// With a null caption the bar keeps only the close button.
			paneCaption.getChildren().clear();
		} else {
			paneCaption.getChildren().setAll(caption);
		}
	}

	public void setInstrument(Instrument instrument) {
		this.instrument = instrument;
		if (instrument == null) {
			paneInstrument.getChildren().clear();
		} else {
			// setAll swaps out the node of any earlier instrument.
			paneInstrument.getChildren().setAll(instrument.node());
			// Called after the node is placed, so the instrument's afterSetBox hook sees its node
			// already in this box.
			instrument.setBox(this);
		}
	}

	/**
	 * Called by Panel.update; an empty box just skips the update.
	 */
	void update() {
		if (instrument != null) {
			instrument.update();
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Moves this box from its panel to the given one, or off any for null.
	 */
	public void setPanel(Panel panel) {
		// Removal comes first, so passing the current panel again takes the box out and adds it
		// back at the end of the row.
		if (this.panel != null) {
			this.panel.remove(this);
		}
		this.panel = panel;
		if (panel != null) {
			panel.add(this);
		}
		// Handlers are told on every call, even when the panel stays the same, such as a second
		// setPanel(null).
		Event event = new Event(this);
		onPanelChange.forEach(handler -> handler.execute(event));
	}

	public Panel panel() {
		return panel;
	}

	/**
	 * The live list comes back, so callers add and remove handlers on it directly.
	 */
	public List<Action1<Event>> onPanelChange() {
		return onPanelChange;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public Region region() {
		// The outer pane is what a panel adds to and removes from its row.
		return region;
	}

	public Region base() {
		// The inner styled box, whose style hover highlighting changes.
		return base;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
