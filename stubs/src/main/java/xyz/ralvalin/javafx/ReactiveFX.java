// Stand-in for the maker's JavaFX library (xyz.ralvalin.javafx), which no registry serves.
package xyz.ralvalin.javafx;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import xyz.ralvalin.reactions.collections.ReactiveSet;

public class ReactiveFX {

	/**
	 * A list of the set's elements that follows its later additions and removals.
	 */
	public static <T> ObservableList<T> asObservableList(ReactiveSet<T> set) {
		ObservableList<T> list = FXCollections.observableArrayList(set);
		set.onAdd().add(list::add);
		set.onRemove().add(element -> list.remove(element));
		return list;
	}
}
