package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.DialogUtils;
import com.velritra.LoginScreen;

public class PhoneLoginClickListener implements View.OnClickListener {

    public final LoginScreen screen;

    public PhoneLoginClickListener(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.phoneNumber = DialogUtils.textOf(screen.phoneInput);
        // Empty input stops here with a toast. The loading state is not changed and no query runs.
        if (TextUtils.isEmpty(screen.phoneNumber)) {
            Toast.makeText(screen, "Veuillez renseigner votre numéro...", Toast.LENGTH_SHORT).show();
        } else {
            // false is set before the query. ConnectionErrorListener sets it back to true on
            // failure.
            LoginScreen.setLoadingState(screen, false);
            // The document id is the number as typed, without the dial code.
            c.g.a.a.i.b0<c.g.c.p.i_2> phoneTask = (c.g.a.a.i.b0) screen.firestore.a(screen.country).t("UserPhone")
                    .a("List").t(screen.phoneNumber).b();
            phoneTask.d(c.g.a.a.i.i_2.a, new PhoneVerifyListener(screen));
            phoneTask.c(c.g.a.a.i.i_2.a, new ConnectionErrorListener(screen));
        }
    }
}
