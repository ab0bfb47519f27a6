// Stand-in for the short name of Firestore Source (not served): Source implements it; the constants keep their real type so they fit both.
package c.g.c.p;

import com.google.firebase.firestore.Source;

public interface g0 {
    Source DEFAULT = Source.DEFAULT;
    Source SERVER = Source.SERVER;
}
