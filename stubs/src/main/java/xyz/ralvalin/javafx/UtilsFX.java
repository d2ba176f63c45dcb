// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class UtilsFX {

	/**
	 * Takes node out of pane's children where it is there, else puts it back at the end.
	 */
	public static void toggle(Pane pane, Node node) {
		if (!pane.getChildren().remove(node)) {
			pane.getChildren().add(node);
		}
	}
}
