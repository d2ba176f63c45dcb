/*
 * Factory for Void: it shows an empty Region, get always returns null, setInternal ignores its
 * argument, and nothing here ever calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.layout.Region;

import xyz.ralvalin.objectinstruments.Factory;

public class FactoryVoid extends Factory<Void> {

	/**
	 * Made once per factory, so node always returns the same empty Region.
	 */
	private final Region node = new Region();

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryVoid() {
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Void get() {
		// Null is the only value a Void can hold.
		return null;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(Void value) {
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return node;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
