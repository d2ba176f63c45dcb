/*
 * Shows a method of an object as a bar with its name, a show-result toggle, a three-state
 * auto-invoke button, an invoke button and a short result label, above an indented column holding
 * one editor per parameter. invoke reads every parameter factory in order, calls the method on the
 * current object and shows the result as text unless the method is void. With show-result on, the
 * result also opens as an InstrumentObject in a separate Box on this instrument's panel. That box,
 * its instrument and the last result are dropped when the box leaves its panel, when the object is
 * replaced, and on close.
 */
package xyz.ralvalin.objectinstruments.instruments;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import xyz.ralvalin.functions.interfaces.Action1;
import xyz.ralvalin.functions.interfaces.Function1;
import xyz.ralvalin.javafx.CycleButton;
import xyz.ralvalin.javafx.HoverDependencyVisualisation;
import xyz.ralvalin.javafx.LabelPlus;
import xyz.ralvalin.javafx.Spacing;
import xyz.ralvalin.javafx.UtilsFX;
import xyz.ralvalin.objectinstruments.Box;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.Factory;
import xyz.ralvalin.objectinstruments.UtilsOI;
import xyz.ralvalin.objectinstruments.resources.Resources;
import xyz.ralvalin.reactions.Event;
import xyz.ralvalin.utils.Reflection;
import xyz.ralvalin.utils.Utils;

public class InstrumentMethod<T> extends ObjectInstrument<T> {


	private final Method method;
	/**
	 * Set in makeParamFactories from the return type; it disables show-result and keeps the short
	 * result label from updating.
	 */
	private boolean isResultVoid;

	/**
	 * Holds one factory per method parameter, in declaration order, which is the order in which
	 * invoke passes their values.
	 */
	private List<Factory<?>> paramFactories;
	private final Context context;

	private Box boxResult = null;
	private ObjectInstrument<?> instrumentResult = null;
	private Object lastResult;
	/**
	 * Stays false until the first invoke after the object was last set; while it is false,
	 * showResultIfNeeded invokes first.
	 */
	private boolean invoked;

	private final Pane pane;
	private final Node nodeBar;
	private final LabelPlus lbpName;
	private final Pane paneContent;
	private final CycleButton cybShowResult;
	private final CycleButton cybAutoInvoke;
	private final LabelPlus lbpShortResult;

	private HoverDependencyVisualisation dvTo;
	private HoverDependencyVisualisation dvFrom;

	/**
	 * Runs on every panel change of the result box; once the box has no panel, the whole result
	 * link is dropped and the show toggle goes back to off.
	 */
	private final Action1<Event> onResultBoxPanelChange = event -> {
		if (boxResult.panel() == null) {
			disconnectResult();
		}
	};

	//--------------------------------------------------------------------------------------------------------------------------------------

	public InstrumentMethod(Method method, T object, Context context) {
		this.method = Objects.requireNonNull(method);
		this.context = context;

		lbpName = new LabelPlus();
		HBox.setHgrow(lbpName, Priority.ALWAYS);
		// Pref, min and max widths are all pinned to the same 177 that InstrumentGetSet uses, so
		// the name column keeps one width.
		lbpName.setPrefWidth(177);		// = 120+17+40
		lbpName.setMinWidth(lbpName.getPrefWidth());
		lbpName.setMaxWidth(lbpName.getPrefWidth());

		CycleButton cybInvoke = CycleButton.with(
			Resources.Ikons.INVOKE,
			this::invoke
		);
		cybInvoke.setTooltip(new Tooltip("Invoke"));

		// Its index is read elsewhere: 0 is off, 1 makes each parameter change invoke, and 2 makes
		// update invoke.
		cybAutoInvoke = CycleButton.with(
			Resources.Ikons.AUTO_INVOKE_OFF,
			() -> {},
			Resources.Ikons.AUTO_INVOKE_ON_CHANGE,
			this::invoke,
			Resources.Ikons.AUTO_INVOKE_ON_UPDATE,
			() -> {}
		);
		cybAutoInvoke.setTooltip(new Tooltip("Auto invoke (off / on change / on update)"));

		// Index 0 is off and 1 is on; showResultIfNeeded does nothing while the index is 0.
		cybShowResult = CycleButton.with(
			Resources.Ikons.SHOW_RESULTS_OFF,
			this::hideResult,
			Resources.Ikons.SHOW_RESULTS_ON,
			this::showResultIfNeeded
		);
		cybShowResult.setTooltip(new Tooltip("Show last invocation result"));

		lbpShortResult = new LabelPlus();

		nodeBar = new HBox(
			Resources.MI_BAR_SPACING,
			lbpName,
			cybShowResult,
			cybAutoInvoke,
			cybInvoke,
			lbpShortResult
		);


		paneContent = new VBox(Resources.MI_PARAMS_SPACING);
		paneContent.setMaxWidth(Double.POSITIVE_INFINITY);
		HBox.setHgrow(paneContent, Priority.ALWAYS);

		HBox contentWithIndent = new HBox(
			new Spacing(Resources.MI_PARAM_INDENT),
			paneContent
		);

		pane = new VBox(
			nodeBar,
			contentWithIndent
		);

		lbpName.setOnClick(event -> UtilsFX.toggle(pane, contentWithIndent));

		pane.setPadding(Resources.BX_TEXT_INSTRUMENT_PADDING);

		// Parameter editors and the void flag are built before setObject, which comes last because
		// beforeSetObject touches the short result label and the result state.
		makeParamFactories();

		setObject(object);
	}

	public InstrumentMethod(String methodName, T object, Context context) {
		this(Reflection.methodByName(object, methodName), object, context);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public void makeParamFactories() {
		lbpName.label().setText(UtilsOI.identifierText(method.getName()));
		isResultVoid = method.getReturnType().equals(void.class);
		cybShowResult.setDisable(isResultVoid);

		// The column is rebuilt from scratch, so calling this method again replaces every
		// parameter editor and removes the old ones from view.
		paneContent.getChildren().clear();
		paneContent.getChildren().add(new Region());

		paramFactories = new ArrayList<>();
		for (Parameter parameter : method.getParameters()) {

			Class<?> clazz = parameter.getType();
			Function1<Object, Factory<?>> factoryMaker = (Function1<Object, Factory<?>>) context.factoryCreators().at(clazz);
			// Parameter factories receive null as their parameter, so no annotation reaches them.
			Factory<?> factory = factoryMaker.at(null);

			paramFactories.add(factory);
			factory.onChange().add(event -> {
				// The listener reads the button state on each change, so switching modes needs no
				// rewiring.
				if (cybAutoInvoke.index() == 1) {
					invoke();
				}
			});

			LabelPlus lblParamName = new LabelPlus(UtilsOI.identifierText(parameter.getName()));
			lblParamName.setPrefWidth(Resources.MI_NAMES_WIDTH);
			lblParamName.setMinWidth(lblParamName.getPrefWidth());
			lblParamName.setMaxWidth(lblParamName.getPrefWidth());

			Region nodeFactory = factory.node();
			nodeFactory.setMinWidth(Resources.MI_FACTORY_WIDTH);
			HBox.setHgrow(nodeFactory, Priority.ALWAYS);

			HBox param = new HBox(
				lblParamName,
				nodeFactory
			);

			paneContent.getChildren().add(param);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private void showResultIfNeeded() {
		if (cybShowResult.index() > 0) {

			// On a first click on show, invoke runs and its own call back into this method already
			// builds the box and the instrument; back in this call both exist, so the instrument
			// is just given the same result again.
			if (!invoked) { invoke(); }

			// A new instrument is made when none exists or the box is new; otherwise the existing
			// one is pointed at the new result through setObject.
			boolean shouldMakeNewInstrument = (instrumentResult == null);
			if (boxResult == null) {
				makeNewBoxResult();
				shouldMakeNewInstrument = true;
			}

			if (shouldMakeNewInstrument) {
				// A null result makes no instrument, so the box gets whatever instrumentResult
				// holds, which is null after a disconnect.
				if (lastResult != null) {
					instrumentResult = InstrumentObject.of(lastResult, context);
				}
			} else {
				instrumentResult.setObject(Utils.cast(lastResult));
			}
			boxResult.setInstrument(instrumentResult);
		}
	}

	private void hideResult() {
		if (boxResult != null) {
			boxResult.setPanel(null);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private void makeNewBoxResult() {
		// The box is captioned with the raw method name and joins the same panel as this
		// instrument's own box.
		boxResult = new Box(new Label(method.getName()), null);
		boxResult.setPanel(box().panel());
		dvTo = new HoverDependencyVisualisation(pane, boxResult.base(), Resources.STYLE_HIGHLIGHTED, true);
		dvFrom = new HoverDependencyVisualisation(boxResult.region(), nodeBar, Resources.STYLE_HIGHLIGHTED, false);
		boxResult.onPanelChange().add(onResultBoxPanelChange);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private void disconnectResult() {
		if (boxResult != null) {
			cybShowResult.setIndex(0);
			dvTo.end();
			dvFrom.end();
			boxResult.setNodeCaptionGiven(null);
			boxResult.onPanelChange().remove(onResultBoxPanelChange);
			// Dropping both references makes the next show build a fresh box and instrument; the
			// null guard above makes repeated calls harmless.
			boxResult = null;
			instrumentResult = null;
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void beforeSetObject() {
		disconnectResult();
		// Results from the old object are forgotten, so showing a result for the new object has to
		// invoke again.
		invoked = false;
		lastResult = null;
		lbpShortResult.label().setText(null);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	public void close() {
		disconnectResult();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private void invoke() {
		invoked = true;
		// Builds the argument array from the factories in parameter order.
		Object[] params =
			paramFactories.stream()
				.map(Factory::get)
				.toArray(Object[]::new)
			;
		lastResult = Reflection.invoke(method, object(), params);
		updateShortResult();
		showResultIfNeeded();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private void updateShortResult() {
		if (invoked && !isResultVoid) {
			// String.valueOf shows a null result as the text null.
			lbpShortResult.label().setText(String.valueOf(lastResult));
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void update() {
		// Index 2 is "on update"; in the other modes update only refreshes the short result text.
		if (cybAutoInvoke.index() == 2) {
			invoke();
		}
		updateShortResult();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return pane;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------


}
