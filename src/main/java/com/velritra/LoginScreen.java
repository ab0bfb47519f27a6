/*
 * Signs a user in for the country named in the starting intent, either with an SMS code through
 * Firebase phone verification or with a Google account. onCreate binds the views, gets the
 * Firebase and Google sign-in clients, picks the dial code and hands the entry-point clicks to
 * listener classes. The phone path runs through the callbacks object, which swaps the number form
 * for the code form, starts a resend countdown and wires the resend and validate buttons. Both
 * manual and automatic verification end in a Firebase sign-in. The static helpers take the screen
 * and share its fields; signInWithCode needs the verificationId stored by onCodeSent.
 */
package com.velritra;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.AuthResultListener;
import app.ui.LoginVerificationListener;
import app.ui.InscriptionClickListener;
import app.ui.LoginListener;
import app.ui.LoginLongClickListener;
import app.ui.PhoneLoginClickListener;
import app.ui.ResendCodeTimer;
import app.ui.SignInClickListener;
import app.ui.LoginCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/*
 * class LoginScreen
 * Système de connexion
 */

public class LoginScreen extends AppCompatActivity
{

    /**
     * Each step that shows progress builds a new dialog and stores it here, so each later dismiss
     * closes only the most recent one.
     */
    public AlertDialog progressDialog;

    public TextView dialCodeText;
    public EditText phoneInput;
    public TextView connectionMessage;
    public LinearLayout connectionLayout;
    public ProgressBar progressBar;
    public TextView resendText;

    public CardView resendCard;
    public LinearLayout codeLayout;
    public CardView validateCard;
    public EditText codeInput;

    public GoogleSignInOptions signInOptions;
    public GoogleSignInClient signInClient;

    public FirebaseAuth auth;
    public FirebaseFirestore firestore;

    public static LoginScreen instance;

    /**
     * The local part of the number; a resend joins it after dialCode, and the token save after
     * automatic sign-in receives it as is.
     */
    public String phoneNumber;
    /**
     * Set in onCreate only for the three known countries and stays null for any other country
     * value.
     */
    public String dialCode;
    /**
     * Taken from the "pays" extra and used as the top-level Firestore collection for both user
     * documents and device tokens.
     */
    public String country;
    /**
     * Replaced on every onCodeSent, including those after a resend, so the typed code is always
     * paired with the most recent send.
     */
    public String verificationId;
    public ResendCodeTimer countDownTimer;
    /**
     * Passed back to verifyPhoneNumber on resend, so Firebase treats the request as a resend to
     * the same number.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Phone verification callbacks: onCodeSent runs once the code is sent, onVerificationCompleted
     * when verification completes automatically, onVerificationFailed on failure.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks()
    {
        @Override
        public void onCodeSent(String verifId, PhoneAuthProvider.ForceResendingToken token)
        {
            // code send to client
            verificationId = verifId;
            resendToken = token;

            // Hides the number form and shows the code entry form.
            connectionLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);

            // Closes whichever progress dialog is current, whether it came from the first request
            // or from a resend.
            progressDialog.dismiss();

            // Runs 60000 ms with a tick every 1000 ms, so 60 ticks; a new timer is built for each
            // code sent and is given the resend text and card to update.
            countDownTimer = new ResendCodeTimer(60000L, 1000L, resendText, resendCard);
            countDownTimer.start();

            // Set again on every onCodeSent and replaces the earlier listener; resendToken is read
            // from the field at click time, so the latest token is always used.
            resendCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Disabled before the request so repeated taps cannot start several resends;
                    // a failure or the next timer's end enables it again.
                    resendCard.setEnabled(false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this);
                    View dialogView = LayoutInflater.from(LoginScreen.this)
                            .inflate(LayoutIds.simple_progress_dialog, null);
                    TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                    builder.setView(dialogView);
                    progressDialog = DialogUtils.createProgressDialog(builder, messageView,
                            "Renvoi du code en cours...", false);

                    progressDialog.show();
                    // Uses the same callbacks with a 60-second timeout, so a successful resend
                    // runs onCodeSent again and resets the forms, the timer and both listeners.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(DialogUtils.joinPhoneNumber(new StringBuilder(), dialCode, phoneNumber), 60L, TimeUnit.SECONDS,
                            LoginScreen.this, callbacks, resendToken);
                }
            });

            validateCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    String code = DialogUtils.textOf(codeInput);

                    // An empty code only shows a toast and sends no request.
                    if (TextUtils.isEmpty(code))
                        Toast.makeText(getApplicationContext(), "Veuillez entrer le code de v\u00e9rification...",
                                Toast.LENGTH_SHORT).show();
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this);
                        View dialogView = LayoutInflater.from(LoginScreen.this)
                                .inflate(LayoutIds.simple_progress_dialog, null);
                        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                        builder.setView(dialogView);
                        progressDialog = DialogUtils.createProgressDialog(builder, messageView,
                                "V\u00e9rification en cours...", false);

                        progressDialog.show();
                        // The dialog stays open until LoginVerificationListener handles the
                        // result.
                        signInWithCode(LoginScreen.this, code);
                    }
                }
            });
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential)
        {
            // verification completed automatically
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this);
            View dialogView = LayoutInflater.from(LoginScreen.this)
                    .inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            builder.setView(dialogView);
            progressDialog = DialogUtils.createProgressDialog(builder, messageView,
                    "V\u00e9rification automatique...", false);

            progressDialog.show();

            // Null when Firebase verified the number without receiving an SMS code.
            String code = credential.getSmsCode();

            // With a code, this takes the same path as manual entry and so also depends on
            // verificationId.
            if (code != null)
                signInWithCode(LoginScreen.this, code);
            else
            {
                // Without a code, the credential itself is used to sign in.
                Task<AuthResult> task = auth.signInWithCredential(credential);

                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        // Both calls are asynchronous. They are started in this order but not
                        // chained, so the token save and the user lookup may finish in either
                        // order.
                        saveDeviceToken(LoginScreen.this, phoneNumber);
                        loadUserCollection(LoginScreen.this);
                    }
                });

                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e)
                    {
                        // On failure, the automatic verification dialog is closed before the error
                        // toast is shown.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),
                                DialogUtils.buildMessage("Erreur: ").append(e.getMessage()).toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e)
        {
            // Two exception types get a fixed message; any other is shown with its own text in a
            // long toast. A failed resend leaves the card usable for another try.
            progressDialog.dismiss();
            resendCard.setEnabled(true);

            Toast.makeText
            (
                getApplicationContext(),
                e instanceof FirebaseAuthInvalidCredentialsException
                    ? "Num\u00e9ro incorrect"
                    : e instanceof FirebaseTooManyRequestsException
                    ? "Trop de tentative. Veuillez r\u00e9essay\u00e9 plus tard..."
                    : "Erreur: " + e,
                Toast.LENGTH_LONG
            ).show();
        }
    };

    // connexion avec le code reçu par SMS
    public static void signInWithCode(LoginScreen screen, String code)
    {
        // Relies on the verificationId stored when the code was sent; the outcome is handled by
        // LoginVerificationListener.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(screen.verificationId, code);
        Task<AuthResult> task = screen.auth.signInWithCredential(credential);

        // Results are delivered on the main thread, so the listener can update views directly.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LoginVerificationListener(screen));
    }

    // récupère le token de l'appareil
    public static void saveDeviceToken(LoginScreen screen, String phone)
    {
        // The token result goes to AuthResultListener together with the phone number it is saved
        // for.
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();

        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new AuthResultListener(screen, phone));
    }

    // charge le document de l'utilisateur connecté
    public static void loadUserCollection(LoginScreen screen)
    {
        // Keyed first by country, then "Distributeur", "List" and an id read from auth, so each
        // country has its own tree, e.g. Benin/Distributeur/List/<id>.
        Task<DocumentSnapshot> task = screen.firestore.collection(screen.country).document("Distributeur").collection("List")
                .document(screen.auth.getCurrentUser().getUid()).get();

        // getCurrentUser() must not be null here, so this is called only after a sign-in has
        // succeeded.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LoginCallback(screen));
    }

    /**
     * Writes the one-field map {"token": token} to country/Token/Users/userId; set replaces any
     * earlier contents of that document.
     */
    public static void storeToken(LoginScreen screen, String token, String userId)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);

        screen.firestore.collection(screen.country).document("Token").collection("Users").document(userId).set(map);
    }

    // affiche le bouton de connexion ou la progressBar
    public static void setLoadingState(LoginScreen screen, boolean enabled)
    {
        // true shows the connection text and hides the spinner, and false does the reverse. The
        // phone input follows the same flag, so the number cannot be edited while a request is
        // running.
        if (enabled)
        {
            screen.connectionMessage.setVisibility(View.VISIBLE);
            screen.progressBar.setVisibility(View.GONE);
        }
        else
        {
            screen.connectionMessage.setVisibility(View.GONE);
            screen.progressBar.setVisibility(View.VISIBLE);
        }

        screen.phoneInput.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // retour de la connexion google
        if (requestCode == 4521)
        {
            // Only results carrying this request code are handled; any other result reaches only
            // the super call.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try
            {
                // Throws the caught exception type when sign-in failed; the catch then closes the
                // dialog and shows the error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token exists because requestIdToken was set in onCreate; no access token
                // is passed.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

                // LoginListener receives the completion and decides what happens after the
                // Firebase sign-in.
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LoginListener(this));
            }
            catch (ApiException e)
            {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this, "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_screen);
        // Static reference to the most recently created screen, set before the views are bound.
        instance = this;

        dialCodeText = (TextView) findViewById(R.id.tv_index);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        connectionMessage = (TextView) findViewById(R.id.tv_connection);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        resendText = (TextView) findViewById(R.id.tv_renvoyer);
        resendCard = (CardView) findViewById(R.id.cv_renvoyer);
        connectionLayout = (LinearLayout) findViewById(R.id.llay_connection);
        codeLayout = (LinearLayout) findViewById(R.id.linearLayoutCode);
        validateCard = (CardView) findViewById(R.id.cv_valider);
        codeInput = (EditText) findViewById(R.id.et_codeVerification);
        EditText codeField = (EditText) findViewById(R.id.et_code);

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        // couleur du progressBar
        progressBar.getIndeterminateDrawable()
            .setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        // set options de connexion avec le compte google
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        this.signInOptions = options;

        signInClient = GoogleSignIn.getClient(this, options);
        // The starting intent must carry extras with a "pays" string; a switch on a null string
        // throws NullPointerException.
        country =  getIntent().getExtras().getString("pays");

        // Maps each supported country to its dial prefix and shows it next to the input; any other
        // value leaves dialCode unset and the label's visibility unchanged.
        switch (country)
        {
            case "Benin":
                dialCodeText.setText((dialCode = "+229"));
                dialCodeText.setVisibility(View.VISIBLE);
                break;
            case "Togo":
                dialCodeText.setText((dialCode = "+228"));
                dialCodeText.setVisibility(View.VISIBLE);
                break;
            case "CoteDivoire":
                dialCodeText.setText((dialCode = "+225"));
                dialCodeText.setVisibility(View.VISIBLE);
        }

        // Each listener gets this screen, so the sign-up, long press, phone login and Google
        // buttons can reach its fields and the static helpers.
        findViewById(R.id.tv_inscription).setOnClickListener(new InscriptionClickListener(this));
        connectionMessage.setOnLongClickListener(new LoginLongClickListener(this));
        connectionMessage.setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.cv_google).setOnClickListener(new SignInClickListener(this));
    }
}
