/*
 * Runs the login screen, whose two sign-in routes end in the same profile lookup. On the phone
 * route, verificationCallbacks.onCodeSent stores verificationId and resendToken, swaps the phone
 * form for the code form and wires resend and validate; the code then goes through
 * sendVerificationCode and VerifyCallback to checkUserExists. On the Google route,
 * onActivityResult turns the sign-in result into a credential and hands the outcome to
 * DistributorLookupCallback. progressDialog is shared: wait steps replace it with a fresh dialog
 * and failure paths dismiss the current one. saveUserAndEnter stores the profile in the
 * "online_user" preferences and opens the main menu.
 */
package app.ui;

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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.util.DialogUtils;
import app.format.LayoutIds;
import app.format.ResourceIds;
import app.ui.menu.AppConstants;
import app.util.StatusBar;
import com.velritra.MainMenu;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.TimeUnit;

/**
 * Holds the login state as public fields; most helper objects built here, such as the click
 * listeners and Firestore callbacks, get this fragment as their only argument.
 */
public class LoginFragment extends Fragment {
    /**
     * country picks the dial code set in onCreateView and the top-level collection read by
     * checkUserExists. Only "Togo", "Benin" and "CoteDivoire" set a dial code.
     */
    public String country = "Togo";
    /**
     * Set only in the switch in onCreateView and stays null when country is none of the three
     * handled names; it is put in front of phoneNumber for a resend and for the saved "phone"
     * value.
     */
    public String countryDialCode;
    public View rootView;
    public EditText phoneField;
    public TextView connectionText;
    public ProgressBar progressBar;
    /**
     * Holds whichever wait dialog is current; the wait steps in this file replace it, and the
     * Google, auth and lookup failure paths close it through this field.
     */
    public AlertDialog progressDialog;
    /**
     * onActivityResult uses this request code to recognise the Google sign-in result and ignores
     * every other request code.
     */
    public static final int SIGN_IN_CODE = 4521;
    public GoogleSignInClient googleSignInClient;
    public GoogleSignInOptions signInOptions;
    public FirebaseAuth firebaseAuth;
    /**
     * Set by onCodeSent and read by sendVerificationCode to pair with the code.
     */
    public String verificationId;
    public TextView resendText;
    /**
     * Token from the latest onCodeSent, passed to verifyPhoneNumber when the user asks for a
     * resend.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public LinearLayout phoneLayout;
    public LinearLayout codeLayout;
    public CardView validateCard;
    public EditText codeField;
    public FirebaseFirestore firestore;

    /**
     * Local number without a dial code; the resend handler and saveUserAndEnter put
     * countryDialCode in front of it.
     */
    public String phoneNumber;
    /**
     * Written to the "nom" preference by saveUserAndEnter.
     */
    public String userName;
    public TextView countryCodeText;
    public EditText nameField;
    public CardView resendCard;

    /**
     * Replaced by a new timer on each onCodeSent.
     */
    public ResendCodeTimer resendTimer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGN_IN_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the Google sign-in did not succeed; the catch
                // then closes progressDialog, so a dialog must be set before the sign-in intent
                // starts.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                // The ID token alone builds the credential; the access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                Task<AuthResult> authTask = firebaseAuth.signInWithCredential(credential);
                // The sign-in outcome arrives on the main thread in DistributorLookupCallback,
                // which is given this fragment.
                authTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new DistributorLookupCallback(this));
            } catch (ApiException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Erreur: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here, and later callbacks use these fields, so those callbacks
        // work only after this method has run.
        rootView = inflater.inflate(com.velritra.R.layout.login_screen, container, false);
        StatusBar.applyColor(getContext());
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
        firestore = FirebaseFirestore.getInstance();

        // Tints the indeterminate spinner white with SRC_IN, which keeps its shape and replaces
        // its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        // The default sign-in options, with the web client id as server client id.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(com.velritra.R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), signInOptions);

        // The country of the saved profile, the one chosen on the country picker.
        country = AppConstants.currentUser.getPays();
        // Example: "Benin" sets "+229" and shows it beside the phone field; any other name leaves
        // countryDialCode unset and countryCodeText as the layout has it.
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

        // Listeners are attached only after every view field above is filled, since each one is
        // built with this fragment.
        rootView.findViewById(com.velritra.R.id.tv_inscription).setOnClickListener(new OpenInscriptionClickListener(this));
        connectionText.setOnLongClickListener(new NoOpLongClickListener(this));
        rootView.findViewById(com.velritra.R.id.iv_menu).setOnClickListener(new LoginMenuClickListener(this));
        connectionText.setOnClickListener(new SaveNameClickListener(this));
        rootView.findViewById(com.velritra.R.id.cv_google).setOnClickListener(new GoogleSignInClickListener(this));

        return rootView;
    }

    /**
     * Callbacks for the phone code request. onCodeSent gets the verification id and resend token
     * once the code is sent, onVerificationCompleted gets a finished credential, and
     * onVerificationFailed gets a failure.
     */
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String verifId, PhoneAuthProvider.ForceResendingToken token) {
            // Kept for resending and for sendVerificationCode. Each later call to onCodeSent replaces them.
            verificationId = verifId;
            resendToken = token;
            // Hides the phone form and shows the code form, then closes the dialog that was shown
            // while the code was being requested.
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();

            // A new ResendCodeTimer over resendText and resendCard, given 60_000 and 1_000, starts
            // for each sent code.
            resendTimer = new ResendCodeTimer(60_000, 1_000, resendText, resendCard);
            resendTimer.start();

            // Both click listeners are attached again on every call to onCodeSent and replace the
            // earlier ones.
            resendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled on tap so a second request can't start while one is pending. The
                    // failure callback or the next timer's end enables it again.
                    resendCard.setEnabled(false);
                    Context context = getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                    TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                    builder.setView(dialogView);
                    // Stored in progressDialog so that whichever of the three callbacks answers
                    // the resend can replace or close it.
                    progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Veuillez patientez......", false);
                    progressDialog.show();
                    // Read at click time, so the latest phoneNumber and resendToken are used.
                    String phone = phoneNumber;
                    PhoneAuthProvider.ForceResendingToken resendTok = resendToken;
                    // Full international number, for example "+228" followed by the digits of
                    // phoneNumber.
                    String phoneNumberPiu = countryDialCode + phone;
                    // Passing the stored resend token and these same callbacks sends the outcome
                    // back through onCodeSent, onVerificationCompleted or onVerificationFailed.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumberPiu, 60, TimeUnit.SECONDS, getActivity(), verificationCallbacks, resendTok);
                }
            });

            validateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = DialogUtils.textOf(codeField);
                    // An empty code stops here with a toast, and no dialog is opened.
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(getContext(), "Veuillez entrer le code...", Toast.LENGTH_SHORT).show();
                    } else {
                        Context context = getContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
                        TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
                        builder.setView(dialogView);
                        progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Veuillez patientez...", false);
                        progressDialog.show();
                        // Pairs the typed code with whatever verificationId holds at the moment of
                        // the tap.
                        sendVerificationCode(LoginFragment.this, code);
                    }
                }
            });
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // Closes the dialog from the code request, then shows its own until sign-in ends.
            progressDialog.dismiss();
            Context context = getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(ResourceIds.tv_message);
            builder.setView(dialogView);
            progressDialog = DialogUtils.createProgressDialog(builder, messageView, "Vérification automatique...", false);
            progressDialog.show();
            // When the credential carries the SMS code, that code is checked through
            // sendVerificationCode with verificationId, so onCodeSent must already have run; with
            // no code to read, the credential itself signs in directly.
            String code = credential.getSmsCode();
            if (code != null) {
                sendVerificationCode(LoginFragment.this, code);
            } else {
                Task<AuthResult> authTask = firebaseAuth.signInWithCredential(credential);
                authTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult result) {
                        // Same next step as the typed-code path.
                        checkUserExists(LoginFragment.this);
                    }
                });
                authTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception error) {
                        // On failure the dialog closes and the error message is shown; no retry
                        // starts.
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Erreur: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException error) {
            // Every failure closes progressDialog, so a dialog must be showing before any code
            // request starts. A failed resend leaves the card usable for another try.
            progressDialog.dismiss();
            resendCard.setEnabled(true);
            Toast toast;
            // Maps the failure to a message: invalid credentials means a bad phone number, too
            // many requests asks the user to wait, and anything else shows the exception text.
            if (error instanceof FirebaseAuthInvalidCredentialsException) {
                toast = Toast.makeText(getContext(), "Numéro incorrect", Toast.LENGTH_LONG);
            } else if (error instanceof FirebaseTooManyRequestsException) {
                toast = Toast.makeText(getContext(), "Trop de tentative. Veuillez réessayé plus tard...", Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(getContext(), "Erreur: " + error, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    };

    /**
     * verificationId is set only in onCodeSent, so this must run after a code has been sent.
     */
    public static void sendVerificationCode(LoginFragment fragment, String code) {
        String verifId = fragment.verificationId;
        // The credential pairs the stored verification id with the given code; VerifyCallback
        // receives success or a wrong code on the main thread.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verifId, code);
        Task<AuthResult> verifTask = fragment.firebaseAuth.signInWithCredential(credential);
        verifTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new VerifyCallback(fragment));
    }

    /**
     * Reads country / "UserPhone" / "Collection" / the uid of firebaseAuth.getCurrentUser(). That user
     * must be set, so this runs only after sign-in has succeeded.
     */
    public static void checkUserExists(LoginFragment fragment) {
        // Example path for country "Togo": Togo/UserPhone/Collection/<uid>.
        Task<DocumentSnapshot> userTask = fragment.firestore
                .collection(fragment.country)
                .document("UserPhone")
                .collection("Collection")
                .document(fragment.firebaseAuth.getCurrentUser().getUid())
                .get();
        // Both listeners get the fragment and run on the main thread, with progressDialog still
        // showing for them.
        userTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UserSaveListener(fragment));
        userTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorListener(fragment));
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so
     * MainMenu already sees the keys; finishing the host activity keeps login off the back stack.
     */
    public static void saveUserAndEnter(LoginFragment fragment, String nomCode, String code, String payement) {
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
        editor.putString("nom", fragment.userName);
        editor.putString("phone", fragment.countryDialCode + fragment.phoneNumber);
        editor.putString("pays", fragment.country);
        editor.putString("nomCode", nomCode);
        editor.putString("code", code);
        editor.putString("payement", payement);
        // Example: code "A1" stores "Commercial" and a null code stores "Users"; "phone" becomes
        // the dial code plus the local number, such as "+229" followed by phoneNumber.
        editor.putString("autoLogin", code != null ? "Commercial" : "Users");
        editor.apply();
        fragment.startActivity(new Intent(fragment.getContext(), MainMenu.class));
        fragment.getActivity().finish();
    }

    /**
     * Asks for the instance ID asynchronously; SaveTokenCallback receives the fragment and the
     * given phone when the request completes on the main thread.
     */
    public static void registerDeviceToken(LoginFragment fragment, String phone) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SaveTokenCallback(fragment, phone));
    }
}
