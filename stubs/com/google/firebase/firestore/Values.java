// Stand-in for Firestore's value handling (not served): stored forms, ordering, field paths and typed reads.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Internal to the Firestore stand-in. */
public final class Values {
    private Values() {
    }

    /** The stored form of a written value: whole numbers as Long, decimals as Double, copies of maps and lists. */
    public static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings");
                }
                copy.put((String) e.getKey(), normalize(e.getValue()));
            }
            return copy;
        }
        if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                copy.add(normalize(o));
            }
            return copy;
        }
        throw new IllegalArgumentException("Invalid data. Unsupported type: " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> normalizeMap(Map<String, ?> data) {
        return (Map<String, Object>) normalize(data);
    }

    /** Reads a field, "a.b" reading b inside map a. */
    public static Object getField(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    public static boolean hasField(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return true;
    }

    /** Writes a field, "a.b" writing b inside map a (created when missing). */
    @SuppressWarnings("unchecked")
    public static void setField(Map<String, Object> data, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(parts[parts.length - 1], value);
    }

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 4;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        return 10;
    }

    /** Firestore's order of values: null, booleans, numbers, strings, arrays, maps. */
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
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 4:
                return ((String) a).compareTo((String) b);
            case 8: {
                List<?> x = (List<?>) a;
                List<?> y = (List<?>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            case 9: {
                Map<?, ?> x = (Map<?, ?>) a;
                Map<?, ?> y = (Map<?, ?>) b;
                Iterator<String> kx = new TreeSet<>(castKeys(x)).iterator();
                Iterator<String> ky = new TreeSet<>(castKeys(y)).iterator();
                while (kx.hasNext() && ky.hasNext()) {
                    String a1 = kx.next();
                    String b1 = ky.next();
                    int c = a1.compareTo(b1);
                    if (c != 0) return c;
                    c = compare(x.get(a1), y.get(b1));
                    if (c != 0) return c;
                }
                return Boolean.compare(kx.hasNext(), ky.hasNext());
            }
            default:
                return a.toString().compareTo(b.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<String> castKeys(Map<?, ?> m) {
        return (Set<String>) m.keySet();
    }

    /** Converts a stored value to the type asked for, as Firestore's typed reads do. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            if (raw.isPrimitive()) {
                throw new RuntimeException("Could not deserialize object. Null value for primitive type " + raw.getName());
            }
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
        if (raw.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) {
            return (T) value;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) throw mismatch(value, raw);
            Type element = typeArgument(type, 0);
            Collection<Object> out = raw.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : new HashSet<>();
            for (Object o : (List<?>) value) {
                out.add(convert(o, element));
            }
            return (T) out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) throw mismatch(value, raw);
            Type valueType = typeArgument(type, 1);
            Map<String, Object> out = raw.isAssignableFrom(HashMap.class) ? new HashMap<>() : new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), valueType));
            }
            return (T) out;
        }
        if (value instanceof Map) {
            return (T) toObject((Map<String, Object>) value, raw);
        }
        throw mismatch(value, raw);
    }

    private static RuntimeException mismatch(Object value, Class<?> target) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + target.getSimpleName());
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
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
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
                throw new RuntimeException("Could not deserialize object. Failed to set " + name, e);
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
