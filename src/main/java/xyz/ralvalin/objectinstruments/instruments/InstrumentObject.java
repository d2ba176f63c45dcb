/*
 * Builds one instrument for an object out of reflected fields and methods. The constructor wraps
 * each Method in an InstrumentMethod and each Field in an InstrumentField, and groups them in a
 * CombinedInstrument that supplies the node, box and update. The static factories walk the class
 * hierarchy to collect members that pass a filter, then call the constructor. When a new object is
 * set, each child instrument is pointed at it.
 */
package xyz.ralvalin.objectinstruments.instruments;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.Region;

import xyz.ralvalin.functions.A1;
import xyz.ralvalin.functions.F1;
import xyz.ralvalin.objectinstruments.Context;

public class InstrumentObject<T> extends ObjectInstrument<T> {

	/**
	 * Keeps public instance members; the classHigh/classLow factory combines it with a
	 * declaring-class bound.
	 */
	private static final F1<Boolean, Member> CONDITION_DEFAULT = member -> {
		int modifiers = member.getModifiers();
		return
				Modifier.isPublic(modifiers) &&
				!Modifier.isStatic(modifiers);
	};
	/**
	 * Keeps public static members, the counterpart of CONDITION_DEFAULT.
	 */
	private static final F1<Boolean, Member> CONDITION_STATIC = member -> {
		int modifiers = member.getModifiers();
		return
				Modifier.isPublic(modifiers) &&
						Modifier.isStatic(modifiers);
	};

	private final CombinedInstrument instrument;

	/**
	 * Kept apart from the CombinedInstrument so afterSetObject can point each child at a new
	 * object.
	 */
	private final List<ObjectInstrument<T>> instruments = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public InstrumentObject(List<Member> members, T object, A1<Field> onFieldChange, Context context) {

		for (Member member : members) {
			// Members that are neither a Method nor a Field, such as constructors, add no
			// instrument; children follow the order of the members list.
			if (member instanceof Method method) {
				//noinspection unchecked,rawtypes
				instruments.add(new InstrumentMethod(method, object, context));
			}
			if (member instanceof Field field) {
				// The callback passes the field itself, so one onFieldChange handler can tell
				// which field changed.
				instruments.add(new InstrumentField(field, object, () -> onFieldChange.execute(field), context));
			}
		}

		instrument = new CombinedInstrument(instruments);
		setObject(object);
	}

	public InstrumentObject(List<Member> members, T object, Context context) {
		this(members, object, A1.NOOP(), context);
	}

	private static void addMembers(List<Member> to, Member[] from, F1<Boolean, Member> condition) {
		for (Member member : from) {
			if (condition.at(member)) {
				to.add(member);
			}
		}
	}

	public static <T> InstrumentObject<T> of(Class<T> aClass, F1<Boolean, Member> condition, T object, A1<Field> onFieldChange, Context context) {
		List<Member> members = new ArrayList<>();
		// Climbs from aClass until getSuperclass returns null after Object, so each class's fields
		// come before its methods and subclass members come before inherited ones.
		for (Class<? super T> cls = aClass; cls != null; cls = cls.getSuperclass()) {
			addMembers(members, cls.getDeclaredFields(), condition);
			addMembers(members, cls.getDeclaredMethods(), condition);
		}
		return new InstrumentObject<>(members, object, onFieldChange, context);
	}

	// A null classB means no lower bound.
	private static boolean strictSuperclass(Class<?> classA, Class<?> classB) {
		// With classB = Object, members declared by Object fail the equals test and every other
		// class passes; with null, every class passes.
		return !classA.equals(classB) && (classB == null || classB.isAssignableFrom(classA));
	}

	public static <T> InstrumentObject<T> of(Class<T> classHigh, Class<? super T> classLow, T object, A1<Field> onFieldChange, Context context) {
		// For example, classHigh = Button and classLow = Object collects the public instance
		// members of Button and its superclasses, except those declared by Object.
		return of(classHigh, member -> CONDITION_DEFAULT.at(member) && strictSuperclass(member.getDeclaringClass(), classLow), object, onFieldChange, context);
	}

	// --- Shorthands ---------

	public static <T> InstrumentObject<T> of(Class<? super T> classLow, T object, A1<Field> onFieldChange, Context context) {
		// Uses the object's runtime class as the upper bound of the walk.
		return of((Class<T>) object.getClass(), classLow, object, onFieldChange, context);
	}

	public static <T> InstrumentObject<T> ofDeclared(T object, A1<Field> onFieldChange, Context context) {
		// With the superclass as the lower bound, only the runtime class itself is strictly below
		// it, so only its own public instance members are kept.
		return of((Class<? super T>) object.getClass().getSuperclass(), object, onFieldChange, context);
	}

	public static <T> InstrumentObject<T> ofObject(T object, A1<Field> onFieldChange, Context context) {
		// A null bound keeps public instance members of every class in the chain, Object included.
		return of(null, object, onFieldChange, context);
	}

	public static <T> InstrumentObject<T> of(T object, A1<Field> onFieldChange, Context context) {
		// Excludes Object's own methods such as hashCode and toString.
		return of(Object.class, object, onFieldChange, context);
	}


	public static <T> InstrumentObject<T> of(Class<T> aClass, F1<Boolean, Member> condition, T object, Context context) {
		return of(aClass, condition, object, A1.NOOP(), context);
	}


	public static <T> InstrumentObject<T> of(Class<T> classHigh, Class<? super T> classLow, T object, Context context) {
		return of(classHigh, classLow, object, A1.NOOP(), context);
	}

	public static <T> InstrumentObject<T> of(Class<? super T> classLow, T object, Context context) {
		return of(classLow, object, A1.NOOP(), context);
	}

	public static <T> InstrumentObject<T> ofDeclared(T object, Context context) {
		return ofDeclared(object, A1.NOOP(), context);
	}

	public static <T> InstrumentObject<T> ofObject(T object, Context context) {
		return ofObject(object, A1.NOOP(), context);
	}

	public static <T> InstrumentObject<T> of(T object, Context context) {
		return of(object, A1.NOOP(), context);
	}

	// --- Methods ------------

	@Override public void update() {
		instrument.update();
	}

	@Override
	public void afterSetBox() {
		// Forwards the box to the combined instrument, whose node is the one displayed.
		instrument.setBox(box());
	}

	@Override public void afterSetObject() {
		// Each child gets the current object; the combined instrument is not handed the object
		// here.
		instruments.forEach(instrument -> instrument.setObject(object()));
	}

	@Override public Region node() {
		return instrument.node();
	}

}
