package app.ui;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import b.a.k.AlertController;
import androidx.cardview.widget.CardView;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import com.velritra.MainMenu;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import app.util.StatusBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Login screen that signs a user in either with a code sent to their phone or with a Google
 * account. It then looks the user up under the selected country and stores the session in the
 * "online_user" preferences.
 */
public class LoginFragment extends b.i.a.e_2 {
    /**
     * country picks the dial code set in E and the top-level collection read by checkUserExists.
     * Only "Togo", "Benin" and "CoteDivoire" set a dial code.
     */
    public String country = "Togo";
    public String countryDialCode;
    public View rootView;
    public EditText phoneField;
    public TextView connectionText;
    public ProgressBar progressBar;
    public b.a.k.g_2 progressDialog;
    /**
     * B uses this request code to recognise the Google sign-in result and ignores every other
     * request code.
     */
    private static final int sign_in = 4521;
    public c.g.a.a.a.a.d.a_2 googleSignInClient;
    public GoogleSignInOptions signInOptions;
    public FirebaseAuth firebaseAuth;
    public String verificationId;
    public TextView resendText;
    public c.g.c.l.y.a_2 resendToken;
    public LinearLayout phoneLayout;
    public LinearLayout codeLayout;
    public CardView validateCard;
    public EditText codeField;
    public c.g.c.p.n firestore;

    public String phoneNumber;
    public String userName;
    public TextView countryCodeText;
    public EditText nameField;
    public CardView resendCard;

    public ResendCodeTimer resendTimer;

    @Override
    public void B(int requestCode, int resultCode, Intent data) {
        if (requestCode == sign_in) {
            c.g.a.a.i.g_2<GoogleSignInAccount> task = AppConstants.signInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = (GoogleSignInAccount) task.i(c.g.a.a.c.m.b_2.class);
                String idToken = account.d;
                c.g.c.l.s credential = new c.g.c.l.s(idToken, null);
                c.g.a.a.i.g_2<c.g.c.l.c_2> authTask = firebaseAuth.d(credential);
                authTask.b(c.g.a.a.i.i_2.a, new DistributorLookupCallback(this));
            } catch (c.g.a.a.c.m.b_2 e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(l(), "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View E(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.velritra.R.layout.login_screen, container, false);
        StatusBar.applyColor(l());
        countryCodeText = rootView.findViewById(com.velritra.R.id.tv_index);
        phoneField = rootView.findViewById(com.velritra.R.id.et_phone);
        nameField = rootView.findViewById(com.velritra.R.id.et_nom);
        connectionText = rootView.findViewById(com.velritra.R.id.tv_connection);
        progressBar = rootView.findViewById(com.velritra.R.id.progress_bar);
        resendText = rootView.findViewById(com.velritra.R.id.tv_renvoyer);
        resendCard = rootView.findViewById(com.velritra.R.id.cv_renvoyer);
        phoneLayout = rootView.findViewById(com.velritra.R.id.llay_connection);
        codeLayout = rootView.findViewById(com.velritra.R.id.linearLayoutCode);
        validateCard = rootView.findViewById(com.velritra.R.id.cv_valider);
        codeField = rootView.findViewById(com.velritra.R.id.et_codeVerification);
        EditText phoneEdit = rootView.findViewById(com.velritra.R.id.et_code);
        firebaseAuth = FirebaseAuth.getInstance();
        firestore = c.g.c.p.n.c();

        progressBar.getIndeterminateDrawable().setColorFilter(s().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        // Copies the default sign-in options, using the web client id as server client id.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        new HashSet<>();
        new HashMap<>();
        AppConstants.checkNotNull(defaultOptions);
        // Works on a copy, so the default options' scope set is left as it was.
        HashSet scopes = new HashSet<>(defaultOptions.c_4);
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        Map<Integer, c.g.a.a.a.a.d.c.a_2> extensions = GoogleSignInOptions.g(defaultOptions.j);
        String clientId = s().getString(com.velritra.R.string.default_web_client_id);
        AppConstants.checkNotEmpty(clientId);
        // The default options may carry a server client id only if it equals the web client id;
        // any other value makes checkArgument fail.
        AppConstants.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.m);
        if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
            scopes.remove(GoogleSignInOptions.o);
        }
        // m was just added, so scopes is never empty here and n is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.n);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        signInOptions = new GoogleSignInOptions(3, scopeList, account, true, defaultOptions.f, defaultOptions.g, clientId, defaultOptions.i, extensions, defaultOptions.k);
        Context context = l();
        AppConstants.checkNotNull(signInOptions);
        googleSignInClient = new c.g.a.a.a.a.d.a_2(context, signInOptions);

        // The country of the saved profile, the one chosen on the country picker.
        country = AppConstants.instance.getPays();
        // Any other country value leaves countryDialCode null and does not touch the label.
        switch (country) {
            case "Togo": {
                countryDialCode = "+228";
                countryCodeText.setText(countryDialCode);
                countryCodeText.setVisibility(View.VISIBLE);
                break;
            }
            case "Benin": {
                countryDialCode = "+229";
                countryCodeText.setText(countryDialCode);
                countryCodeText.setVisibility(View.VISIBLE);
                break;
            }
            case "CoteDivoire": {
                countryDialCode = "+225";
                countryCodeText.setText(countryDialCode);
                countryCodeText.setVisibility(View.VISIBLE);
                break;
            }
        }

        rootView.findViewById(com.velritra.R.id.tv_inscription).setOnClickListener(new OpenInscriptionClickListener(this));
        connectionText.setOnLongClickListener(new NoOpLongClickListener(this));
        rootView.findViewById(com.velritra.R.id.iv_menu).setOnClickListener(new LoginMenuClickListener(this));
        connectionText.setOnClickListener(new SaveNameClickListener(this));
        rootView.findViewById(com.velritra.R.id.cv_google).setOnClickListener(new GoogleSignInClickListener(this));

        return rootView;
    }

    /**
     * Callbacks for the phone code request. b gets the verification id and resend token once the
     * code is sent, c gets a finished credential, and d gets a failure.
     */
    public c.g.c.l.y.b_2 verificationCallbacks = new c.g.c.l.y.b_2() {
        @Override
        public void b(String verifId, c.g.c.l.y.a_2 token) {
            // Kept for resending and for sendVerificationCode. Each later call to b replaces them.
            verificationId = verifId;
            resendToken = token;
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();

            // Counts down 60,000 ms in 1,000 ms steps, the same as the 60-second timeout passed on
            // resend.
            resendTimer = new ResendCodeTimer(60_000, 1_000, resendText, resendCard);
            resendTimer.start();

            // Both click listeners are attached again on every call to b and replace the earlier
            // ones.
            resendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled on tap so a second request can't start while one is pending. The
                    // failure callback or the next timer's end enables it again.
                    resendCard.setEnabled(false);
                    Context context = l();
                    b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
                    View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                    TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                    AlertController.b_2 params = builder.a;
                    params.t = dialogView;
                    params.s = 0;
                    params.u = false;
                    progressDialog = DialogUtils.createDialog(builder, messageView, "Veuillez patientez......", false);
                    progressDialog.show();
                    String phone = phoneNumber;
                    c.g.c.l.y.a_2 resendTok = resendToken;
                    // For example, "+228" and "90123456" give "+22890123456".
                    String phoneNumberPiu = countryDialCode + phone;
                    // Passing the stored resend token and these same callbacks sends the outcome
                    // back through b, c or d.
                    c.g.c.l.y.b().d(phoneNumberPiu, 60, TimeUnit.SECONDS, i(), verificationCallbacks, resendTok);
                }
            });

            validateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = DialogUtils.textOf(codeField);
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(l(), "Veuillez entrer le code...", Toast.LENGTH_SHORT).show();
                    } else {
                        Context context = l();
                        b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
                        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                        AlertController.b_2 params = builder.a;
                        params.t = dialogView;
                        params.s = 0;
                        params.u = false;
                        progressDialog = DialogUtils.createDialog(builder, messageView, "Veuillez patientez...", false);
                        progressDialog.show();
                        sendVerificationCode(LoginFragment.this, code);
                    }
                }
            });
        }

        @Override
        public void c(c.g.c.l.x credential) {
            // progressDialog holds one dialog at a time, so the pending one is closed before the
            // next is shown.
            progressDialog.dismiss();
            Context context = l();
            b.a.k.g_2.a_2 builder = new b.a.k.g_2.a_2(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            AlertController.b_2 params = builder.a;
            params.t = dialogView;
            params.s = 0;
            params.u = false;
            progressDialog = DialogUtils.createDialog(builder, messageView, "Vérification automatique...", false);
            progressDialog.show();
            // If the credential carries a code, it takes the same path as a typed code and uses
            // the stored verificationId. Otherwise the credential itself is used to sign in.
            String code = credential.c_4;
            if (code != null) {
                sendVerificationCode(LoginFragment.this, code);
            } else {
                c.g.a.a.i.g_2<c.g.c.l.c_2> authTask = firebaseAuth.d(credential);
                authTask.d(c.g.a.a.i.i_2.a, new c.g.a.a.i.e_2() {
                    @Override
                    public void d(Object o) {
                        c.g.c.l.c_2 result = (c.g.c.l.c_2) o;
                        checkUserExists(LoginFragment.this);
                    }
                });
                authTask.c(c.g.a.a.i.i_2.a, new c.g.a.a.i.d_2() {
                    @Override
                    public void c(Exception error) {
                        progressDialog.dismiss();
                        Toast.makeText(l(), "Erreur: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void d(c.g.c.e_2 error) {
            // Every failure closes progressDialog, so a dialog must be showing before any code
            // request starts. A failed resend leaves the card usable for another try.
            progressDialog.dismiss();
            resendCard.setEnabled(true);
            Toast toast;
            if (error instanceof c.g.c.l.i_2) {
                toast = Toast.makeText(l(), "Numéro incorrect", Toast.LENGTH_LONG);
            } else if (error instanceof c.g.c.i_2) {
                toast = Toast.makeText(l(), "Trop de tentative. Veuillez réessayé plus tard...", Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(l(), "Erreur: " + error, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    };

    /**
     * verificationId is set only in b, so this must run after a code has been sent.
     */
    public static void sendVerificationCode(LoginFragment fragment, String code) {
        String verifId = fragment.verificationId;
        c.g.c.l.x credential = c.g.c.l.y.a(verifId, code);
        c.g.a.a.i.g_2<c.g.c.l.c_2> verifTask = fragment.firebaseAuth.d(credential);
        verifTask.b(c.g.a.a.i.i_2.a, new VerifyCallback(fragment));
    }

    /**
     * Reads country / "UserPhone" / "Collection" / an id taken from firebaseAuth.f. That field
     * must be set, so this runs only after sign-in has succeeded.
     */
    public static void checkUserExists(LoginFragment fragment) {
        c.g.a.a.i.g_2<c.g.c.p.i_2> userTask = fragment.firestore
                .a(fragment.country)
                .t("UserPhone")
                .a("Collection")
                .t(((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b)
                .b();
        userTask.d(c.g.a.a.i.i_2.a, new UserSaveListener(fragment));
        userTask.c(c.g.a.a.i.i_2.a, new ErrorListener(fragment));
    }

    /**
     * autoLogin is "Commercial" when code is non-null and "Users" otherwise. The phone is stored
     * with its dial code, for example "+229" and "97000000" give "+22997000000".
     */
    public static void saveUserAndEnter(LoginFragment fragment, String nomCode, String code, String payement) {
        SharedPreferences.Editor editor = fragment.i().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
        editor.putString("nom", fragment.userName);
        editor.putString("phone", fragment.countryDialCode + fragment.phoneNumber);
        editor.putString("pays", fragment.country);
        editor.putString("nomCode", nomCode);
        editor.putString("code", code);
        editor.putString("payement", payement);
        editor.putString("autoLogin", code != null ? "Commercial" : "Users");
        editor.apply();
        // MainMenu is started before the host activity is finished, so going back does not return
        // to the login screen.
        fragment.b0(new Intent(fragment.l(), MainMenu.class));
        fragment.i().finish();
    }

    /**
     * Fetches the device token, then passes it together with phone to SaveTokenCallback.
     */
    public static void registerDeviceToken(LoginFragment fragment, String phone) {
        FirebaseInstanceId.a().b().b(c.g.a.a.i.i_2.a, new SaveTokenCallback(fragment, phone));
    }
}
