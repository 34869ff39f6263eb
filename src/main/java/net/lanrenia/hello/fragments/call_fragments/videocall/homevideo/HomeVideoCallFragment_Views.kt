/*
 * Extension functions that style the gender filter choices and the VIP badge on
 * HomeVideoCallFragment's binding. setupViews sets the titles and resets all three options to the
 * neutral background through changeGenderIcon. It then recolors exactly one option to match the
 * stored video gender filter. setupVipBadge shows or hides the badge from the purchase flag, and
 * without a purchase it overwrites the stored filter with "all". Every view access goes through
 * safe calls, so with no binding these functions change no views.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale
import net.lanrenia.hello.R
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.models.preferences.HelloUserPreferences

/**
 * changeGenderIcon changes the background and the icon image
 * of a gender option on the layout with the available gender options
 */
internal fun HomeVideoCallFragment.changeGenderIcon(
    image: AppCompatImageView?,
    @DrawableRes background: Int,
    @DrawableRes icon: Int
) {

    // A null image skips both calls, so a missing layout leaves the option unstyled instead of
    // throwing.
    image?.setBackgroundResource(background)
    image?.setImageResource(icon)
}


internal fun HomeVideoCallFragment.setupViews() {
    // texts
    binding?.womenLayout?.title?.text = getString(R.string.women)
    binding?.menLayout?.title?.text = getString(R.string.men)


    // default values
    changeGenderIcon(
        binding?.womenLayout?.image,
        R.drawable.video_circle_button_background,
        R.drawable.ic_woman__icon
    )
    // All three options get the neutral background first, so only the option chosen below ends up
    // colored.
    changeGenderIcon(
        binding?.menLayout?.image,
        R.drawable.video_circle_button_background,
        R.drawable.ic_man_icon
    )
    changeGenderIcon(
        binding?.bothLayout?.image,
        R.drawable.video_circle_button_background,
        R.drawable.ic_both_genders_icon
    )

    // check selected gender value from storage and update its UI
    val savedVideoGenderValue =
        HelloUserPreferences.getInstance().helloUserGenderFilterVideo
    // Matching is case-insensitive, so "FEMALE" selects women. Any value other than female or
    // male, including "all", highlights the both option.
    when (savedVideoGenderValue.lowercase(Locale.ROOT)) {
        "female" -> {
            changeGenderIcon(
                binding?.womenLayout?.image,
                R.drawable.circle_button_background_pink,
                R.drawable.ic_woman__icon
            )
        }
        "male" -> {
            changeGenderIcon(
                binding?.menLayout?.image,
                R.drawable.circle_button_background_blue,
                R.drawable.ic_man_icon
            )
        }
        else -> {
            changeGenderIcon(
                binding?.bothLayout?.image,
                R.drawable.circle_button_background_orange,
                R.drawable.ic_both_genders_icon
            )
        }
    }

}

internal fun HomeVideoCallFragment.setupVipBadge() {

    // vip badge; non-vip users fall back to all genders
    if (HelloUserPreferences.getInstance().hasPurchase()) {
        binding?.myProfileImageLayout?.smallvip?.visible()
    } else {
        binding?.myProfileImageLayout?.smallvip?.gone()
        // If this runs before setupViews, the stored filter is "all" and setupViews falls through
        // to highlighting the both option.
        HelloUserPreferences.getInstance().helloUserGenderFilterVideo = "all"
    }

}
