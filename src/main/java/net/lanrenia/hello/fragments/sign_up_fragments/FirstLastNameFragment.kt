/*
 * First sign-up step: it collects a first and last name, validates them, stores them in user
 * preferences and moves on to GenderFragment through SignUpActivity. onCreateView inflates the
 * binding, reports the screen to analytics, builds the linked disclaimer text and wires the back
 * and next buttons. onNextClicked runs validateData, which checks every rule instead of stopping
 * at the first failure. Only when all checks pass does it save both names and switch fragments.
 * onResume and onDestroy each send a SignUpAnalytics event that differs only in its first
 * argument.
 */
package net.lanrenia.hello.fragments.sign_up_fragments

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import net.lanrenia.hello.R
import net.lanrenia.hello.analytics.models.SignUpAnalytics
import net.lanrenia.hello.databinding.FragmentFirstLastNameBinding
import net.lanrenia.hello.extensions.isOnlyLetters
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.utils.FirebaseHelper
import net.lanrenia.hello.utils.Utils

class FirstLastNameFragment : Fragment() {

    /**
     * This is assigned in onCreateView, and any access before that throws an
     * uninitialized-property exception.
     */
    private lateinit var binding: FragmentFirstLastNameBinding

    companion object {
        @JvmStatic
        fun newInstance(): FirstLastNameFragment {
            val fragment = FirstLastNameFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_first_last_name,
            container,
            false
        )

        val firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(requireContext())
        FirebaseHelper.setScreen(
            firebaseAnalytics,
            requireActivity(),
            "HScreenSignupStep1",
            null
        )
        // Sentence capitalization makes the keyboard start each name with an uppercase letter.
        binding.userFirstName.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        binding.userLastName.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.imageViewback.setOnClickListener { view -> goBack() }

        // If building the HTML throws any exception, the disclaimer falls back to plain text with
        // no links.
        try {
            // highlight the accept text and link the policy pages
            var spanned: Spanned = Html.fromHtml(

                getString(R.string.by_tapping) + " "
                        + "<font color= #F78FB3> " + getString(R.string.accept_sign_up) + "</font>"
                        + "," + getString(R.string.you_acknowledge_that) + " " +

                        "<a href='http://www.chatapp.example/privacy-policy/'>" + getString(R.string.privacy_policy) + "</a>"

                        + getString(R.string.and_agree_to_the) + "" +

                        "<a href='http://www.chatapp.example/terms-and-conditions'>" + getString(
                    R.string.terms_of_service
                ) + "</a>"
            )
            // Without LinkMovementMethod the anchor spans would render but not respond to taps.
            binding.disclaimerTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.disclaimerTextView.text = spanned
        } catch (e: Exception) {
            binding.disclaimerTextView.text =
                getString(R.string.Sign_Up) + " " + getString(R.string.via_Email)
        }
        binding.nextButton.setOnClickListener { view -> onNextClicked() }
        return binding.root
    }

    /**
     * Every rule is evaluated, so all invalid fields show an error at once. Because the letters
     * check runs after the empty check on the same field, a failing letters check replaces the
     * "Required" text with "Only letters allowed!".
     */
    private fun validateData(): Boolean {
        var validateFlag = true
        if (Utils.fieldEmpty(binding.userFirstName)) {
            binding.userFirstName.error = "Required"
            validateFlag = false
        }
        if (Utils.fieldEmpty(binding.userLastName)) {
            binding.userLastName.error = "Required"

            validateFlag = false
        }


        if (!binding.userFirstName.text.toString().isOnlyLetters()) {
            binding.userFirstName.error = "Only letters allowed!"
            validateFlag = false
        }

        if (!binding.userLastName.text.toString().isOnlyLetters()) {
            binding.userLastName.error = "Only letters allowed!"
            validateFlag = false
        }
        return validateFlag
    }

    private fun goBack() {
        // Back navigation is handed to the host activity, which decides whether to pop this step.
        activity!!.onBackPressed()
    }

    private fun onNextClicked() {
        if (!validateData())
            return
        // The names are saved exactly as the fields return them, and only after validation has
        // passed.
        HelloUserPreferences.getInstance().setHelloUserFirstNamePreferences(
            binding.userFirstName.text.toString()
        )
        HelloUserPreferences.getInstance().setHelloUserLastNamePreferences(
            binding.userLastName.text.toString()
        )
        (activity as SignUpActivity?)!!.changeFragment(
            GenderFragment.newInstance()
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Same event as in onResume, except that the first argument is 2 here instead of 1.
        val analytSignUp = SignUpAnalytics(2, 1, 25, null)
        Utils.trackScreenWithObject(analytSignUp, activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val analytSignUp = SignUpAnalytics(1, 1, 25, null)
        Utils.trackScreenWithObject(analytSignUp, activity)
    }
}
