package xyz.ralvalin.objectinstruments;

public class UtilsOI {

	/**
	 * A camel-case identifier as lower-case words: maxSpeed gives "max speed".
	 */
	public static String identifierText(String identifier) {
		return identifier.replaceAll("([^A-Z])([A-Z])", "$1 $2").toLowerCase();
	}

}
