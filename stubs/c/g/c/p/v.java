// Stand-in for the short name of Firestore MetadataChanges (not served): MetadataChanges implements it; the constant keeps its real type so it fits both.
package c.g.c.p;

import com.google.firebase.firestore.MetadataChanges;

public interface v {
    MetadataChanges EXCLUDE = MetadataChanges.EXCLUDE;
}
