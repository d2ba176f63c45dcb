// Stand-in for the maker's utils library (xyz.ralvalin.utils), which no registry serves.
package xyz.ralvalin.utils;

public class Utils {

	/**
	 * An unchecked cast to whatever the caller expects.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object object) {
		return (T) object;
	}
}
