// Stand-in for Firestore's path checks (not served): collections have an odd number of segments, documents an even one.
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    private static String[] segments(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Invalid path. Provided path must not be empty.");
        }
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        trimmed = trimmed.endsWith("/") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
        String[] parts = trimmed.split("/", -1);
        for (String p : parts) {
            if (p.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        return parts;
    }

    static String collection(String path) {
        String[] parts = segments(path);
        if (parts.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + path + " has " + parts.length);
        }
        return String.join("/", parts);
    }

    static String document(String path) {
        String[] parts = segments(path);
        if (parts.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + parts.length);
        }
        return String.join("/", parts);
    }
}
