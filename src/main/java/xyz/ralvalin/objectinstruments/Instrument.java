/*
 * Base of everything shown in a Box: subclasses supply a node, may refresh it in update, and may
 * react in afterSetBox once they know their box.
 */
package xyz.ralvalin.objectinstruments;

import javafx.scene.layout.Region;

/**
 * A part of an inspector: a node, refreshed by update(), that sits in a Box.
 */
public abstract class Instrument {

	/**
	 * Set by Box.setInstrument; null until the instrument has been put in a box.
	 */
	private Box box;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public abstract Region node();

	/**
	 * Does nothing by default, for instruments with nothing to refresh.
	 */
	public void update() {
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public void setBox(Box box) {
		this.box = box;
		// Runs after the field is set, so the hook can already read box().
		afterSetBox();
	}

	protected void afterSetBox() {
	}

	public Box box() {
		return box;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
