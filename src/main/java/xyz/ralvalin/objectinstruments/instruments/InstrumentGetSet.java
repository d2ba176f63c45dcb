/*
 * Shows one named value as a label next to an editor built by a Factory, in an HBox where the
 * editor takes the spare width. The factory is created once, in the constructor. update pulls the
 * getter's current value into it; when a setter is given, each change the factory reports is
 * pushed back through the setter, and a null setter leaves the editor disabled. The with helpers
 * choose the factory by type from the context and pass null to its creator.
 */
package xyz.ralvalin.objectinstruments.instruments;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import xyz.ralvalin.functions.interfaces.Action1;
import xyz.ralvalin.functions.interfaces.Function0;
import xyz.ralvalin.functions.interfaces.Function1;
import xyz.ralvalin.javafx.LabelPlus;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.Factory;
import xyz.ralvalin.objectinstruments.Instrument;
import xyz.ralvalin.objectinstruments.resources.Resources;
import xyz.ralvalin.utils.Utils;

public class InstrumentGetSet<V> extends Instrument {

	private final Pane pane;
	private final Function0<? extends V> getter;
	private final Factory<V> factory;

	//--------------------------------------------------------------------------------------------------------------------------------------

	public InstrumentGetSet(String name, Function0<? extends V> getter, Action1<? super V> setter, Function0<Factory<V>> factoryCreator) {
		this.getter = getter;
		LabelPlus lbpName = new LabelPlus(name);
		lbpName.setPrefWidth(177);		// = 120+17+40
		// The constructor never calls update, so the editor shows the factory's own start value
		// until update is first called.
		factory = factoryCreator.at();
		Region nodeFactory = factory.node();
		nodeFactory.setMinWidth(Resources.MI_FACTORY_WIDTH);
		HBox.setHgrow(nodeFactory, Priority.ALWAYS);
		pane = new HBox(lbpName, nodeFactory);
		pane.setPadding(Resources.BX_TEXT_INSTRUMENT_PADDING);
		if (setter != null) {
			factory.onChange().add(event -> setter.execute(factory.get()));
		} else {
			factory.node().setDisable(true);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public static <V> InstrumentGetSet<V> with(String name, Function0<? extends V> getter, Action1<? super V> setter, Context context) {
		// The type is the runtime class of the current value, so the getter runs once here; for
		// example, a getter declared as Number that returns 3 looks up the creator for Integer.
		V value = getter.at();
		if (value == null) {
			throw new IllegalStateException("Getter returned null, could not infer the type.");
		}
		Function1<Object, Factory<V>> factoryCreator = Utils.cast(context.factoryCreators().at(value.getClass()));
		return new InstrumentGetSet<>(name, getter, setter, () -> factoryCreator.at(null));
	}

	public static <V> InstrumentGetSet<V> with(String name, Function0<? extends V> getter, Action1<? super V> setter, Class<V> type, Context context) {
		Function1<Object, Factory<V>> factoryCreator = Utils.cast(context.factoryCreators().at(type));
		return new InstrumentGetSet<>(name, getter, setter, () -> factoryCreator.at(null));
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void update() {
		factory.set(getter.at());
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return pane;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
