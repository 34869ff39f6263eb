/*
 * Serves as the app's start screen. On creation it wipes the "qb" preferences and the cache, signs
 * out of Firebase and Google, and wires the two buttons to the login and sign-up screens.
 * loginAndRetrieveUserById signs in to QuickBlox and fetches the matching HelloUsers custom
 * object. It copies that object's fields into HelloUserPreferences before opening MainActivity,
 * and every failure path dismisses the progress dialog, shows a snackbar and records a login
 * analytics event. onActivityResult turns a Google sign-in result into a call to that same method,
 * and passes every other result to the Facebook callback manager.
 */
package net.lanrenia.hello.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.customobjects.QBCustomObjects;
import com.quickblox.customobjects.model.QBCustomObject;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import net.lanrenia.hello.R;
import net.lanrenia.hello.analytics.models.LoginAnalytics;
import net.lanrenia.hello.databinding.ActivityFirstBinding;
import net.lanrenia.hello.fragments.sign_up_fragments.AdditionalFieldsActivity;
import net.lanrenia.hello.fragments.sign_up_fragments.SignUpActivity;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.Constants;
import net.lanrenia.hello.utils.Utils;

import java.util.ArrayList;

public class FirstActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Firebase auth handle: signed out in onCreate and signOut, and read for the current user in
     * onStart.
     */
    private FirebaseAuth auth;
    /**
     * Used only in onActivityResult, to look up the "users" collection by Google account id.
     */
    FirebaseFirestore firestore;
    /**
     * Built in onCreate from the Google options; this class only uses it to sign out.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Receives every activity result whose request code is not 9001.
     */
    private CallbackManager callbackManager;

    /**
     * Set in onCreate; the login callbacks use its root view for snackbars, so
     * loginAndRetrieveUserById must not run before onCreate.
     */
    ActivityFirstBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first);
        firestore = FirebaseFirestore.getInstance();
        auth = FirebaseAuth.getInstance();
        callbackManager = CallbackManager.Factory.create();


        // Asks Google for an ID token for the web client id plus the account email;
        // onActivityResult later uses the email and account id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();


        // commit() writes synchronously, so the "qb" preference file is already empty when
        // onCreate carries on.
        SharedPreferences prefs = getSharedPreferences("qb", MODE_PRIVATE);
        prefs.edit().clear().commit();

        // Cache clearing is delegated to static helpers on LoginActivity.
        LoginActivity.deleteCache(this);
        LoginActivity.deleteDir(this.getCacheDir());


        auth = FirebaseAuth.getInstance();
        // The client has to exist before the Google signOut call further down in onCreate.
        googleSignInClient = GoogleSignIn.getClient(this, gso);





        binding.loginButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(FirstActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });


        binding.signUpButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(FirstActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });


        // Tries to render the label through Utils.gethtmlText; if that throws, the same text with
        // its trailing space is set as plain text.
        try {
            String textSignUpOld = (getString(R.string.Sign_Up) + " ");
            Spanned spannedFinal = Utils.gethtmlText(textSignUpOld);
            binding.signUpButton.setText(spannedFinal);
        } catch (Exception e) {
            String textSignUpOld = (getString(R.string.Sign_Up) + " ");
            binding.signUpButton.setText(textSignUpOld);
        }








        // FirebaseAuth.signOut is synchronous, so onStart passes a null current user to updateUi
        // after this screen is created.
        auth.signOut();




        // The Google sign-out result is not acted on; the listener is bound to this activity's
        // lifecycle.
        googleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });




    }

    /**
     * Has no cases, because both buttons get their own listeners in onCreate.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){




        }

    }


    /**
     * Picks the QuickBlox call from the shape of id: a value that passes Utils.isEmailValid goes
     * to signInByEmail, anything else to signIn by login. Both calls are asynchronous, and the
     * method returns at once. Every success and error callback below dismisses the progress dialog
     * created here, and only the single-match profile path opens MainActivity.
     */
    public void loginAndRetrieveUserById(final String id, String password) {


        // A local dialog that the nested callbacks capture so each outcome can dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        mProgressDialog.show();


        final String userId = id;


        if (Utils.isEmailValid(userId)) {
            QBUsers.signInByEmail(id, password).performAsync(new QBEntityCallback<QBUser>() {
                @Override
                public void onSuccess(final QBUser qbUser, Bundle bundle) {


                    // The QuickBlox id and login are saved before the profile query, so they stay
                    // in preferences even when that query fails.
                    QBRequestGetBuilder requestGetBuilder = new QBRequestGetBuilder();
                    HelloUserPreferences.getInstance().setHelloUserId(qbUser.getId());

                    // Filters HelloUsers custom objects to those whose user_id equals the
                    // signed-in QuickBlox user id.
                    requestGetBuilder.eq("user_id", qbUser.getId());
                    HelloUserPreferences.getInstance().setHelloUserUsernameUsersPreferences(qbUser.getLogin());
                    QBCustomObjects.getObjects("HelloUsers", requestGetBuilder)
                            .performAsync(new QBEntityCallback<ArrayList<QBCustomObject>>() {
                                @Override
                                public void onSuccess(ArrayList<QBCustomObject> qbCustomObjects, Bundle bundle) {


                                    // Only exactly one match counts as a login. Zero or several
                                    // matches take the else branch: a snackbar, plus analytics
                                    // carrying the response bundle's text.
                                    if (qbCustomObjects.size() == 1) {

                                        QBCustomObject customObject = qbCustomObjects.get(0);

                                        // The birthday is copied from the profile object; onResume
                                        // later resets it to an empty string whenever this screen
                                        // resumes.
                                        HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences(customObject.getString("user_birthday"));


                                        // The behavior type is changed only when the QuickBlox
                                        // login itself is an email address; otherwise the stored
                                        // value is left as it was.
                                        if(Utils.isEmailValid(qbUser.getLogin()))

                                            HelloUserPreferences.getInstance().setLoginScreenBehaviorType(Constants.LoginScreenBehaviorType.StartScreenLogoutState);




                                        // In this email branch the gender is read from the profile
                                        // object's user_gender field.
                                        String login = qbCustomObjects.get(0).getString("user_gender");


                                        if (login != null || login != "null") {
                                            HelloUserPreferences.getInstance().setHelloUserGender(qbCustomObjects.get(0).getString("user_gender"));
                                        }


                                        // The stored image value is either the user_image field or
                                        // the string "null" when that field is absent.
                                        String userImageString = qbCustomObjects.get(0).getString("user_image");


                                        if (userImageString == null || login == "null") {
                                            //handle user hasn't set up any image yet
                                            HelloUserPreferences.getInstance().setHelloUserImagePreferences("null");
                                        } else {
                                            HelloUserPreferences.getInstance().setHelloUserImagePreferences(qbCustomObjects.get(0).getString("user_image"));
                                        }
                                        // The dialog is dismissed before navigating, and finish()
                                        // removes this screen from the back stack so Back does not
                                        // return to it.
                                        mProgressDialog.dismiss();


                                        // Success is tracked as a login request on the ID/password
                                        // network type, with no message.
                                        Utils.trackScreenWithObject(new LoginAnalytics(
                                                        Constants.RequestType.login,
                                                        Constants.AuthNetworkType.ID_PASSWORD, null),
                                                FirstActivity.this);

                                        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        mProgressDialog.dismiss();
                                        Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_SHORT).show();

                                        // A wrong match count reports bundle.toString() as its
                                        // message, while the onError paths report the exception's
                                        // localized message.
                                        Utils.trackScreenWithObject(new LoginAnalytics(
                                                4,
                                                1,
                                                bundle.toString()), FirstActivity.this);
                                    }

                                }

                                // The sign-in succeeded but the profile query failed; the user id
                                // and login saved above remain in preferences.
                                @Override
                                public void onError(QBResponseException e) {
                                    mProgressDialog.dismiss();

                                    Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_SHORT).show();

                                    Utils.trackScreenWithObject(new LoginAnalytics(
                                            4,
                                            1,
                                            e.getLocalizedMessage()), FirstActivity.this);
                                }
                            });
                }

                // The sign-in itself failed, so nothing was written to preferences; this path uses
                // a long snackbar where the profile-query failures use a short one.
                @Override
                public void onError(QBResponseException e) {
                    mProgressDialog.dismiss();

                    Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_LONG).show();
                    Utils.trackScreenWithObject(new LoginAnalytics(
                            4,
                            1,
                            e.getLocalizedMessage()), FirstActivity.this);
                }
            });
        } else {
            // Same flow as the email branch, with two differences: the gender comes from the
            // QuickBlox user's custom data, and the analytics calls pass 2 rather than 1 as their
            // second argument.
            QBUsers.signIn(id, password).performAsync(new QBEntityCallback<QBUser>() {
                @Override
                public void onSuccess(final QBUser qbUser, Bundle bundle) {

                    QBRequestGetBuilder requestGetBuilder = new QBRequestGetBuilder();

                    HelloUserPreferences.getInstance().setHelloUserId(qbUser.getId());

                    requestGetBuilder.eq("user_id", qbUser.getId());

                    HelloUserPreferences.getInstance().setHelloUserUsernameUsersPreferences(qbUser.getLogin());
                    QBCustomObjects.getObjects("HelloUsers", requestGetBuilder)
                            .performAsync(new QBEntityCallback<ArrayList<QBCustomObject>>() {
                                @Override
                                public void onSuccess(ArrayList<QBCustomObject> qbCustomObjects, Bundle bundle) {


                                    if (qbCustomObjects.size() == 1) {



                                        QBCustomObject customObject = qbCustomObjects.get(0);

                                        HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences(customObject.getString("user_birthday"));


                                        // Unlike the email branch, the gender comes from the
                                        // QuickBlox user's custom data and not from the HelloUsers
                                        // object.
                                        HelloUserPreferences.getInstance().setHelloUserGender(qbUser.getCustomData());

                                        if(Utils.isEmailValid(qbUser.getLogin()))

                                            HelloUserPreferences.getInstance().setLoginScreenBehaviorType(Constants.LoginScreenBehaviorType.StartScreenLogoutState);

                                        String userImageString = qbCustomObjects.get(0).getString("user_image");


                                        if (userImageString == null || id == "null") {
                                            //handle user hasn't set up any image yet
                                            HelloUserPreferences.getInstance().setHelloUserImagePreferences("null");
                                        } else {
                                            HelloUserPreferences.getInstance().setHelloUserImagePreferences(qbCustomObjects.get(0).getString("user_image"));
                                        }
                                        mProgressDialog.dismiss();
                                        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                                        // The intent is built before the success event is tracked,
                                        // and the activity is started only after tracking.
                                        Utils.trackScreenWithObject(new LoginAnalytics(
                                                        Constants.RequestType.login,
                                                        Constants.AuthNetworkType.ID_PASSWORD, null),
                                                FirstActivity.this);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {

                                        // Handles zero or several profile matches: the user stays
                                        // on this screen, with preferences already holding the id
                                        // and login.
                                        mProgressDialog.dismiss();
                                        Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_SHORT).show();
                                        Utils.trackScreenWithObject(new LoginAnalytics(
                                                4,
                                                2,
                                                bundle.toString()), FirstActivity.this);
                                    }

                                }

                                @Override
                                public void onError(QBResponseException e) {
                                    mProgressDialog.dismiss();
                                    Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_SHORT).show();
                                    Utils.trackScreenWithObject(new LoginAnalytics(
                                            4,
                                            2,
                                            e.getLocalizedMessage()), FirstActivity.this);
                                }
                            });

                }

                @Override
                public void onError(QBResponseException e) {
                    mProgressDialog.dismiss();
                    Snackbar.make(binding.getRoot(), "Unauthorized user!! Wrong email or password.", Snackbar.LENGTH_LONG).show();
                    Utils.trackScreenWithObject(new LoginAnalytics(
                            4,
                            2,
                            e.getLocalizedMessage()), FirstActivity.this);
                }
            });

        }


    }

    private void updateUi(FirebaseUser user) {
    }






    /**
     * Opens AdditionalFieldsActivity without finishing this screen, so Back returns here.
     */
    public void setupAdditionalFields(){

        Intent setupAdditional = new Intent(FirstActivity.this, AdditionalFieldsActivity.class);
        startActivity(setupAdditional);


    }


    @Override
    protected void onResume(){
        super.onResume();
        // Every resume clears the stored birthday to an empty string, so a birthday from an
        // earlier session never survives onto this screen.
        HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences("");
    }

    @Override
    public void onStart() {
        super.onStart();
        updateUi(auth.getCurrentUser());
    }

    /**
     * Signs out of Firebase and the Facebook LoginManager; the Google client is signed out only in
     * onCreate.
     */
    public void signOut() {
        auth.signOut();
        LoginManager.getInstance().logOut();
        updateUi(null);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);


            try {

                // getResult throws ApiException when Google sign-in failed, which sends control to
                // the first catch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);


                // The Firestore lookup is keyed by the Google account id. The account variable is
                // captured by the listener, so the later calls use the same account.
                DocumentReference docRef = firestore.collection("users").document(account.getId());
                docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.d("", "DocumentSnapshot data: " + document.getData());

                                // The account email serves as the id and the Google account id as
                                // the password. An email that passes Utils.isEmailValid takes the
                                // signInByEmail branch.
                                loginAndRetrieveUserById(account.getEmail(), account.getId());

                            } else {
                                Log.d("", "No such document");

                                // With no Firestore document, QuickBlox is asked for a user with
                                // this email. A match runs the same login; a failure leaves the
                                // user on this screen with no message.
                                QBUsers.getUserByEmail(account.getEmail()).performAsync(new QBEntityCallback<QBUser>() {
                                    @Override
                                    public void onSuccess(QBUser qbUser, Bundle bundle) {
                                        loginAndRetrieveUserById(account.getEmail(), account.getId());
                                    }

                                    @Override
                                    public void onError(QBResponseException e) {

                                    }
                                });
                            }
                        } else {
                            // A failed Firestore read is only logged, and no login is attempted.
                            Log.d("", "get failed with ", task.getException());
                        }

                    }


                });

            } catch (final ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w("GoogleActivity", "Google sign in failed", e);
                Toast.makeText(this, "Error: " + e.getLocalizedMessage() +" Contact us at support@company.example ", Toast.LENGTH_SHORT).show();
                updateUi(null);

            } catch (NullPointerException e){
                // A NullPointerException thrown inside this block only produces a short toast; no
                // login is attempted.
                Toast.makeText(this, "Error: " + e.getLocalizedMessage() +" Contact us at support@company.example ", Toast.LENGTH_SHORT).show();

            }

        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }


}
