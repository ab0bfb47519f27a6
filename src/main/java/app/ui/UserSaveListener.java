package app.ui;

import java.util.HashMap;

import c.g.c.p.i_2;
import c.g.c.p.k0;
import c.g.c.p.n;

/**
 * Both branches register the device token first. The false branch then writes two documents under
 * the current auth uid, and its commit is routed to FinishScreensListener or SaveErrorListener.
 */
public class UserSaveListener implements c.g.a.a.i.e_2 {

    public final LoginFragment fragment;

    public UserSaveListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object o) {
        if ((((i_2) o).a())) {
            LoginFragment.registerDeviceToken(fragment, fragment.phoneNumber);
            // The true branch reads the user's document under the selected country and passes it
            // to LoginResultListener.
            c.g.a.a.i.b0<i_2> userTask = (c.g.a.a.i.b0) fragment.firestore.a(fragment.country).t("Users").a("Collection")
                    .t(((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b).b();
            userTask.b(c.g.a.a.i.i_2.a, new LoginResultListener(fragment));
        } else {
            LoginFragment.registerDeviceToken(fragment, fragment.phoneNumber);
            n firestore = fragment.firestore;
            firestore.b();
            k0 batch = new k0(firestore);
            HashMap<String, String> partenaire = new HashMap<>();
            // The stored phone is the dial code followed by the number, e.g. "+33" and "612345678"
            // give "+33612345678".
            partenaire.put("phone", fragment.countryDialCode + fragment.phoneNumber);
            partenaire.put("uid", ((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b);
            batch.b(fragment.firestore.a(fragment.country).t("UserPhone").a("Collection").t(((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b), partenaire);
            HashMap<String, Object> user = new HashMap<>();
            user.put("uid", ((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b);
            user.put("nom", fragment.userName);
            user.put("phone", fragment.countryDialCode + fragment.phoneNumber);
            user.put("pays", fragment.country);
            user.put("role", "Users");
            user.put("cx", 0);
            // The profile and the UserPhone entry share the same uid as document id.
            batch.b(fragment.firestore.a(fragment.country).t("Users").a("Collection").t(((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b), user);
            c.g.a.a.i.b0<Void> commitTask = (c.g.a.a.i.b0) batch.a();
            commitTask.d(c.g.a.a.i.i_2.a, new FinishScreensListener(fragment));
            commitTask.c(c.g.a.a.i.i_2.a, new SaveErrorListener(fragment));
        }
    }

}
