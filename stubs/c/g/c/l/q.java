// Stand-in for the short name of GetTokenResult (Firebase Auth, not served): b is the id token's claims.
package c.g.c.l;

import java.util.Map;

public class q {
    public final Map<String, Object> b;

    public q(Map<String, Object> claims) {
        this.b = claims;
    }
}
