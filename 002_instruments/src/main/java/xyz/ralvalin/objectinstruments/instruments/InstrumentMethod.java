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

import xyz.ralvalin.functions.A1;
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

/**
 * Instrument for one method of the target object. A bar holds the name, the show-result,
 * auto-invoke and invoke buttons, and the short result. Below it is one editor row per parameter.
 */
public class InstrumentMethod<T> extends ObjectInstrument<T> {
	private final Method method;

	private boolean isResultVoid;

	private List<Factory<?>> paramFactories;

	private final Context context;

	private Box boxResult = null;
	private ObjectInstrument<?> instrumentResult = null;
	private Object lastResult;
	private boolean invoked;

	// --- GUI -------------------

	private final Pane pane;
	private final Node nodeBar;

	private final LabelPlus lbpName;
	private final Pane paneContent;
	private final CycleButton cybShowResult;
	private final CycleButton cybAutoInvoke;
	private final LabelPlus lbpShortResult;

	/**
	 * Added to every parameter factory. It invokes only while auto-invoke is at index 1 ("on
	 * change").
	 */
	private final A1<Event> eventOnChange = unused -> {
		if (cybAutoInvoke().index() == 1) {
			invoke();
		}
	};

	private HoverDependencyVisualisation dvTo;
	private HoverDependencyVisualisation dvFrom;

	/**
	 * The result box lost its panel, so it was closed or hidden. Dropping it resets show-result,
	 * and the next show builds a fresh box.
	 */
	private final A1<Event> onResultBoxPanelChange = unused -> {
		if (boxResult.panel() == null) {
			disconnectResult();
		}
	};

	// ----------------------

	@SuppressWarnings("unchecked")
	public InstrumentMethod(Method method, T object, Context context) {

		this.method = Objects.requireNonNull(method);
		this.context = context;

		lbpName = new LabelPlus();
		HBox.setHgrow(lbpName, Priority.ALWAYS);
		lbpName.setPrefWidth(177.0);
		lbpName.setMinWidth(lbpName.getPrefWidth());
		lbpName.setMaxWidth(lbpName.getPrefWidth());

		CycleButton cybInvoke = CycleButton.with(
				Resources.Ikons.INVOKE,
				this::invoke
		);
		cybInvoke.setTooltip(new Tooltip("Invoke"));

		// Index order is relied on: 0 off, 1 on change (eventOnChange), 2 on update (update()).
		// Switching to "on change" also invokes once.
		cybAutoInvoke = CycleButton.with(
				Resources.Ikons.AUTO_INVOKE_OFF, () -> {},
				Resources.Ikons.AUTO_INVOKE_ON_CHANGE, this::invoke,
				Resources.Ikons.AUTO_INVOKE_ON_UPDATE, () -> {}
		);
		cybAutoInvoke.setTooltip(new Tooltip("Auto invoke (off / on change / on update)"));

		cybShowResult = CycleButton.with(
				Resources.Ikons.SHOW_RESULTS_OFF, this::hideResult,
				Resources.Ikons.SHOW_RESULTS_ON, this::showResultIfNeeded
		);
		cybShowResult.setTooltip(new Tooltip("Show last invocation result"));

		lbpShortResult = new LabelPlus();

		// lbpName gets a fixed 177 px width so the buttons line up across method instruments.
		nodeBar = new HBox(0, lbpName, cybShowResult, cybAutoInvoke, cybInvoke, lbpShortResult);

		paneContent = new VBox(1);
		paneContent.setMaxWidth(Double.POSITIVE_INFINITY);
		HBox.setHgrow(paneContent, Priority.ALWAYS);

		HBox contentWithIndent = new HBox(
				new Spacing(17.0),
				paneContent
		);

		pane = new VBox(nodeBar, contentWithIndent);
		lbpName.setOnClick(event -> UtilsFX.toggle(pane, contentWithIndent));
		pane.setPadding(Resources.BX_TEXT_INSTRUMENT_PADDING);

		// Parameter factories must exist before setObject, since invoke reads paramFactories.
		makeParamFactories();
		setObject(object);
	}

	public InstrumentMethod(String methodName, T object, Context context) {
		this(Reflection.methodByName(object, methodName), object, context);
	}

	private CycleButton cybAutoInvoke() {
		return cybAutoInvoke;
	}

	public void makeParamFactories() {
		lbpName.label().setText(UtilsOI.identifierText(method.getName()));

		// For void methods show-result stays disabled and the short result is never set.
		isResultVoid = method.getReturnType().equals(void.class);
		cybShowResult.setDisable(isResultVoid);

		paneContent.getChildren().clear();
		paneContent.getChildren().add(new Region());
		paramFactories = new ArrayList<>();

		for (Parameter parameter : method.getParameters()) {
			Class<?> type = parameter.getType();

			// noinspection rawtypes
			@SuppressWarnings("unchecked")
			Factory<?> factory = (Factory) context.factoryCreators().at(type).at(null);

			paramFactories.add(factory);
			factory.onChange().add(eventOnChange);

			LabelPlus lblParamName = new LabelPlus(UtilsOI.identifierText(parameter.getName()));
			lblParamName.setPrefWidth(160.0);
			lblParamName.setMinWidth(lblParamName.getPrefWidth());
			lblParamName.setMaxWidth(lblParamName.getPrefWidth());
			Region nodeFactory = factory.node();

			nodeFactory.setMinWidth(120.0);
			HBox.setHgrow(nodeFactory, Priority.ALWAYS);
			HBox param = new HBox(lblParamName, nodeFactory);
			paneContent.getChildren().add(param);
		}
	}

	private void showResultIfNeeded() {
		// Index 0 means hidden. Showing a result before any invocation runs the method first.
		if (cybShowResult.index() > 0) {
			if (!invoked) {
				invoke();
			}

			// A new result instrument is needed when none exists or when the box was just
			// recreated. Otherwise the existing one is retargeted.
			boolean shouldMakeNewInstrument = instrumentResult == null;

			if (boxResult == null) {
				makeNewBoxResult();
				shouldMakeNewInstrument = true;
			}

			if (shouldMakeNewInstrument) {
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
			// onResultBoxPanelChange reacts to a null panel by disconnecting the box.
			boxResult.setPanel(null);
		}
	}

	private void makeNewBoxResult() {
		// noinspection rawtypes
		//noinspection unchecked
		boxResult = new Box(new Label(method.getName()), null);
		boxResult.setPanel(box().panel());

		// These hover highlights link this pane and the result box. disconnectResult must end
		// them.
		dvTo = new HoverDependencyVisualisation(pane, boxResult.base(), "-fx-background-color: hsba(145, 100.0%, 100%, 0.0625)", true);
		dvFrom = new HoverDependencyVisualisation(boxResult.region(), nodeBar, "-fx-background-color: hsba(145, 100.0%, 100%, 0.0625)", false);

		boxResult.onPanelChange().add(onResultBoxPanelChange);
	}

	private void disconnectResult() {
		if (boxResult != null) {
			// Show-result goes back to off so it matches the dropped box.
			cybShowResult.setIndex(0);
			dvTo.end();
			dvFrom.end();
			boxResult.setNodeCaptionGiven(null);
			boxResult.onPanelChange().remove(onResultBoxPanelChange);
			boxResult = null;
		}
	}

	/**
	 * A new target makes the old result stale. It is cleared, so showing it again re-invokes.
	 */
	@Override protected void beforeSetObject() {
		disconnectResult();
		invoked = false;
		lastResult = null;
		lbpShortResult.label().setText(null);
	}

	public void close() {
		disconnectResult();
	}

	private void invoke() {
		// This is set before showResultIfNeeded runs, so that call does not invoke a second time.
		invoked = true;
		// Arguments follow the method's parameter order, the same order paramFactories was built
		// in.
		Object[] params = paramFactories.stream().map(Factory::get).toArray(Object[]::new);
		lastResult = Reflection.invoke(method, object(), params);
		updateShortResult();
		showResultIfNeeded();
	}

	private void updateShortResult() {
		if (invoked && !isResultVoid) {
			lbpShortResult.label().setText(String.valueOf(lastResult));
		}
	}

	@Override public void update() {
		if (cybAutoInvoke.index() == 2) {
			invoke();
		}
		// The short result is refreshed on every update, even without a new invocation.
		updateShortResult();
	}

	@Override public Region node() {
		return pane;
	}

}
