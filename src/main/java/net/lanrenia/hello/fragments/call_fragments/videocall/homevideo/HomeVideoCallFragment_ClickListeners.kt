package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo

import android.Manifest
import android.content.Intent
import android.widget.Toast
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.ProfileActivity
import net.lanrenia.hello.activities.UpdateLocationActivity
import net.lanrenia.hello.models.preferences.HelloUserPreferences

/**
 * Set up click listeners for VIP button
 */
fun HomeVideoCallFragment.setupVipButtonClickListener() {
    // The binding is null-checked, so calling this before the view exists or after it is destroyed
    // attaches no listener and does not fail.
    binding?.imgVip?.setOnClickListener {
        // Check if user is subscribed
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.already_subscribed),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Subscribers only get a toast; non-subscribers are sent to the monthly offer with
            // this SKU.
            showOfferDialog(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user")
        }
    }
}

/**
 * Set up click listeners for profile icon
 */
fun HomeVideoCallFragment.setupProfileIconClickListener() {
    binding?.myProfileImageLayout?.root?.setOnClickListener {
        startActivity(Intent(context, ProfileActivity::class.java))
    }
}

/**
 * Set up click listeners for start video call
 */
fun HomeVideoCallFragment.setupStartVideoRingingClickListener() {
    binding?.startLayout?.setOnClickListener {
        // The location check comes before the permission request, so no camera or microphone
        // prompt appears until a usable country is stored.
        val countryPreferences = HelloUserPreferences.getInstance().helloUserCountryPreferences
        // A missing, "false" or blank country means the location still has to be set
        val locationFlag =
            countryPreferences == null || countryPreferences == "false" || countryPreferences.trim { it <= ' ' }.isEmpty()

        // The trim drops every character up to the space, so a value of only whitespace or control
        // characters also counts as unset.
        if (locationFlag) {
            startActivity(Intent(context, UpdateLocationActivity::class.java))
        } else {
            // Both permissions are requested together; the launcher's callback decides what
            // happens on grant or denial.
            requestPermissions.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        }
    }
}

/**
 * Set up click listeners for women's preference button
 */
fun HomeVideoCallFragment.setupWomenPreferenceClickListener() {
    // Only a subscriber can select women; the filter is stored as "FEMALE" in upper case, unlike
    // the free "all".
    binding?.womenLayout?.root?.setOnClickListener {
        // Check if user has purchased subscription
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            // User has subscribed, apply women preference
            HelloUserPreferences.getInstance().setHelloUserGenderFilterVideo("FEMALE")
            // Exactly one button is highlighted at a time, so all three icons are reset on each
            // selection.
            changeGenderIcon(
                binding?.womenLayout?.image,
                R.drawable.circle_button_background_pink,
                R.drawable.ic_woman__icon
            )
            changeGenderIcon(
                binding?.bothLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_both_genders_icon
            )
            changeGenderIcon(
                binding?.menLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_man_icon
            )
        } else {
            // User is not subscribed, show subscription dialog
            showOfferDialog(R.layout.offer_gender_female_dialog, "7days")
        }
    }
}

/**
 * Set up click listeners for both genders button
 */
fun HomeVideoCallFragment.setupBothPreferenceClickListener() {
    // No purchase check here, so a non-subscriber can always return to the unfiltered setting.
    binding?.bothLayout?.root?.setOnClickListener {
        // "All" option is free
        HelloUserPreferences.getInstance().setHelloUserGenderFilterVideo("all")
        changeGenderIcon(
            binding?.bothLayout?.image,
            R.drawable.circle_button_background_orange,
            R.drawable.ic_both_genders_icon
        )
        changeGenderIcon(
            binding?.menLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_man_icon
        )
        changeGenderIcon(
            binding?.womenLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_woman__icon
        )
    }
}

/**
 * Set up click listeners for men's preference button
 */
fun HomeVideoCallFragment.setupMenPreferenceClickListener() {
    // Mirrors the women listener, storing "MALE" and highlighting men in blue.
    binding?.menLayout?.root?.setOnClickListener {
        // Check if user has purchased subscription
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            // User has subscribed, apply men preference
            HelloUserPreferences.getInstance().setHelloUserGenderFilterVideo("MALE")
            changeGenderIcon(
                binding?.menLayout?.image,
                R.drawable.circle_button_background_blue,
                R.drawable.ic_man_icon
            )
            changeGenderIcon(
                binding?.womenLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_woman__icon
            )
            changeGenderIcon(
                binding?.bothLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_both_genders_icon
            )
        } else {
            // User is not subscribed, show subscription dialog
            showOfferDialog(R.layout.offer_gender_male_dialog, "7days")
        }
    }
}

/**
 * Combines all click listener setup methods into one for convenience
 */
fun HomeVideoCallFragment.setupClickListeners() {
    // Each setup call replaces any earlier listener on its view, so calling this again does not
    // stack handlers.
    setupVipButtonClickListener()
    setupWomenPreferenceClickListener()
    setupBothPreferenceClickListener()
    setupMenPreferenceClickListener()
    setupStartVideoRingingClickListener()
    setupProfileIconClickListener()
}
