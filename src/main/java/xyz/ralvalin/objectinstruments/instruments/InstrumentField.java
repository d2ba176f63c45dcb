/*
 * Shows and edits one field of an object by wrapping it in an InstrumentGetSet whose getter and
 * setter reach the field through reflection. The factory is looked up in the context by the
 * field's declared type and receives the field's single gadget annotation, or null if it has none.
 * Final fields get no setter, so their editor stays disabled; for other fields each edit writes
 * the field and then runs onChange. update and node delegate to the wrapped instrument.
 */
package xyz.ralvalin.objectinstruments.instruments;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import javafx.scene.layout.Region;

import xyz.ralvalin.functions.interfaces.Action0;
import xyz.ralvalin.functions.interfaces.Function1;
import xyz.ralvalin.objectinstruments.Context;
import xyz.ralvalin.objectinstruments.Factory;
import xyz.ralvalin.objectinstruments.UtilsOI;
import xyz.ralvalin.objectinstruments.annotations.AnnotationGadget;
import xyz.ralvalin.utils.Reflection;

/**
 * Instrument for a field of an object.
 *
 * @param <T> The type of the instance
 */
public class InstrumentField<T> extends ObjectInstrument<T> {

	private final InstrumentGetSet<?> instrument;

	private final Field field;
	private final Action0 onChange;


	//--------------------------------------------------------------------------------------------------------------------------------------

	public InstrumentField(Field field, T object, Action0 onChange, Context context) {
		this.field = Objects.requireNonNull(field);
		this.onChange = onChange;
		setObject(object);

		Class<?> clazz = field.getType();
		// The annotation is found once, here; the factory creator below captures it, so
		// annotations are read only at construction.
		Annotation annotation = getAnnotation(field);

		// The lambda captures clazz and annotation, and InstrumentGetSet calls it once to build
		// its factory. For example, a double field marked @GadgetDouble hands that annotation to
		// whatever creator the context holds for double.class.
		instrument = new InstrumentGetSet<>(
			UtilsOI.identifierText(field.getName()),
			this::getter,
			Modifier.isFinal(this.field.getModifiers()) ? null : this::setter,
			() -> (Factory) ((Function1<Annotation, Factory<?>>)context.factoryCreators().at(clazz)).at(annotation)
		);
	}

	public InstrumentField(Field field, T object, Context context) {
		this(field, object, Action0.NOOP, context);
	}

	public InstrumentField(String fieldName, T object, Action0 onChange, Context context) {
		this(Reflection.fieldByName(object, fieldName), object, onChange, context);
	}

	public InstrumentField(String fieldName, T object, Context context) {
		this(Reflection.fieldByName(object, fieldName), object, Action0.NOOP, context);
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private Annotation getAnnotation(Field field) {
		// Keeps the one annotation whose type carries @AnnotationGadget; with no such annotation
		// the result stays null, and a second one makes the field fail.
		Annotation annotation = null;
		for (Annotation candidate : field.getAnnotations()) {
			if (candidate.annotationType().getAnnotation(AnnotationGadget.class) != null) {
				if (annotation != null) {
					throw new IllegalStateException("Field " + field + " can have at most one gadget annotation.");
				}
				annotation = candidate;
			}
		}
		return annotation;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	private <V> V getter() {
		try {
			// Reads through object() at each call, so after a later setObject the instrument shows
			// that field of the new object.
			return (V)field.get(object());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	private <V> void setter(V value) {
		try {
			// onChange runs only after a successful write; an access failure is rethrown unchecked
			// and skips it.
			field.set(object(), value);
			onChange.execute();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void update() {
		instrument.update();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public Region node() {
		return instrument.node();
	}

	//--------------------------------------------------------------------------------------------------------------------------------------

}
