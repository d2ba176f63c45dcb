package xyz.ralvalin.objectinstruments;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.resources.Resources;

/**
 * Lays its boxes side by side. update() updates the instrument of every box on it.
 */
public class Panel {

	private final List<Box> boxes = new ArrayList<>();
	private final HBox node = new HBox(Resources.PN_BOX_GAP);

	//--------------------------------------------------------------------------------------------------------------------------------------

	void add(Box box) {
		boxes.add(box);
		node.getChildren().add(box.region());
	}

	void remove(Box box) {
		boxes.remove(box);
		node.getChildren().remove(box.region());
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public void update() {
		// Updating may open or close result boxes, so the boxes are gone through from a copy.
		List.copyOf(boxes).forEach(Box::update);
	}

	public Region node() {
		return node;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
