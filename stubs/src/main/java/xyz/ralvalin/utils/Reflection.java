// Stand-in for the maker's utils library (xyz.ralvalin.utils), which no registry serves.
package xyz.ralvalin.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {

	/**
	 * The field of that name on the object's class or its nearest superclass that has one.
	 */
	public static Field fieldByName(Object object, String name) {
		for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				if (field.getName().equals(name)) {
					return field;
				}
			}
		}
		throw new IllegalArgumentException("No field " + name + " in " + object.getClass());
	}

	/**
	 * The first method of that name on the object's class or its nearest superclass that has one.
	 */
	public static Method methodByName(Object object, String name) {
		for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
			for (Method method : cls.getDeclaredMethods()) {
				if (method.getName().equals(name)) {
					return method;
				}
			}
		}
		throw new IllegalArgumentException("No method " + name + " in " + object.getClass());
	}

	/**
	 * Invokes the method and returns its result. The invoked method's own exception gets out as it
	 * is, unchecked.
	 */
	public static Object invoke(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw Reflection.<RuntimeException>sneaky(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> E sneaky(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
