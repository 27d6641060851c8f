package evdalio.core.utilities;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClassUtilities {
	/**
	 * Keyed by Class.getName(), for example "int". Class.forName cannot load these names, so
	 * getClazz checks this table first. void is not included.
	 */
	private static final Map<String, Class> PRIMITIVE_CLASSES = new HashMap<String, Class>();

	static {
		for (Class primitive : new Class[] { boolean.class, byte.class, char.class, short.class, int.class,
				long.class, float.class, double.class }) {
			PRIMITIVE_CLASSES.put(primitive.getName(), primitive);
		}
	}

	public static PropertyDescriptor[] getPropertyDescriptors(Class clazz) throws IntrospectionException {
		// Introspector includes inherited properties and the "class" property from Object.
		return Introspector.getBeanInfo(clazz).getPropertyDescriptors();
	}

	/**
	 * Returns the getter of the property for "read", its setter for "write", or null where there
	 * is none.
	 */
	public static Method getAccessor(Class clazz, String property, String kind) {
		PropertyDescriptor descriptor = getPropertyDescriptor(clazz, property);
		if (descriptor == null) {
			return null;
		}
		// Any kind other than "write", including null, gives the getter.
		return "write".equals(kind) ? descriptor.getWriteMethod() : descriptor.getReadMethod();
	}

	/**
	 * Returns the type of the property, or null where the class has no such property.
	 */
	public static Class getPropertyType(Class clazz, String property) {
		PropertyDescriptor descriptor = getPropertyDescriptor(clazz, property);
		return descriptor == null ? null : descriptor.getPropertyType();
	}

	/**
	 * Returns the element type of a collection property from its getter's generic return type, so
	 * List&lt;OrderLine&gt; gives OrderLine; null where the getter declares none.
	 */
	public static Class getCollectionComponentType(Class clazz, String property) {
		// The property must have a getter, because getAccessor returns null otherwise.
		Type type = getAccessor(clazz, property, "read").getGenericReturnType();
		if (type instanceof ParameterizedType) {
			// Only the first type argument is read, so for a Map property this is the key type.
			Type component = ((ParameterizedType) type).getActualTypeArguments()[0];
			// A wildcard or type variable gives null, as a raw type does.
			if (component instanceof Class) {
				return (Class) component;
			}
		}
		return null;
	}

	/**
	 * True where clazz is relation or extends or implements it.
	 */
	public static boolean isRelationClass(Class clazz, Class relation) {
		// A null clazz gives false. relation must not be null.
		return clazz != null && relation.isAssignableFrom(clazz);
	}

	/**
	 * True for the types stored as plain columns: Java primitives and their wrappers, String,
	 * numbers, dates and enums.
	 */
	public static boolean isPrimitive(Class clazz) {
		// Number and Date are matched by subtype, so BigDecimal and java.sql.Timestamp count as
		// well.
		return clazz.isPrimitive() || clazz == Boolean.class || clazz == Character.class || clazz == String.class
				|| Number.class.isAssignableFrom(clazz) || Date.class.isAssignableFrom(clazz) || clazz.isEnum();
	}

	/**
	 * Loads the named class; the names of primitive types give their classes.
	 */
	public static Class getClazz(String className) throws ClassNotFoundException {
		Class primitive = PRIMITIVE_CLASSES.get(className);
		// Any other name is loaded with Class.forName and throws ClassNotFoundException where it
		// is unknown.
		return primitive != null ? primitive : Class.forName(className);
	}

	/**
	 * Returns the class itself, or for a runtime-generated proxy subclass the class it extends.
	 */
	public static Class getCanonicalClazz(Class clazz) {
		// Climbs until the name has neither marker, so nested generated subclasses unwrap fully.
		// Order$HibernateProxy$1 gives Order. A class of one's own named with "$$" is climbed past
		// as well.
		while (clazz.getName().contains("$HibernateProxy$") || clazz.getName().contains("$$")) {
			clazz = clazz.getSuperclass();
		}
		return clazz;
	}

	private static PropertyDescriptor getPropertyDescriptor(Class clazz, String property) {
		try {
			// Scans every descriptor on each call. The first exact, case-sensitive name match
			// wins.
			for (PropertyDescriptor descriptor : getPropertyDescriptors(clazz)) {
				if (descriptor.getName().equals(property)) {
					return descriptor;
				}
			}
			return null;
		} catch (IntrospectionException e) {
			// Rethrown unchecked so that callers need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}
}
