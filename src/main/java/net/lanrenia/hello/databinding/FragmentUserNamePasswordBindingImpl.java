/*
 * Implements the binding for the user name and password layout with one variable, the fragment,
 * and no expressions that write to views. The constructor gathers the layout's views into an
 * array, using an id-to-index table, and hands them to the parent constructor. It then marks the
 * binding dirty. executeBindings only clears the dirty flags, so a rebind changes no view.
 * mDirtyFlags is the state that invalidateAll, hasPendingBindings and executeBindings share, and
 * each accesses it under the instance lock.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.lanrenia.hello.R;

public class FragmentUserNamePasswordBindingImpl extends FragmentUserNamePasswordBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 1 through 7 of the bindings array; bindings[0] is cast to the
    // RelativeLayout root, which is why mapBindings is asked for 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollview, 1);
    sViewsWithIds.put(R.id.textView1, 2);
    sViewsWithIds.put(R.id.user_name, 3);
    sViewsWithIds.put(R.id.textView2, 4);
    sViewsWithIds.put(R.id.user_password, 5);
    sViewsWithIds.put(R.id.finish_button, 6);
    sViewsWithIds.put(R.id.imageViewback, 7);
  }

  public FragmentUserNamePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentUserNamePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the table above: for example, user_name was put at 3, so bindings[3] becomes
    // the userName EditText. The 0 passed first means no observable local fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        );
    // The root's tag is cleared before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with a single flag; any nonzero value makes
        // hasPendingBindings report true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted and forwarded to setFragment; any other id returns false and
    // leaves the binding unchanged. A value of the wrong class throws ClassCastException at the
    // cast.
    if (1 == variableId) {
      setFragment((net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setFragment(@Nullable net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment Fragment) {
    // Stores the reference only; it sets no dirty flag and requests no rebind.
    this.mFragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no tracked local fields there is nothing to observe, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Initialized after the superclass constructor returns but before this class's constructor body
   * runs, where invalidateAll overwrites it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
