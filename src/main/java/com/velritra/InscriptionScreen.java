/*
 * Registers a user of this app by phone-number verification or Google sign-in, then stores the
 * profile in Firestore and in local preferences. onCreate binds the views, picks the dial code
 * from the "pays" intent extra, builds the Google sign-in client and attaches the click listeners.
 * In the phone path, a verification request reports to verificationCallbacks. onCodeSent stores
 * the verification id and resend token and shows the code-entry layout, and signInWithCode relies
 * on that stored id, so it must run after onCodeSent. In the Google path, onActivityResult turns
 * the returned ID token into a Firebase credential. The static helpers and the listener classes
 * all share state through this activity's public fields, and every step that shows progress
 * replaces progressDialog, so each dismiss acts on the most recent dialog.
 */
package com.velritra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.GoogleDialogCloseListener;
import app.ui.InscriptionButtonListener;
import app.ui.InscriptionCloseListener;
import app.ui.InscriptionDistributorListener;
import app.ui.InscriptionFailureListener;
import app.ui.InscriptionSuccessListener;
import app.ui.InscriptionVerifyListener;
import app.ui.PaymentInfoClickListener;
import app.ui.RegisterClickListener;
import app.ui.RegistrationCallback;
import app.ui.ResendCodeTimer;
import app.ui.TokenSaveListener;
import app.ui.VerificationListener;
import app.util.DialogUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Its form values and widgets are public fields so that the listener classes, which receive this
 * activity, can read and change them directly.
 */
public class InscriptionScreen extends AppCompatActivity {
    // Request code of the Google sign-in activity
    public static final int SIGN_IN_CODE = 4521;
    public TextView dialCodeView, connectionLink, resendText;
    public CardView resendCard, validateCard;
    public EditText nameInput, phoneInput, paymentInput, verificationCodeInput, codeInput;
    public LinearLayout inscriptionLayout, codeLayout;
    public FirebaseAuth auth;
    public FirebaseFirestore database;
    /**
     * Of these strings, this class assigns only country, dialCode and verificationId; the static
     * helpers read the others as they stand at the moment they run.
     */
    public String name, phone, payment, country, inscriptionId, nameCode, referralCode, dialCode, verificationId;
    /**
     * Handed back to verifyPhoneNumber when the user asks for a new code, so the request goes out
     * as a resend of the earlier one.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public GoogleSignInOptions signInOptions;
    public GoogleSignInClient signInClient;
    /**
     * Reassigned with a new dialog before each long step; failure handlers dismiss whichever
     * dialog is current and assume one has been shown.
     */
    public AlertDialog progressDialog;
    public ResendCodeTimer resendTimer;

    /**
     * One callback object serves both the first verification request and every resend, because the
     * resend passes this same field back to verifyPhoneNumber.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = 
        new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(InscriptionScreen.this);
            View dialogView = LayoutInflater.from(InscriptionScreen.this).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            dialogBuilder.setView(dialogView);
            progressDialog = DialogUtils.createProgressDialog(dialogBuilder, messageView, "Vérification automatique...", false);
            progressDialog.show();
            
            // The credential carries an SMS code only when the code was read automatically. In
            // that case the flow goes through signInWithCode and VerificationListener, as a typed
            // code would. With no code, as after instant verification, it signs in with the
            // credential directly.
            String code = credential.getSmsCode();
            if (code != null) {
                signInWithCode(InscriptionScreen.this, code);
            } else {
                auth.signInWithCredential(credential)
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            // After a direct sign-in, the user record is written to the database
                            // and to preferences before the instance token is fetched, so the
                            // token step runs last.
                            saveUserToDatabase(InscriptionScreen.this, auth.getCurrentUser().getUid());
                            cacheUserPrefs(InscriptionScreen.this);
                            String phoneValue = phone;
                            fetchInstanceToken();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            progressDialog.dismiss();
                            Toast.makeText(InscriptionScreen.this,
                                DialogUtils.buildMessage("Erreur: ").append(e.getMessage()).toString(), 
                                Toast.LENGTH_SHORT).show();
                        }
                    });
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException exception) {
            // Verification failures come here both from the first request and from a resend, and a
            // progress dialog was shown before each of them.
            progressDialog.dismiss();
            // A failed resend leaves the card usable for another try.
            resendCard.setEnabled(true);
            Toast errorToast;
            // The specific exception types are checked first; any other failure falls through to a
            // generic message that includes the exception text.
            if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                errorToast = Toast.makeText(InscriptionScreen.this, "Numéro incorrect", Toast.LENGTH_LONG);
            } else if (exception instanceof FirebaseTooManyRequestsException) {
                errorToast = Toast.makeText(InscriptionScreen.this, 
                    "Trop de tentative. Veuillez réessayé plus tard...", Toast.LENGTH_LONG);
            } else {
                errorToast = Toast.makeText(InscriptionScreen.this, "Erreur: " + exception, Toast.LENGTH_LONG);
            }
            errorToast.show();
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken) {
            InscriptionScreen.this.verificationId = verificationId;
            InscriptionScreen.this.resendToken = resendToken;
            // Swaps the form for the code-entry layout.
            inscriptionLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            // The timer runs 60000 ms and ticks every 1000 ms, so it covers 60 seconds, the same
            // as the 60-second timeout given to verifyPhoneNumber on resend.
            resendTimer = new ResendCodeTimer(60000L, 1000L, resendText, resendCard);
            resendTimer.start();
            
            // Both click listeners are set again on every onCodeSent, so each new listener
            // replaces the one attached for an earlier code.
            resendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled so repeated taps cannot start several resend requests at once; a
                    // failure or the next timer's end enables it again.
                    resendCard.setEnabled(false);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(InscriptionScreen.this);
                    View dialogView = LayoutInflater.from(InscriptionScreen.this).inflate(LayoutIds.simple_progress_dialog, null);
                    TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                    builder.setView(dialogView);
                    progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Renvoi du code en cours...", false);
                    progressDialog.show();
                    // The number is built again from dialCode and phone, so a resend targets the
                    // same number as long as neither field has changed.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        DialogUtils.joinPhoneNumber(new StringBuilder(), dialCode, phone), 60L, TimeUnit.SECONDS,
                        InscriptionScreen.this, verificationCallbacks, InscriptionScreen.this.resendToken);
                }
            });
            
            validateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = DialogUtils.textOf(verificationCodeInput);
                    // An empty field stops here, before any dialog opens or any sign-in call is
                    // made.
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(InscriptionScreen.this, "Veuillez entrer le code de vérification...", 
                            Toast.LENGTH_SHORT).show();
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(InscriptionScreen.this);
                        View dialogView = LayoutInflater.from(InscriptionScreen.this).inflate(LayoutIds.simple_progress_dialog, null);
                        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                        builder.setView(dialogView);
                        progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Vérification en cours...", false);
                        progressDialog.show();
                        signInWithCode(InscriptionScreen.this, code);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inscription_screen);
        
        dialCodeView = (TextView) findViewById(R.id.tv_index);
        nameInput = (EditText) findViewById(R.id.et_nom);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        paymentInput = (EditText) findViewById(R.id.et_payement);
        connectionLink = (TextView) findViewById(R.id.tv_connection);
        resendText = (TextView) findViewById(R.id.tv_renvoyer);
        resendCard = (CardView) findViewById(R.id.cv_renvoyer);
        inscriptionLayout = (LinearLayout) findViewById(R.id.linearLayoutInscription);
        codeLayout = (LinearLayout) findViewById(R.id.linearLayoutCode);
        validateCard = (CardView) findViewById(R.id.cv_valider);
        verificationCodeInput = (EditText) findViewById(R.id.et_codeVerification);
        codeInput = (EditText) findViewById(R.id.et_code);
        
        auth = FirebaseAuth.getInstance();
        database = FirebaseFirestore.getInstance();
        
        // The ID token is requested with the web client id so that onActivityResult can read
        // account.getIdToken() and exchange it for a Firebase credential.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build();
        signInOptions = options;
        signInClient = GoogleSignIn.getClient(this, signInOptions);
        
        // The launching intent must carry extras with a "pays" string; a switch on a null string
        // throws NullPointerException. Any other value falls to default, which leaves dialCode
        // null and the dial-code view unchanged.
        country = getIntent().getExtras().getString("pays");
        switch(country) {
            case "Togo":
                dialCode = "+228";
                dialCodeView.setText(dialCode);
                dialCodeView.setVisibility(View.VISIBLE);
                break;
            case "CoteDivoire":
                dialCode = "+225";
                dialCodeView.setText(dialCode);
                dialCodeView.setVisibility(View.VISIBLE);
                break;
            case "Benin":
                dialCode = "+229";
                dialCodeView.setText(dialCode);
                dialCodeView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        
        // Each listener receives the activity itself and works on its public fields.
        findViewById(R.id.iv_backButton).setOnClickListener(new InscriptionCloseListener(this));
        findViewById(R.id.iv_info).setOnClickListener(new PaymentInfoClickListener(this));
        connectionLink.setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.cv_google).setOnClickListener(new InscriptionButtonListener(this));
    }

    /**
     * Builds the credential from the verificationId stored by onCodeSent and the code typed or
     * auto-read; VerificationListener handles the completed sign-in.
     */
    public static void signInWithCode(InscriptionScreen screen, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(screen.verificationId, code);
        screen.auth.signInWithCredential(credential)
            .addOnCompleteListener(new VerificationListener(screen));
    }

    /**
     * Both writes are committed in one batch, so either both documents are stored or neither is.
     * The first is a phone index at country/UserPhone/List/{phone}, and the second is the profile
     * at country/Distributeur/List/{uid}. With country "Togo", for example, the profile path is
     * Togo/Distributeur/List/{uid}.
     */
    public static void saveUserToDatabase(InscriptionScreen screen, String uid) {
        WriteBatch batch = screen.database.batch();
        
        Map<String, Object> phoneData = new HashMap<>();
        phoneData.put("phone", screen.phone);
        // Taken from the signed-in user rather than from the uid argument, so a user must be
        // signed in when this runs.
        phoneData.put("uid", screen.auth.getCurrentUser().getUid());
        batch.set(screen.database.collection(screen.country)
            .document("UserPhone").collection("List").document(screen.phone), phoneData);
        
        Map<String, Object> userData = new HashMap<>();
        userData.put("uid", uid);
        userData.put("nom", screen.name);
        userData.put("phone", screen.phone);
        userData.put("nomCode", screen.nameCode);
        userData.put("code", screen.referralCode);
        userData.put("payement", screen.payment);
        userData.put("pays", screen.country);
        userData.put("role", "Users");
        // New accounts start with cx at 0 and role "Users".
        userData.put("cx", 0);
        batch.set(screen.database.collection(screen.country)
            .document("Distributeur").collection("List")
            .document(screen.auth.getCurrentUser().getUid()), userData);
        
        batch.commit()
            .addOnSuccessListener(new InscriptionSuccessListener(screen))
            .addOnFailureListener(new InscriptionFailureListener(screen));
    }

    /**
     * Stores the phone-path profile in the "online_user" preferences, with autoLogin set to
     * "Users"; apply() writes to disk asynchronously.
     */
    public static void cacheUserPrefs(InscriptionScreen screen) {
        SharedPreferences.Editor editor = screen.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
        editor.putString("nom", screen.name);
        editor.putString("phone", screen.phone);
        editor.putString("pays", screen.country);
        editor.putString("nomCode", screen.nameCode);
        editor.putString("code", screen.referralCode);
        editor.putString("payement", screen.payment);
        editor.putString("autoLogin", "Users");
        editor.apply();
    }

    /**
     * The Google-path counterpart of saveUserToDatabase. It makes a single set on the profile
     * document, with no phone-index entry, and RegistrationCallback handles completion.
     */
    public static void saveDistributor(InscriptionScreen screen) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", screen.auth.getCurrentUser().getUid());
        // The name comes from the Google account's display name, not from the form.
        data.put("nom", screen.auth.getCurrentUser().getDisplayName());
        data.put("phone", screen.payment);
        data.put("nomCode", screen.nameCode);
        data.put("code", screen.referralCode);
        data.put("payement", screen.payment);
        data.put("pays", screen.country);
        // Reads the provider id at index 1 of the user's provider data; the list must hold at
        // least two entries, or get(1) throws IndexOutOfBoundsException.
        data.put("provider", screen.auth.getCurrentUser().getProviderData().get(1).getProviderId());
        data.put("role", "Users");
        data.put("cx", 0);
        screen.database.collection(screen.country).document("Distributeur")
            .collection("List").document(screen.auth.getCurrentUser().getUid()).set(data)
            .addOnCompleteListener(new RegistrationCallback(screen));
    }

    /**
     * Caches in preferences the same values that saveDistributor stores, under the same keys as
     * cacheUserPrefs, so later screens read one layout from either sign-up path.
     */
    public static void cacheOnlineUser(InscriptionScreen screen) {
        SharedPreferences.Editor editor = screen.getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
        editor.putString("nom", screen.auth.getCurrentUser().getDisplayName());
        editor.putString("phone", screen.payment);
        editor.putString("pays", screen.country);
        editor.putString("nomCode", screen.nameCode);
        editor.putString("code", screen.referralCode);
        editor.putString("payement", screen.payment);
        editor.putString("autoLogin", "Users");
        editor.apply();
    }

    /**
     * Asks a Google-path user for a code and a payment value in a dialog;
     * InscriptionVerifyListener receives both inputs and the dialog so it can read them and close
     * it.
     */
    public static void showGoogleDialog(final InscriptionScreen screen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        View dialogView = screen.getLayoutInflater().inflate(R.layout.dialog_inscription_google, null);
        EditText codeInput = (EditText) dialogView.findViewById(R.id.et_code);
        EditText paymentInput = (EditText) dialogView.findViewById(R.id.et_payement);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new GoogleDialogCloseListener(screen,dialog));
        dialogView.findViewById(R.id.cv_send).setOnClickListener(
            new InscriptionVerifyListener(screen, codeInput, paymentInput, dialog));
        // Touching outside does not close the dialog, so it ends through the close icon, through
        // send, or through the back key, which this call leaves active.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass only.
        if (requestCode == SIGN_IN_CODE) {
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the Google sign-in failed or was cancelled,
                // and the catch block then reports the error.
                GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                // Only the ID token is passed; the access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                Task<AuthResult> authTask = auth.signInWithCredential(credential);
                authTask.addOnCompleteListener(new InscriptionDistributorListener(this));
            } catch (ApiException e) {
                e.printStackTrace();
                // Assumes a progress dialog was shown before the Google sign-in activity started.
                progressDialog.dismiss();
                Toast.makeText(this, "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the Firebase instance ID asynchronously; TokenSaveListener receives the result once
     * the task completes.
     */
    public final void fetchInstanceToken() {
        Task<InstanceIdResult> tokenTask = FirebaseInstanceId.getInstance().getInstanceId();
        tokenTask.addOnCompleteListener(new TokenSaveListener(this));
    }
}
