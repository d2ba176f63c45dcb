/*
 * Edits a Double with a slider that always runs from 0 to 1, converting between slider position
 * and value through an Interval. The interval comes from a GadgetDouble annotation passed as
 * params, or is Interval.UNIT for any other params, null included. get maps the position out with
 * interpolate, setInternal maps a value in with normalize, and each slider move calls fireChanged.
 */
package xyz.ralvalin.objectinstruments.factories;

import javafx.scene.control.Slider;
import javafx.scene.layout.Region;

import xyz.ralvalin.geometry.Interval;
import xyz.ralvalin.objectinstruments.Factory;
import xyz.ralvalin.objectinstruments.annotations.GadgetDouble;

public class FactoryDouble extends Factory<Double> {

	private final Slider sldValue;
	private final Interval interval;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public FactoryDouble(Object params) {
		if (params instanceof GadgetDouble annotation) {
			interval = Interval.pq(annotation.p(), annotation.q());
		} else {
			interval = Interval.UNIT;
		}

		// The slider keeps its fixed 0 to 1 range whatever the interval is, so the conversions in
		// get and setInternal are the only places the interval applies.
		sldValue = new Slider(0, 1, 0);
		sldValue.setPrefWidth(0);
		sldValue.valueProperty().addListener((
			(observable, oldValue, newValue) -> fireChanged()
		));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Double get() {
		return interval.interpolate(sldValue.getValue());
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setInternal(Double value) {
		sldValue.setValue(interval.normalize(value));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return sldValue;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------


}
