// Stand-in for Firestore's path checks (not served): collections have an odd number of segments, documents an even one.
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    private static String[] segments(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String[] parts = trimmed.split("/", -1);
        for (String p : parts) {
            if (p.isEmpty()) {
                throw new IllegalArgumentException("Empty segment in path " + path);
            }
        }
        return parts;
    }

    static String collection(String path) {
        String[] parts = segments(path);
        if (parts.length % 2 == 0) {
            throw new IllegalArgumentException("Not a collection path: " + path);
        }
        return String.join("/", parts);
    }

    static String document(String path) {
        String[] parts = segments(path);
        if (parts.length % 2 != 0) {
            throw new IllegalArgumentException("Not a document path: " + path);
        }
        return String.join("/", parts);
    }
}
