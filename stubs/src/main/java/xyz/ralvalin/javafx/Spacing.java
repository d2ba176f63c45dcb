// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import javafx.scene.layout.Region;

/**
 * An empty region of a fixed width.
 */
public class Spacing extends Region {

	public Spacing(double width) {
		setMinWidth(width);
		setPrefWidth(width);
		setMaxWidth(width);
	}
}
