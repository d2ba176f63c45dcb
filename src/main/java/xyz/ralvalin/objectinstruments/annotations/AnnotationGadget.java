package xyz.ralvalin.objectinstruments.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import xyz.ralvalin.objectinstruments.Factory;

/**
 * Runtime retention is required, since InstrumentField finds gadget annotations by reading this
 * one reflectively.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)

/**
 * Annotation on an annotation defining the factory for the one that reifies/annotates.
 */
public @interface AnnotationGadget {
	Class<? extends Factory<?>> value();
}
