// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

/**
 * While the mouse is over source, target wears the style, and so does source when styleSource is
 * true.
 */
public class HoverDependencyVisualisation {

	private final Node source;
	private final Node target;
	private final String sourceStyle;
	private final String targetStyle;
	private final EventHandler<MouseEvent> onEntered;
	private final EventHandler<MouseEvent> onExited;

	public HoverDependencyVisualisation(Node source, Node target, String style, boolean styleSource) {
		this.source = source;
		this.target = target;
		sourceStyle = source.getStyle();
		targetStyle = target.getStyle();
		onEntered = event -> {
			target.setStyle(style);
			if (styleSource) {
				source.setStyle(style);
			}
		};
		onExited = event -> restore();
		source.addEventHandler(MouseEvent.MOUSE_ENTERED, onEntered);
		source.addEventHandler(MouseEvent.MOUSE_EXITED, onExited);
	}

	private void restore() {
		source.setStyle(sourceStyle);
		target.setStyle(targetStyle);
	}

	/**
	 * Takes the handlers off and gives both nodes their own styles back.
	 */
	public void end() {
		source.removeEventHandler(MouseEvent.MOUSE_ENTERED, onEntered);
		source.removeEventHandler(MouseEvent.MOUSE_EXITED, onExited);
		restore();
	}
}
