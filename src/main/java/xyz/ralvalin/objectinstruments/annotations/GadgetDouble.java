/*
 * Runtime field annotation whose meta-annotation names FactoryDouble; its p and q are passed to
 * Interval.pq to build the interval that FactoryDouble maps its slider through.
 */
package xyz.ralvalin.objectinstruments.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import xyz.ralvalin.objectinstruments.factories.FactoryDouble;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@AnnotationGadget(FactoryDouble.class)
public @interface GadgetDouble {
	double p() default 0;
	double q() default 1;
}
