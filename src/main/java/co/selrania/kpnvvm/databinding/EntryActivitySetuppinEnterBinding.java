/*
 * Exposes the seven views of the entry_activity_setuppin_enter layout as final fields: the txtPin
 * input, the txtError text with its imgError icon, txtTitle, txtValidationrules, the toolbar and
 * the continue button. The inflate overloads create a fresh tree from the layout and bind wraps an
 * existing root. Overloads without a component fill in DataBindingUtil's default one and forward
 * to the explicit forms.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivitySetuppinEnterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtError;

  /**
   * Editable text input; callers read its contents directly, as no variable or two-way binding
   * feeds it.
   */
  @NonNull
  public final EditText txtPin;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValidationrules;

  /**
   * Parameters are in alphabetical field order, which the subclass must match when it passes views
   * from its slot array.
   */
  protected EntryActivitySetuppinEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ImageView imgError, Toolbar toolbar, TextView txtError, EditText txtPin,
      TextView txtTitle, TextView txtValidationrules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imgError = imgError;
    this.toolbar = toolbar;
    this.txtError = txtError;
    this.txtPin = txtPin;
    this.txtTitle = txtTitle;
    this.txtValidationrules = txtValidationrules;
  }

  /**
   * Inflates under root with the default component; attachToRoot decides whether the tree is added
   * to root immediately.
   */
  @NonNull
  public static EntryActivitySetuppinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinEnterBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_enter, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static EntryActivitySetuppinEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinEnterBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_enter, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout with the default component.
   */
  public static EntryActivitySetuppinEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivitySetuppinEnterBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivitySetuppinEnterBinding)bind(component, view, R.layout.entry_activity_setuppin_enter);
  }
}
