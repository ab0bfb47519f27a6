// Stands in for androidx.appcompat.app.AppCompatActivity under its short name b.a.k.h_2: short members mapped onto the real activity.
package b.a.k;

import androidx.appcompat.app.AppCompatActivity;

import b.i.a.f_2;
import b.i.a.k;

public class h_2 extends AppCompatActivity implements f_2 {

    /** getSupportFragmentManager() */
    @Override
    public k k() {
        return new k(getSupportFragmentManager());
    }
}
