/*
 * Shows a live inspector of one Ship on a window: the ship is wrapped in an object instrument, put
 * in a captioned box on a panel, and a timeline refreshes that panel every 100 ms. Ship's public
 * fields get editors and its methods can be invoked from the panel; fly changes the ship's own
 * state, so repeated invocation shows distance growing.
 */
package xyz.ralvalin.objectinstruments.example;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.util.Duration;

import xyz.ralvalin.objectinstruments.Box;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.Panel;
import xyz.ralvalin.objectinstruments.annotations.GadgetDouble;
import xyz.ralvalin.objectinstruments.instruments.InstrumentObject;
import xyz.ralvalin.objectinstruments.resources.Resources;

/**
 * The host's part: an inspector of a small object on a panel, updated ten times a second.
 */
public class Example extends Application {

	public static class Point {
		public double x;
		public double y;

		public Point(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}

	public static class Ship {
		public final String name = "Mars One";
		public boolean engineOn = true;
		public int crew = 3;
		public long distance = 0;
		/**
		 * p and q bound the slider's range, here 0 to 300 around the starting value of 120.
		 */
		@GadgetDouble(p = 0, q = 300)
		public double maxSpeed = 120;
		public String destination = "Phobos";

		/**
		 * The point scales with time: at time 2 it is (2 × 120, 2 × 3) = (240, 6).
		 */
		public Point position(double time) {
			return new Point(time * maxSpeed, time * crew);
		}

		public String describe(boolean loud, int times) {
			// Each copy ends in a space, so describe(false, 2) gives "Mars One to Phobos Mars One
			// to Phobos ", times 0 gives "", and a negative count makes String.repeat throw.
			String text = (name + " to " + destination + " ").repeat(times);
			return loud ? text.toUpperCase() : text;
		}

		public long fly() {
			// The compound assignment yields the new total, and maxSpeed is truncated first: 120.0
			// adds 120 per call, so calls give 120, 240 and so on while the engine is on.
			return engineOn ? distance += (long) maxSpeed : distance;
		}
	}

	@Override
	public void start(Stage stage) {
		Panel panel = new Panel();
		// No reference is kept, because the panel holds the box once setPanel adds it.
		new Box(new Label("ship"), InstrumentObject.of(new Ship(), new Context())).setPanel(panel);

		// The timeline fires on the JavaFX thread, so updating the nodes from the handler needs no
		// hand-off.
		Animation timeline = new Timeline(new KeyFrame(Duration.millis(100), event -> panel.update()));
		timeline.setCycleCount(Animation.INDEFINITE);
		timeline.play();

		Scene scene = new Scene(panel.node(), 900, 500);
		scene.getStylesheets().add(Resources.stylesheetURL);
		stage.getIcons().addAll(Resources.iconsApplication());
		stage.setTitle("objectinstruments example");
		stage.setScene(scene);
		stage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
