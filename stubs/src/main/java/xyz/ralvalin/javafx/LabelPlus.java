// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import xyz.ralvalin.functions.interfaces.Action1;

/**
 * A region holding one label, left aligned.
 */
public class LabelPlus extends StackPane {

	private final Label label;

	public LabelPlus(String text) {
		label = new Label(text);
		setAlignment(Pos.CENTER_LEFT);
		getChildren().add(label);
	}

	public LabelPlus() {
		this(null);
	}

	public Label label() {
		return label;
	}

	public void setOnClick(Action1<MouseEvent> handler) {
		setOnMouseClicked(handler::execute);
	}
}
