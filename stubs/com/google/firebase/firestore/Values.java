// Stand-in for Firestore's value handling (not served): stored forms, ordering and typed reads.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Internal to the Firestore stand-in. */
public final class Values {
    private Values() {
    }

    /** The stored form of a written value: whole numbers as Long, decimals as Double, copies of lists. */
    public static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer) {
            return ((Number) value).longValue();
        }
        if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                copy.add(normalize(o));
            }
            return copy;
        }
        // This stub throws for maps, Timestamp, GeoPoint and other values that Firestore stores.
        throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
    }

    public static Map<String, Object> normalizeMap(Map<String, ?> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : data.entrySet()) {
            copy.put(e.getKey(), normalize(e.getValue()));
        }
        return copy;
    }

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** The order of values: null, booleans, numbers, strings. */
    public static int compare(Object a, Object b) {
        int ta = typeOrder(a);
        int tb = typeOrder(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                // Double.compare puts NaN after every number, whereas Firestore orders NaN before
                // all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                // Lists are ordered by their toString text here, whereas Firestore compares arrays
                // element by element.
                return a.toString().compareTo(b.toString());
        }
    }

    /** Converts a stored value to the type asked for, as Firestore's typed reads do. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return (T) value;
        }
        if (raw == String.class) {
            if (value instanceof String) return (T) value;
            throw mismatch(value, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (value instanceof Boolean) return (T) value;
            throw mismatch(value, raw);
        }
        if (raw == Integer.class || raw == int.class) {
            // A Long outside the int range wraps silently through intValue() here, whereas
            // Firestore's object mapper throws for it.
            if (value instanceof Number) return (T) Integer.valueOf(((Number) value).intValue());
            throw mismatch(value, raw);
        }
        if (raw == Long.class || raw == long.class) {
            if (value instanceof Number) return (T) Long.valueOf(((Number) value).longValue());
            throw mismatch(value, raw);
        }
        if (raw == Double.class || raw == double.class) {
            if (value instanceof Number) return (T) Double.valueOf(((Number) value).doubleValue());
            throw mismatch(value, raw);
        }
        if (raw.isInstance(value) && !(value instanceof List)) {
            return (T) value;
        }
        if (raw.isAssignableFrom(ArrayList.class)) {
            if (!(value instanceof List)) throw mismatch(value, raw);
            Type element = typeArgument(type, 0);
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(convert(o, element));
            }
            return (T) out;
        }
        throw mismatch(value, raw);
    }

    private static RuntimeException mismatch(Object value, Class<?> target) {
        return new RuntimeException("Cannot read a " + value.getClass().getSimpleName() + " as "
                + target.getSimpleName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) return args[index];
        }
        return Object.class;
    }

    /**
     * A new object of the class from a document's fields: the no-argument constructor, then for
     * each field its public setter (setNom for "nom") or else its public field. Fields the class
     * has no place for are skipped.
     */
    public static <T> T toObject(Map<String, Object> data, Class<T> type) {
        T object;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create a " + type.getName(), e);
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String name = entry.getKey();
            if (name.isEmpty()) continue;
            String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            Method setter = null;
            for (Method m : type.getMethods()) {
                if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                        && !Modifier.isStatic(m.getModifiers())) {
                    setter = m;
                    break;
                }
            }
            try {
                if (setter != null) {
                    setter.invoke(object, (Object) convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = publicField(type, name);
                if (field != null) {
                    field.set(object, convert(entry.getValue(), field.getGenericType()));
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Cannot set " + name + " on a " + type.getName(), e);
            }
        }
        return object;
    }

    private static Field publicField(Class<?> type, String name) {
        try {
            Field f = type.getField(name);
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) return null;
            return f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** An unmodifiable deep view of stored data. */
    public static Map<String, Object> frozen(Map<String, Object> data) {
        return Collections.unmodifiableMap(normalizeMap(data));
    }
}
