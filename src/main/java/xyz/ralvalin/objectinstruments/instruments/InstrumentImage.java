/*
 * Displays an Image in an ImageView held in a VBox; afterSetObject copies the current object into
 * the view, so replacing the object swaps the image shown.
 */
package xyz.ralvalin.objectinstruments.instruments;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class InstrumentImage extends ObjectInstrument<Image> {

	private final Pane pane;
	private final ImageView imageView;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public InstrumentImage(Image image) {
		imageView = new ImageView();
		pane = new VBox(imageView);
		// Called last, because afterSetObject writes into imageView, which must already exist.
		setObject(image);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void afterSetObject() {
		// A null object leaves the view empty.
		imageView.setImage(object());
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return pane;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
