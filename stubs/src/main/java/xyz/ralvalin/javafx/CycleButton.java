// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import java.util.List;

import javafx.scene.control.Button;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.javafx.FontIcon;

import xyz.ralvalin.functions.interfaces.Action0;

/**
 * A button that cycles through its states, each an icon and an action. A click moves to the next
 * state, after the last back to the first, shows its icon and runs its action.
 */
public class CycleButton extends Button {

	private final List<Ikon> icons;
	private final List<Action0> actions;
	private int index;

	private CycleButton(List<Ikon> icons, List<Action0> actions) {
		this.icons = icons;
		this.actions = actions;
		setIndex(0);
		setOnAction(event -> {
			setIndex((index + 1) % icons.size());
			actions.get(index).execute();
		});
	}

	public static CycleButton with(Ikon i0, Action0 a0) {
		return new CycleButton(List.of(i0), List.of(a0));
	}

	public static CycleButton with(Ikon i0, Action0 a0, Ikon i1, Action0 a1) {
		return new CycleButton(List.of(i0, i1), List.of(a0, a1));
	}

	public static CycleButton with(Ikon i0, Action0 a0, Ikon i1, Action0 a1, Ikon i2, Action0 a2) {
		return new CycleButton(List.of(i0, i1, i2), List.of(a0, a1, a2));
	}

	public int index() {
		return index;
	}

	/**
	 * Shows state i without running its action.
	 */
	public void setIndex(int i) {
		index = i;
		setGraphic(new FontIcon(icons.get(i)));
	}
}
