/*
 * Collects the profile fields that HelloUserPreferences does not yet hold (birthday, gender, first
 * and last name) plus a username, and hides the fields whose stored value is already non-empty.
 * The gender buttons write to preferences as soon as they are tapped. The birthday is picked in a
 * spinner date picker whose callback rejects anyone younger than 18 and writes the text through
 * updateBirthdayText. The finish button runs validateData first and calls signUpSignInRegister
 * only when it passes; that method saves the visible names and the birthday text to preferences.
 */
package net.lanrenia.hello.fragments.sign_up_fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.quickblox.users.model.QBUser;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.DataPickerDialog;
import net.lanrenia.hello.databinding.ActivityAdditionalFieldsBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.Utils;

public class AdditionalFieldsActivity  extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener  , DataPickerDialog.ExampleDialogListener {
    /**
     * Assigned in onCreate before any listener is attached, and every handler and validator reads
     * its views, so it must not be used before setContentView runs.
     */
    ActivityAdditionalFieldsBinding binding ;
    /**
     * Starts at the current moment; only year, month and day are overwritten later, so the
     * time-of-day fields keep their start values, which the dd/MM/yyyy formatter ignores.
     */
    Calendar birthdayCalendar = Calendar.getInstance();

    /**
     * Formats birthdayCalendar as dd/MM/yyyy with Locale.US so the digits are ASCII, for example
     * the 5th day of month index 2 in year 1999 gives "05/03/1999"; this text is later stored as
     * the birthday preference.
     */
    private void updateBirthdayText() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String birthday = sdf.format(birthdayCalendar.getTime());
        binding.userBirthdayEditText.setText(birthday);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the visibility checks and listeners below, since they all go through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_additional_fields);

        binding.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure validateData has already shown the error, so nothing is saved.
                if(!validateData()){
                    return;
                }
                signUpSignInRegister();
            }
        });
        // Each block hides a field and its label when the stored value is non-empty, so the user
        // is asked only for what is missing. validateData skips name and lastName while they are
        // hidden.
        if(!HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences().equals("")){
            binding.userBirthdayEditText.setVisibility(View.GONE);
            binding.textView.setVisibility(View.GONE);
        }
        if(!HelloUserPreferences.getInstance().getHelloUserGenderPreferences().equals("")){
            binding.genderFragment.setVisibility(View.GONE);
            binding.selectGender.setVisibility(View.GONE);
        }
        if(!HelloUserPreferences.getInstance().getHelloUserFirstNamePreferences().equals("")){
            binding.name.setVisibility(View.GONE);
            binding.textView2.setVisibility(View.GONE);
        }
        if(!HelloUserPreferences.getInstance().getHelloUserLastNamePreferences().equals("")){
            binding.lastName.setVisibility(View.GONE);
            binding.textView3.setVisibility(View.GONE);
        }

        // Tapping the birthday field opens the picker instead of letting the user type a date.
        binding.userBirthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month 0 is January in the Calendar numbering, so the picker opens on 1 January
                // 2001.
                showDatePickerDialog(2001, 0, 1,  R.style.DatePickerSpinner);
            }
        });

        binding.femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped button gets the bordered drawable and purple text while the other
                // gets the plain gender drawable and white text, so exactly one looks selected.
                binding.femaleButton.setBackground(getResources().getDrawable(R.drawable.round_border_edit_text));
                binding.femaleButton.setTextColor(getResources().getColor(R.color.hello_signup_purple));
                binding.maleButton.setBackground(getResources().getDrawable(R.drawable.edt_radius_gender));
                binding.maleButton.setTextColor(getResources().getColor(R.color.text_color_white));
                // Gender is saved on tap rather than at finish, which is why validateData reads it
                // from preferences instead of from a view.
                HelloUserPreferences.getInstance().setHelloUserGenderPreferences("FEMALE");
            }
        });

        binding.maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.maleButton.setBackground(getResources().getDrawable(R.drawable.round_border_edit_text));
                binding.maleButton.setTextColor(getResources().getColor(R.color.hello_signup_purple));
                binding.femaleButton.setBackground(getResources().getDrawable(R.drawable.edt_radius_gender));
                binding.femaleButton.setTextColor(getResources().getColor(R.color.text_color_white));
                HelloUserPreferences.getInstance().setHelloUserGenderPreferences("MALE");
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        birthdayCalendar.set(Calendar.YEAR, year);
        birthdayCalendar.set(Calendar.MONTH, month);
        birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        updateBirthdayText();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Only fields still visible are written, so names hidden in onCreate keep their stored values
     * and the full name below is built from those.
     */
    public void signUpSignInRegister() {

        if(binding.name.getVisibility() == View.VISIBLE){
            HelloUserPreferences.getInstance().setHelloUserFirstNamePreferences(binding.name.getText().toString());
        }
        if(binding.lastName.getVisibility() == View.VISIBLE){
            HelloUserPreferences.getInstance().setHelloUserLastNamePreferences(binding.lastName.getText().toString());
        }



        // The username is lowercased, and the password and email come from preferences written in
        // earlier sign-up steps.
        QBUser qbUser = new QBUser(binding.userName.getText().toString().toLowerCase(), HelloUserPreferences.getInstance().getHelloUserPasswordPreferences());
        qbUser.setEmail(HelloUserPreferences.getInstance().getHelloUserEmailPreferences());
        // First and last name are joined with one space, for example "Ana" and "Lee" give "Ana
        // Lee".
        qbUser.setFullName(HelloUserPreferences.getInstance().getHelloUserFirstNamePreferences() + " " + HelloUserPreferences.getInstance().getHelloUserLastNamePreferences());


        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // When the birthday field is empty, the progress dialog shown above is dismissed and
        // nothing more is saved.
        if(binding.userBirthdayEditText.getText().toString().equals("")) {
            progressDialog.dismiss();
            return;
        }
        // Stored as the dd/MM/yyyy text shown in the field, not as a Calendar value.
        HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences(binding.userBirthdayEditText.getText().toString());
        progressDialog.dismiss();
    }

    /**
     * The year, month and day only set where the spinners open; the age check in the callback
     * decides whether a pick is accepted.
     */
    void showDatePickerDialog( int year,  int month,  int day,  int spinnerTheme ) {
        com.tsongkha.spinnerdatepicker.DatePickerDialog datePickerDialog = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .dialogTheme(R.style.DialogThemeHello)
                .callback(new com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Builds the chosen date at midnight so it can be compared with the cutoff
                        // below.
                        final GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        // Starts at the current date and time, then moves back 18 years to become
                        // the cutoff.
                        GregorianCalendar calendarCheckAge = new GregorianCalendar();

                        // reject birthdays of users younger than 18
                        calendarCheckAge.add(GregorianCalendar.YEAR,-18);
                        // before() is strict, so a birthday on the cutoff day itself, exactly 18
                        // years ago, is still accepted.
                        if(calendarCheckAge.before(calendar)){

                            // A rejected date leaves birthdayCalendar and the field text as they
                            // were.
                            Snackbar.make(binding.getRoot(), "Wrong Date!", BaseTransientBottomBar.LENGTH_LONG).show();
                            return;
                        }

                        // The picker month goes straight into Calendar.MONTH, so both use 0-based
                        // months.
                        birthdayCalendar.set(Calendar.YEAR, year);
                        birthdayCalendar.set(Calendar.MONTH, monthOfYear);
                        birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateBirthdayText();

                    }
                })

                .spinnerTheme(spinnerTheme)
                .defaultDate(year, month, day)
                .maxDate(2001,1,1)
                .build();

        datePickerDialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time; hidden name and birthday fields are skipped.
     */
    public boolean validateData() {

        if (binding.name.getVisibility() != View.GONE && Utils.fieldEmpty(binding.name)) {
            binding.name.setError("Required");
            return false;
        }
        if (binding.lastName.getVisibility() != View.GONE && Utils.fieldEmpty(binding.lastName)) {
            binding.lastName.setError("Required");
            return false;
        }
        if (Utils.fieldEmpty(binding.userName)) {
            binding.userName.setError("Required");
            return false;
        }
        // Gender has no input view; it passes if a button was tapped or a gender was already
        // stored.
        if (HelloUserPreferences.getInstance().getHelloUserGenderPreferences().equals("")) {
            Snackbar.make(binding.getRoot(), "Gender Required!", BaseTransientBottomBar.LENGTH_LONG).show();
            return false;
        }

        if (binding.userBirthdayEditText.getVisibility()!= View.GONE && Utils.fieldEmpty(binding.userBirthdayEditText)) {
            binding.userBirthdayEditText.setError("Required");
            return false;
        }
        // A true result from Utils.usernameChar for a limit of 5 is treated as a failure and
        // reported as too short.
        if (Utils.usernameChar(binding.userName, 5)) {
            binding.userName.setError("At least 5 characters!");
            return false;
        }

        return  true;
    }

    @Override
    public void applyTexts(String username, String title) {
    }
}
