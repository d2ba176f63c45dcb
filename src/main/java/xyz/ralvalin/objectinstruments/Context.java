/*
 * Maps each value type to a creator of its editor Factory, and hands out a lookup that falls back
 * to a placeholder. Each creator takes one argument, a field's gadget annotation or null, and
 * builds a fresh Factory each time it is called.
 */
package xyz.ralvalin.objectinstruments;

import java.util.HashMap;
import java.util.Map;

import xyz.ralvalin.functions.interfaces.Function1;
import xyz.ralvalin.objectinstruments.factories.FactoryBoolean;
import xyz.ralvalin.objectinstruments.factories.FactoryDouble;
import xyz.ralvalin.objectinstruments.factories.FactoryInteger;
import xyz.ralvalin.objectinstruments.factories.FactoryLong;
import xyz.ralvalin.objectinstruments.factories.FactoryString;
import xyz.ralvalin.objectinstruments.factories.FactoryVoid;

/**
 * Picks the editor for a type: factoryCreators().at(type) gives a creator of a new Factory, called
 * with the gadget annotation of a field, or null.
 */
public class Context {

	/**
	 * One shared fallback that ignores its argument.
	 */
	private static final Function1<Object, Factory<?>> CREATOR_VOID = params -> new FactoryVoid();

	/**
	 * Keys are matched by exact class, so a type with no entry of its own, such as Object or a
	 * subclass, gets the fallback.
	 */
	private final Map<Class<?>, Function1<Object, Factory<?>>> factoryCreators = new HashMap<>();

	//--------------------------------------------------------------------------------------------------------------------------------------

	public Context() {
		// Primitive and wrapper classes share a creator, so an int field and an Integer field get
		// the same kind of editor.
		put(params -> new FactoryBoolean(), boolean.class, Boolean.class);
		put(params -> new FactoryInteger(), int.class, Integer.class);
		put(params -> new FactoryLong(), long.class, Long.class);
		// This is the only creator that passes its argument on, so only double editors get the
		// gadget annotation, which carries their range.
		put(FactoryDouble::new, double.class, Double.class);
		put(params -> new FactoryString(), String.class);
		put(CREATOR_VOID, void.class, Void.class);
	}

	private void put(Function1<Object, Factory<?>> creator, Class<?>... types) {
		for (Class<?> type : types) {
			// A later put for the same type replaces the earlier creator.
			factoryCreators.put(type, creator);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * A type with no factory of its own gets the FactoryVoid placeholder.
	 */
	public Function1<Class<?>, Function1<?, Factory<?>>> factoryCreators() {
		// The returned function reads the map on each call, so it sees any entries added after it
		// was handed out.
		return type -> factoryCreators.getOrDefault(type, CREATOR_VOID);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
