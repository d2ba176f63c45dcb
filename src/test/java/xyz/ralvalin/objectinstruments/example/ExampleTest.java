/*
 * Runs the example's start on a fresh stage and checks what it builds: one box on the root, the
 * stylesheet, and the application icons in order of size.
 */
package xyz.ralvalin.objectinstruments.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.Parent;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.objectinstruments.FxThread;
import xyz.ralvalin.objectinstruments.resources.Resources;

@ExtendWith(FxThread.class)
class ExampleTest {

	@Test
	void startShowsTheShipWithTheStylesheetAndIcons() {
		Stage stage = new Stage();
		new Example().start(stage);
		// The root is the panel's row, and it holds the single ship box.
		assertEquals(1, ((Parent) stage.getScene().getRoot()).getChildrenUnmodifiable().size());
		assertEquals(List.of(Resources.stylesheetURL), stage.getScene().getStylesheets());
		// Six icons, checked by width and in order.
		assertEquals(List.of(16.0, 24.0, 32.0, 48.0, 64.0, 128.0), stage.getIcons().stream().map(Image::getWidth).toList());
		stage.close();
	}
}
