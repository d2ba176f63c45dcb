/*
 * Shows text from a getter in a read-only TextArea of a given preferred height, re-reading the
 * text on every update.
 */
package xyz.ralvalin.objectinstruments.instruments;

import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import xyz.ralvalin.functions.F0;
import xyz.ralvalin.objectinstruments.Instrument;

public class InstrumentText extends Instrument {

	private final Pane pane;

	private final TextArea textArea;
	private final F0<String> textGetter;

	public InstrumentText(F0<String> textGetter, double height) {
		this.textGetter = textGetter;

		textArea = new TextArea();
		textArea.setEditable(false);
		textArea.setPrefHeight(height);

		pane = new StackPane(textArea);
	}

	@Override public void update() {
		// Scroll offsets are saved before setText and restored after it, so a refresh does not
		// move the view away from where the user scrolled.
		double scrollLeft = textArea.getScrollLeft();
		double scrollTop = textArea.getScrollTop();
		textArea.setText(textGetter.at());
		textArea.setScrollLeft(scrollLeft);
		textArea.setScrollTop(scrollTop);
	}

	@Override public Region node() {
		return pane;
	}

}
