/*
 * Checks InstrumentObject, which shows an object's members as rows, and which classes of its
 * hierarchy are walked to find them. Ship extends Vessel and mixes public instance members with a
 * static field, a static method and a package-private field, so the expected rows show which
 * members are left out. Row names are member names split into lowercase words, so crewTwice
 * becomes "crew twice".
 */
package xyz.ralvalin.objectinstruments.instruments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static xyz.ralvalin.objectinstruments.FxThread.find;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.scene.control.Spinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import xyz.ralvalin.javafx.LabelPlus;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.FxThread;

@ExtendWith(FxThread.class)
class InstrumentObjectTest {

	public static class Vessel {
		public int hull = 1;

		public int hull() {
			return hull;
		}
	}

	public static class Ship extends Vessel {
		public static int fleet;
		public int crew;
		int secret;

		public Ship(int crew) {
			this.crew = crew;
		}

		public static int count() {
			return fleet;
		}

		public int crewTwice() {
			return 2 * crew;
		}
	}

	private final Context context = new Context();
	private final Ship ship = new Ship(3);

	private static List<String> rows(InstrumentObject<?> instrument) {
		// Labels without text are dropped so that only the member names remain.
		return find(instrument.node(), LabelPlus.class).stream().map(label -> label.label().getText()).filter(Objects::nonNull).toList();
	}

	@Test
	void ofTakesPublicInstanceMembersBelowObject() {
		// Static fleet and count and package-private secret give no row, while Vessel's field hull
		// and method hull give one row each.
		assertEquals(List.of("crew", "crew twice", "hull", "hull"), rows(InstrumentObject.of(ship, context)));
	}

	@Test
	void ofDeclaredTakesTheRuntimeClassAlone() {
		// ofDeclared stops at Ship, so both hull rows drop out.
		assertEquals(List.of("crew", "crew twice"), rows(InstrumentObject.ofDeclared(ship, context)));
	}

	@Test
	void ofObjectTakesObjectsMethodsToo() {
		List<String> rows = rows(InstrumentObject.ofObject(ship, context));
		assertEquals(List.of("crew", "crew twice", "hull", "hull"), rows.subList(0, 4));
		// Object's own methods follow the four rows; only their presence is checked, not their
		// order.
		assertEquals(true, rows.containsAll(List.of("to string", "hash code", "equals")));
	}

	@Test
	void onFieldChangeIsToldTheFieldAndSetObjectRetargets() {
		List<String> changed = new ArrayList<>();
		// The two classes bound the walk from Ship up to Vessel, and the handler is told each
		// field changed through an editor; the list is cleared after update so that only the
		// spinner's edit is counted.
		InstrumentObject<Ship> instrument = InstrumentObject.of(Ship.class, Vessel.class, ship, field -> changed.add(field.getName()), context);
		instrument.update();
		changed.clear();
		Spinner<?> crew = find(instrument.node(), Spinner.class).get(0);
		crew.increment();
		assertEquals(4, ship.crew);
		assertEquals(List.of("crew"), changed);

		// setObject points the same editors at a new Ship: after update the spinner shows its 9,
		// and the old ship keeps 4.
		instrument.setObject(new Ship(9));
		instrument.update();
		assertEquals(9, crew.getValue());
		assertEquals(4, ship.crew);
	}
}
