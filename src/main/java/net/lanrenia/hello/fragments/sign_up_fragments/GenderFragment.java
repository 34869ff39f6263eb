/*
 * Second sign-up step: collects a birthday through a spinner date picker and a gender through two
 * buttons that write straight to HelloUserPreferences. The picker callback rejects anyone younger
 * than 18 and otherwise fills the field and shows the next button in its active style, which is
 * also shown at creation when a birthday is already stored. The next button runs validateData,
 * saves the birthday text, and asks SignUpActivity to move to EmailPasswordFragment.
 */
package net.lanrenia.hello.fragments.sign_up_fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.DataPickerDialog;
import net.lanrenia.hello.analytics.models.SignUpAnalytics;
import net.lanrenia.hello.databinding.FragmentGenderBinding;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class GenderFragment extends Fragment implements DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener  , DataPickerDialog.ExampleDialogListener {
    private FragmentGenderBinding binding;
    /**
     * Holds the accepted birthday; only year, month and day are set, and updateBirthdayText turns
     * it into the field text.
     */
    Calendar birthdayCalendar = Calendar.getInstance();

    /**
     * Builds the chosen date, compares it with a cutoff 18 years before now, and on a pass clears
     * the field error, stores the date, styles the next button and rewrites the field.
     */
    private void onBirthdaySelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


        final GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        GregorianCalendar calendarCheckAge = new GregorianCalendar();

        // reject birthdays of users younger than 18
        calendarCheckAge.add(GregorianCalendar.YEAR,-18);
        // before() is strict, so a birthday exactly 18 years ago to the day is accepted.
        if(calendarCheckAge.before(calendar)){
            Snackbar.make(binding.getRoot(), "Wrong Date!", BaseTransientBottomBar.LENGTH_LONG).show();
            return;
        }
        // Clears the "Required" error that validateData may have set earlier.
        binding.userBirthdayEditText.setError(null);
        birthdayCalendar.set(Calendar.YEAR, year);
        birthdayCalendar.set(Calendar.MONTH, monthOfYear);
        birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.nextButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.login_button));
        updateBirthdayText();
    }


    /**
     * Same dd/MM/yyyy format with Locale.US as stored for the birthday, for example "05/03/1999".
     */
    private void updateBirthdayText() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String birthday = sdf.format(birthdayCalendar.getTime());
        binding.userBirthdayEditText.setText(birthday);
    }

    public GenderFragment() {
        // Required empty public constructor
    }


    public static GenderFragment newInstance() {
        GenderFragment fragment = new GenderFragment();
        return fragment;
    }

    /**
     * The given year, month and day only set where the spinners open; the age check runs after a
     * pick in onBirthdaySelected.
     */
    void showDatePicker(int year, int month, int day, int spinnerTheme) {
        new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .dialogTheme(R.style.DialogThemeHello)
                .callback((view, year1, monthOfYear, dayOfMonth) -> onBirthdaySelected(view, year1, monthOfYear, dayOfMonth))
                .spinnerTheme(spinnerTheme)
                .defaultDate(year, month, day)
                .maxDate(Calendar.getInstance().get(Calendar.YEAR), 1, 1)
                .build()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gender, container, false);
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(getContext()),getActivity(),"HScreenSignupStep2",null);

            // A stored birthday makes the next button look active before anything is picked.
            if(!HelloUserPreferences.getInstance().getHelloUserBirthdayPreferences().equals("")){
                binding.nextButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.login_button));

            }
        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        binding.userBirthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on 1 January of the current year, month 0 being January.
                showDatePicker(Calendar.getInstance().get(Calendar.YEAR), 0, 1,  R.style.DatePickerSpinner);
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validateData()){
                    return;
                }
                // Validation has passed, so the field holds a dd/MM/yyyy date; it is saved before
                // the fragment is replaced.
                HelloUserPreferences.getInstance().setHelloUserBirthdayPreferences(binding.userBirthdayEditText.getText().toString());
                ((SignUpActivity)getActivity()).changeFragment(EmailPasswordFragment.newInstance());
            }
        });

        binding.femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.femaleButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.round_border_edit_text));
                binding.femaleButton.setTextColor(getResources().getColor(R.color.hello_signup_purple));
                binding.maleButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.edt_radius_gender));
                binding.maleButton.setTextColor(getResources().getColor(R.color.text_color_white));
                HelloUserPreferences.getInstance().setHelloUserGenderPreferences("FEMALE");
            }
        });

        binding.maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.maleButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.round_border_edit_text));
                binding.maleButton.setTextColor(getResources().getColor(R.color.hello_signup_purple));
                binding.femaleButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.edt_radius_gender));
                binding.femaleButton.setTextColor(getResources().getColor(R.color.text_color_white));
                HelloUserPreferences.getInstance().setHelloUserGenderPreferences("MALE");
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        birthdayCalendar.set(Calendar.YEAR, year);
        birthdayCalendar.set(Calendar.MONTH, month);
        birthdayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.nextButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.login_button));
        updateBirthdayText();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.trackScreenWithObject(new SignUpAnalytics(2,2,25,null), getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreenWithObject(new SignUpAnalytics(1,2,25,null), getActivity());

    }

    /**
     * Shows DataPickerDialog in this fragment's child fragment manager under the tag "example
     * dialog".
     */
    public void openDialog() {
        DataPickerDialog exampleDialog = new DataPickerDialog();
        exampleDialog.show(getChildFragmentManager(), "example dialog");
    }

    @Override
    public void applyTexts(String username, String title) {

    }
    /**
     * Birthday is checked before gender and the first failure stops; gender passes if any value is
     * stored, including one from an earlier visit.
     */
    public boolean validateData() {

        if (Utils.fieldEmpty(binding.userBirthdayEditText)) {
            binding.userBirthdayEditText.setError("Required");
            return false;
        }

        if(HelloUserPreferences.getInstance().getHelloUserGenderPreferences().equals("")){
            Snackbar.make(binding.getRoot(), "Gender Required!",BaseTransientBottomBar.LENGTH_LONG).show();
            return false;

        }

        return true;
    }

}
