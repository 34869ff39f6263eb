/*
 * Declares a typed, non-null field for every ID'd view of the chat screen, plus static factories
 * for inflating or binding activity_chat_user. A concrete subclass assigns the fields through the
 * protected constructor, and no bindable variables are declared. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_chat_user, and
 * the library picks the concrete binding registered for that layout. Because every field is final
 * and set once in the constructor, a binding's view references never change.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.widget.AttachmentPreviewAdapterView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class ActivityChatUserBinding extends ViewDataBinding {
  @NonNull
  public final AttachmentPreviewAdapterView adapterViewAttachmentPreview;

  @NonNull
  public final RelativeLayout addRelativeLayout;

  @NonNull
  public final ImageButton buttonChatSend;

  @NonNull
  public final TextView closeTexView;

  @NonNull
  public final TextView customActionBarTitle;

  @NonNull
  public final View dividerChat;

  @NonNull
  public final View dividerChatAttachments;

  @NonNull
  public final EditText editChatMessage;

  @NonNull
  public final ImageView emojiImageView;

  @NonNull
  public final ImageButton gallery;

  @NonNull
  public final ImageButton gif;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final LinearLayout layoutAttachmentPreviewContainer;

  /**
   * In the implementation this is the root view, taken from slot 0 of the binding array.
   */
  @NonNull
  public final RelativeLayout layoutChatContainer;

  @NonNull
  public final LinearLayout layoutChatSendContainer;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  /**
   * A list view from the stickylistheaders library, so it is typed as that class rather than as an
   * Android widget.
   */
  @NonNull
  public final StickyListHeadersListView listChatMessages;

  @NonNull
  public final ImageView makeACallButton;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final FrameLayout myView;

  /**
   * A Lottie animation view, which the compiler requires the Lottie library to resolve.
   */
  @NonNull
  public final LottieAnimationView progressChat;

  @NonNull
  public final ConstraintLayout relativeChatSendContainer;

  @NonNull
  public final ImageView sendHeartButton;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0. Callers must pass the views in exactly this parameter order, because each argument
   * is stored in the field of the same position.
   */
  protected ActivityChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AttachmentPreviewAdapterView adapterViewAttachmentPreview,
      RelativeLayout addRelativeLayout, ImageButton buttonChatSend, TextView closeTexView,
      TextView customActionBarTitle, View dividerChat, View dividerChatAttachments,
      EditText editChatMessage, ImageView emojiImageView, ImageButton gallery, ImageButton gif,
      ImageView imageViewback, LinearLayout layoutAttachmentPreviewContainer,
      RelativeLayout layoutChatContainer, LinearLayout layoutChatSendContainer,
      RelativeLayout linearLayoutHeader, StickyListHeadersListView listChatMessages,
      ImageView makeACallButton, CoordinatorLayout myCoordinatorLayout, FrameLayout myView,
      LottieAnimationView progressChat, ConstraintLayout relativeChatSendContainer,
      ImageView sendHeartButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adapterViewAttachmentPreview = adapterViewAttachmentPreview;
    this.addRelativeLayout = addRelativeLayout;
    this.buttonChatSend = buttonChatSend;
    this.closeTexView = closeTexView;
    this.customActionBarTitle = customActionBarTitle;
    this.dividerChat = dividerChat;
    this.dividerChatAttachments = dividerChatAttachments;
    this.editChatMessage = editChatMessage;
    this.emojiImageView = emojiImageView;
    this.gallery = gallery;
    this.gif = gif;
    this.imageViewback = imageViewback;
    this.layoutAttachmentPreviewContainer = layoutAttachmentPreviewContainer;
    this.layoutChatContainer = layoutChatContainer;
    this.layoutChatSendContainer = layoutChatSendContainer;
    this.linearLayoutHeader = linearLayoutHeader;
    this.listChatMessages = listChatMessages;
    this.makeACallButton = makeACallButton;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.myView = myView;
    this.progressChat = progressChat;
    this.relativeChatSendContainer = relativeChatSendContainer;
    this.sendHeartButton = sendHeartButton;
    this.webView = webView;
  }

  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent, and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Takes an explicit component and always passes a null parent and false, so the result is
    // never attached.
    return ViewDataBinding.<ActivityChatUserBinding>inflateInternal(inflater, R.layout.activity_chat_user, null, false, component);
  }

  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatUserBinding>inflateInternal(inflater, R.layout.activity_chat_user, root, attachToRoot, component);
  }

  public static ActivityChatUserBinding bind(@NonNull View view) {
    // For a view already inflated from activity_chat_user; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns the library's general binding type, so the result is cast; the
    // layout ID tells the library which binding to build.
    return (ActivityChatUserBinding)bind(component, view, R.layout.activity_chat_user);
  }
}
