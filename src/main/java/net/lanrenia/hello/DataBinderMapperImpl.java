/*
 * Maps layout resource IDs and root-view tags to binding objects for 33 layouts. getDataBinder
 * turns a resource ID into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding class. getLayoutId goes the other way, from such a tag to the resource ID, through
 * LayoutIds. convertBrIdToString names the three BR IDs, and collectDependencies returns one
 * further mapper from the androidx base adapters library. All tables are filled once in static
 * initializers and only read after that.
 */
package net.lanrenia.hello;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lanrenia.hello.databinding.ActivityAboutBindingImpl;
import net.lanrenia.hello.databinding.ActivityAccountBindingImpl;
import net.lanrenia.hello.databinding.ActivityAdditionalFieldsBindingImpl;
import net.lanrenia.hello.databinding.ActivityChatUserBindingImpl;
import net.lanrenia.hello.databinding.ActivityCurrentPasswordBindingImpl;
import net.lanrenia.hello.databinding.ActivityFirstBindingImpl;
import net.lanrenia.hello.databinding.ActivityForceUpdateBindingImpl;
import net.lanrenia.hello.databinding.ActivityForgotPasswordBindingImpl;
import net.lanrenia.hello.databinding.ActivityGenderFilterBindingImpl;
import net.lanrenia.hello.databinding.ActivityIncomingFriendCallBindingImpl;
import net.lanrenia.hello.databinding.ActivityLoginBindingImpl;
import net.lanrenia.hello.databinding.ActivityNewPasswordBindingImpl;
import net.lanrenia.hello.databinding.ActivityProfileBindingImpl;
import net.lanrenia.hello.databinding.ActivityReportCallBindingImpl;
import net.lanrenia.hello.databinding.ActivityRingingMyFriendBindingImpl;
import net.lanrenia.hello.databinding.ActivitySearchBindingImpl;
import net.lanrenia.hello.databinding.ActivityShopBindingImpl;
import net.lanrenia.hello.databinding.ActivitySignUpBindingImpl;
import net.lanrenia.hello.databinding.ActivityUpdateLocationBindingImpl;
import net.lanrenia.hello.databinding.FragmentAdWebViewBindingImpl;
import net.lanrenia.hello.databinding.FragmentCallingUserBindingImpl;
import net.lanrenia.hello.databinding.FragmentCallingUserFriendBindingImpl;
import net.lanrenia.hello.databinding.FragmentEmailPasswordBindingImpl;
import net.lanrenia.hello.databinding.FragmentEmojiBindingImpl;
import net.lanrenia.hello.databinding.FragmentFirstLastNameBindingImpl;
import net.lanrenia.hello.databinding.FragmentGalleryBindingImpl;
import net.lanrenia.hello.databinding.FragmentGenderBindingImpl;
import net.lanrenia.hello.databinding.FragmentHome2BindingImpl;
import net.lanrenia.hello.databinding.FragmentNewChatBindingImpl;
import net.lanrenia.hello.databinding.FragmentOnCallUserFriendBindingImpl;
import net.lanrenia.hello.databinding.FragmentOnUserCallBindingImpl;
import net.lanrenia.hello.databinding.FragmentShop2BindingImpl;
import net.lanrenia.hello.databinding.FragmentUserNamePasswordBindingImpl;

/**
 * Every override reads only static tables and keeps no per-instance state, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * treats 0 as "not one of these layouts", so no constant may be 0.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYADDITIONALFIELDS = 3;

  private static final int LAYOUT_ACTIVITYCHATUSER = 4;

  private static final int LAYOUT_ACTIVITYCURRENTPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYFIRST = 6;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 7;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYGENDERFILTER = 9;

  private static final int LAYOUT_ACTIVITYINCOMINGFRIENDCALL = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYPROFILE = 13;

  private static final int LAYOUT_ACTIVITYREPORTCALL = 14;

  private static final int LAYOUT_ACTIVITYRINGINGMYFRIEND = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ACTIVITYSHOP = 17;

  private static final int LAYOUT_ACTIVITYSIGNUP = 18;

  private static final int LAYOUT_ACTIVITYUPDATELOCATION = 19;

  /**
   * Activity layouts take 1 to 19 and fragment layouts take 20 to 33, in alphabetical order of
   * layout name within each group. The values only need to be distinct and positive.
   */
  private static final int LAYOUT_FRAGMENTADWEBVIEW = 20;

  private static final int LAYOUT_FRAGMENTCALLINGUSER = 21;

  private static final int LAYOUT_FRAGMENTCALLINGUSERFRIEND = 22;

  private static final int LAYOUT_FRAGMENTEMAILPASSWORD = 23;

  private static final int LAYOUT_FRAGMENTEMOJI = 24;

  private static final int LAYOUT_FRAGMENTFIRSTLASTNAME = 25;

  private static final int LAYOUT_FRAGMENTGALLERY = 26;

  private static final int LAYOUT_FRAGMENTGENDER = 27;

  private static final int LAYOUT_FRAGMENTHOME2 = 28;

  private static final int LAYOUT_FRAGMENTNEWCHAT = 29;

  private static final int LAYOUT_FRAGMENTONCALLUSERFRIEND = 30;

  private static final int LAYOUT_FRAGMENTONUSERCALL = 31;

  private static final int LAYOUT_FRAGMENTSHOP2 = 32;

  /**
   * The highest index, 33, is also the number of layouts.
   */
  private static final int LAYOUT_FRAGMENTUSERNAMEPASSWORD = 33;

  /**
   * Capacity 33 matches the number of layouts put below; adding a layout means adding a constant,
   * an entry here, a switch case and a tag entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Keys are R.layout resource IDs and values are the indices above. For example,
    // R.layout.activity_about maps to 1, so a lookup of that resource ID selects the first switch
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    // R.layout IDs are large resource identifiers, so this table turns them into the small indices
    // that the switch cases use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_additional_fields, LAYOUT_ACTIVITYADDITIONALFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_user, LAYOUT_ACTIVITYCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_password, LAYOUT_ACTIVITYCURRENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first, LAYOUT_ACTIVITYFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender_filter, LAYOUT_ACTIVITYGENDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_incoming_friend_call, LAYOUT_ACTIVITYINCOMINGFRIENDCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_call, LAYOUT_ACTIVITYREPORTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringing_my_friend, LAYOUT_ACTIVITYRINGINGMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_location, LAYOUT_ACTIVITYUPDATELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_web_view, LAYOUT_FRAGMENTADWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calling_user, LAYOUT_FRAGMENTCALLINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calling_user_friend, LAYOUT_FRAGMENTCALLINGUSERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_password, LAYOUT_FRAGMENTEMAILPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_last_name, LAYOUT_FRAGMENTFIRSTLASTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_chat, LAYOUT_FRAGMENTNEWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_call_user_friend, LAYOUT_FRAGMENTONCALLUSERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_user_call, LAYOUT_FRAGMENTONUSERCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop2, LAYOUT_FRAGMENTSHOP2);
    // This is the last of 33 entries. A layout left out here reaches the null return in both
    // getDataBinder overloads, even if its switch case and tag entry exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_name_password, LAYOUT_FRAGMENTUSERNAMEPASSWORD);
  }

  /**
   * Returns a binding for a single-root view, or null when layoutId is not one of these layouts.
   * It throws when the view's tag is missing or does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource ID yields 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with the same message for every
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A RuntimeException here, rather than the IllegalArgumentException of the cases,
        // separates an untagged view from a wrongly tagged one.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, which returns false for a tag that is not a String, so
      // such a tag also ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        // Every case follows this pattern: the tag must be exactly "layout/" plus the layout name
        // plus "_0". That is the same string keyed in LayoutIds, so getLayoutId(tag) and this
        // method agree on the layout.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the received tag. For example, a view tagged
          // "layout/activity_account_0" but bound as activity_about is reported here rather than
          // bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITIONALFIELDS: {
          if ("layout/activity_additional_fields_0".equals(tag)) {
            return new ActivityAdditionalFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_additional_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATUSER: {
          if ("layout/activity_chat_user_0".equals(tag)) {
            return new ActivityChatUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENTPASSWORD: {
          if ("layout/activity_current_password_0".equals(tag)) {
            return new ActivityCurrentPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRST: {
          if ("layout/activity_first_0".equals(tag)) {
            return new ActivityFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPDATE: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new ActivityForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENDERFILTER: {
          if ("layout/activity_gender_filter_0".equals(tag)) {
            return new ActivityGenderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMINGFRIENDCALL: {
          if ("layout/activity_incoming_friend_call_0".equals(tag)) {
            return new ActivityIncomingFriendCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_incoming_friend_call is invalid. Received: " + tag);
        }
        // Traced example: getDataBinder(component, view, R.layout.activity_login) finds 11 in the
        // lookup and lands here. With the tag "layout/activity_login_0", it returns a new
        // ActivityLoginBindingImpl built from that view.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTCALL: {
          if ("layout/activity_report_call_0".equals(tag)) {
            return new ActivityReportCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGINGMYFRIEND: {
          if ("layout/activity_ringing_my_friend_0".equals(tag)) {
            return new ActivityRingingMyFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringing_my_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATELOCATION: {
          if ("layout/activity_update_location_0".equals(tag)) {
            return new ActivityUpdateLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_location is invalid. Received: " + tag);
        }
        // From here the cases cover the fragment layouts, indices 20 to 33, under the same tag
        // rule as the activity cases.
        case  LAYOUT_FRAGMENTADWEBVIEW: {
          if ("layout/fragment_ad_web_view_0".equals(tag)) {
            return new FragmentAdWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLINGUSER: {
          if ("layout/fragment_calling_user_0".equals(tag)) {
            return new FragmentCallingUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calling_user is invalid. Received: " + tag);
        }
        // fragment_calling_user and fragment_calling_user_friend have separate keys and separate
        // tags. The full-string equals check keeps one layout's tag from being accepted for the
        // other.
        case  LAYOUT_FRAGMENTCALLINGUSERFRIEND: {
          if ("layout/fragment_calling_user_friend_0".equals(tag)) {
            return new FragmentCallingUserFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calling_user_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILPASSWORD: {
          if ("layout/fragment_email_password_0".equals(tag)) {
            return new FragmentEmailPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOJI: {
          if ("layout/fragment_emoji_0".equals(tag)) {
            return new FragmentEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTLASTNAME: {
          if ("layout/fragment_first_last_name_0".equals(tag)) {
            return new FragmentFirstLastNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_last_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDER: {
          if ("layout/fragment_gender_0".equals(tag)) {
            return new FragmentGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
        }
        // The tag keeps the digit from the layout name, so fragment_home2 expects
        // "layout/fragment_home2_0", with the _0 suffix after the 2.
        case  LAYOUT_FRAGMENTHOME2: {
          if ("layout/fragment_home2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCHAT: {
          if ("layout/fragment_new_chat_0".equals(tag)) {
            return new FragmentNewChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONCALLUSERFRIEND: {
          if ("layout/fragment_on_call_user_friend_0".equals(tag)) {
            return new FragmentOnCallUserFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_call_user_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONUSERCALL: {
          if ("layout/fragment_on_user_call_0".equals(tag)) {
            return new FragmentOnUserCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_user_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP2: {
          if ("layout/fragment_shop2_0".equals(tag)) {
            return new FragmentShop2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop2 is invalid. Received: " + tag);
        }
        // This is the last case. An index without a case would skip the switch and reach the null
        // return below.
        case  LAYOUT_FRAGMENTUSERNAMEPASSWORD: {
          if ("layout/fragment_user_name_password_0".equals(tag)) {
            return new FragmentUserNamePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_name_password is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 33
    // cases either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root tag to the layout resource ID. Returns 0 for a null or unrecognised
   * tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutIds.
    if (tag == null) {
      return 0;
    }
    // LayoutIds is read only here, so its static initializer runs on the first call that reaches
    // this line. For example, "layout/fragment_emoji_0" gives R.layout.fragment_emoji, while
    // "layout/fragment_emoji_1" has no entry and gives 0.
    Integer tmpVal = LayoutIds.layoutsByTag.get(tag);
    // A missing key returns null, and unboxing null would throw NullPointerException, so the null
    // check must come before the return value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts with several root views; the tag is read from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is still required, so a known layout with an untagged first view throws even
      // though no binding is built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once a known layout passes the tag check it ends at the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns a new single-element list on each call, holding a fresh base adapters mapper, so
   * exactly one dependency is reported.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full class name is needed because this class's own simple name is also
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Converts a BR ID to its name. Returns null for IDs without an entry, because SparseArray.get
   * returns null for a missing key. For example, 2 gives "helloUserPreferences" and 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose table is built by its static initializer the first time convertBrIdToString
   * reads sKeys, not when DataBinderMapperImpl loads. Being abstract, it is never instantiated.
   */
  private abstract static class InnerBrLookup {
    /**
     * Sized for the three keys put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys 0 to 2 mirror the BR constants of the same names, so changing a BR value needs the
      // same change here.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "helloUserPreferences");
    }
  }

  /**
   * Holder class read only by getLayoutId, so its 33-entry map is built on that method's first
   * call with a non-null tag.
   */
  private abstract static class LayoutIds {
    /**
     * The initial size of 33 is the number of entries put below.
     */
    static final HashMap<String, Integer> layoutsByTag = new HashMap<String, Integer>(33);

    static {
      // Each key is the tag string that the matching getDataBinder case checks, mapped to the
      // R.layout ID that INTERNAL_LAYOUT_ID_LOOKUP uses as its key. For example,
      // "layout/activity_about_0" maps to R.layout.activity_about, which the lookup then turns
      // into 1.
      layoutsByTag.put("layout/activity_about_0", R.layout.activity_about);
      layoutsByTag.put("layout/activity_account_0", R.layout.activity_account);
      layoutsByTag.put("layout/activity_additional_fields_0", R.layout.activity_additional_fields);
      layoutsByTag.put("layout/activity_chat_user_0", R.layout.activity_chat_user);
      layoutsByTag.put("layout/activity_current_password_0", R.layout.activity_current_password);
      layoutsByTag.put("layout/activity_first_0", R.layout.activity_first);
      layoutsByTag.put("layout/activity_force_update_0", R.layout.activity_force_update);
      layoutsByTag.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      layoutsByTag.put("layout/activity_gender_filter_0", R.layout.activity_gender_filter);
      layoutsByTag.put("layout/activity_incoming_friend_call_0", R.layout.activity_incoming_friend_call);
      layoutsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutsByTag.put("layout/activity_new_password_0", R.layout.activity_new_password);
      layoutsByTag.put("layout/activity_profile_0", R.layout.activity_profile);
      layoutsByTag.put("layout/activity_report_call_0", R.layout.activity_report_call);
      layoutsByTag.put("layout/activity_ringing_my_friend_0", R.layout.activity_ringing_my_friend);
      layoutsByTag.put("layout/activity_search_0", R.layout.activity_search);
      layoutsByTag.put("layout/activity_shop_0", R.layout.activity_shop);
      layoutsByTag.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      layoutsByTag.put("layout/activity_update_location_0", R.layout.activity_update_location);
      layoutsByTag.put("layout/fragment_ad_web_view_0", R.layout.fragment_ad_web_view);
      layoutsByTag.put("layout/fragment_calling_user_0", R.layout.fragment_calling_user);
      layoutsByTag.put("layout/fragment_calling_user_friend_0", R.layout.fragment_calling_user_friend);
      layoutsByTag.put("layout/fragment_email_password_0", R.layout.fragment_email_password);
      layoutsByTag.put("layout/fragment_emoji_0", R.layout.fragment_emoji);
      layoutsByTag.put("layout/fragment_first_last_name_0", R.layout.fragment_first_last_name);
      layoutsByTag.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      layoutsByTag.put("layout/fragment_gender_0", R.layout.fragment_gender);
      layoutsByTag.put("layout/fragment_home2_0", R.layout.fragment_home2);
      layoutsByTag.put("layout/fragment_new_chat_0", R.layout.fragment_new_chat);
      layoutsByTag.put("layout/fragment_on_call_user_friend_0", R.layout.fragment_on_call_user_friend);
      layoutsByTag.put("layout/fragment_on_user_call_0", R.layout.fragment_on_user_call);
      layoutsByTag.put("layout/fragment_shop2_0", R.layout.fragment_shop2);
      // This is the last of 33 entries. A tag missing here makes getLayoutId return 0 for it,
      // while getDataBinder can still bind the layout by resource ID.
      layoutsByTag.put("layout/fragment_user_name_password_0", R.layout.fragment_user_name_password);
    }
  }
}
