// Stands in for com.google.android.gms.common.api.ApiException under its short name c.g.a.a.c.m.b_2.
package c.g.a.a.c.m;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class b_2 extends ApiException {

    public b_2(Status status) {
        super(status);
    }
}
