/*
 * Gives typed, final references to all 25 views of the v2_activity_login layout, so callers can
 * use them without findViewById. There are four ImageViews, four Buttons, two EditText inputs, a
 * ConstraintLayout Guideline, two LinearLayouts, a ProgressBar, seven TextViews and four plain
 * Views. There is no field for the root, so callers reach it through getRoot(). An instance comes
 * either from binding an already inflated root or from inflating the layout resource; both paths
 * go through the data binding base class and cast the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept
 * one.
 */
package cn.dortafen.sport.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dortafen.sport.R;

public abstract class V2ActivityLoginBinding extends ViewDataBinding {
  /**
   * The bt prefix does not track the widget type: btExit and btOpenclosepwd are ImageViews, and
   * casting them to Button would fail at runtime.
   */
  @NonNull
  public final ImageView btExit;

  /**
   * btLogin and the three other bt fields below it are real Buttons.
   */
  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btLoginFacebook;

  @NonNull
  public final Button btLoginGoogle;

  @NonNull
  public final Button btLoginWechat;

  @NonNull
  public final ImageView btOpenclosepwd;

  /**
   * The two EditText fields are the only text inputs here; read what the user entered with
   * getText() on them.
   */
  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPwd;

  /**
   * A Guideline is a View, so the binding can hold it, but it only positions other views inside
   * its ConstraintLayout and does not draw anything.
   */
  @NonNull
  public final Guideline glOtherlogin;

  @NonNull
  public final ImageView ivMailIcon;

  @NonNull
  public final ImageView ivPwdIcon;

  @NonNull
  public final LinearLayout llLoginJoinnow;

  @NonNull
  public final LinearLayout llLoginThree;

  @NonNull
  public final ProgressBar pbLogining;

  @NonNull
  public final TextView tvForgetpwd;

  @NonNull
  public final TextView tvLoginJoinnow;

  /**
   * This is a separate TextView from tvLoginJoinnow; the trailing 0 comes from the layout's own
   * id.
   */
  @NonNull
  public final TextView tvLoginJoinnow0;

  @NonNull
  public final TextView tvLoginLogin;

  @NonNull
  public final TextView tvOrloginwith;

  @NonNull
  public final TextView tvRegwelcomePolicy;

  @NonNull
  public final TextView tvSkip;

  /**
   * The fields from here down are declared as plain View, so only View methods such as
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View viewLoginDownline;

  @NonNull
  public final View viewOrloginwithLeft;

  @NonNull
  public final View viewOrloginwithRight;

  @NonNull
  public final View viewPwdDownline;

  /**
   * All 25 parameters follow alphabetical order of field name, and a subclass must pass its views
   * in exactly this order. Because adjacent parameters often share a type, such as three Buttons
   * or four Views in a row, a mix-up still compiles and silently swaps the views.
   */
  protected V2ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btExit, Button btLogin, Button btLoginFacebook, Button btLoginGoogle,
      Button btLoginWechat, ImageView btOpenclosepwd, EditText etLoginEmail, EditText etLoginPwd,
      Guideline glOtherlogin, ImageView ivMailIcon, ImageView ivPwdIcon,
      LinearLayout llLoginJoinnow, LinearLayout llLoginThree, ProgressBar pbLogining,
      TextView tvForgetpwd, TextView tvLoginJoinnow, TextView tvLoginJoinnow0, TextView tvLoginLogin,
      TextView tvOrloginwith, TextView tvRegwelcomePolicy, TextView tvSkip, View viewLoginDownline,
      View viewOrloginwithLeft, View viewOrloginwithRight, View viewPwdDownline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExit = btExit;
    this.btLogin = btLogin;
    this.btLoginFacebook = btLoginFacebook;
    this.btLoginGoogle = btLoginGoogle;
    this.btLoginWechat = btLoginWechat;
    this.btOpenclosepwd = btOpenclosepwd;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPwd = etLoginPwd;
    this.glOtherlogin = glOtherlogin;
    this.ivMailIcon = ivMailIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.llLoginJoinnow = llLoginJoinnow;
    this.llLoginThree = llLoginThree;
    this.pbLogining = pbLogining;
    this.tvForgetpwd = tvForgetpwd;
    this.tvLoginJoinnow = tvLoginJoinnow;
    this.tvLoginJoinnow0 = tvLoginJoinnow0;
    this.tvLoginLogin = tvLoginLogin;
    this.tvOrloginwith = tvOrloginwith;
    this.tvRegwelcomePolicy = tvRegwelcomePolicy;
    this.tvSkip = tvSkip;
    this.viewLoginDownline = viewLoginDownline;
    this.viewOrloginwithLeft = viewOrloginwithLeft;
    this.viewOrloginwithRight = viewOrloginwithRight;
    this.viewPwdDownline = viewPwdDownline;
  }

  /**
   * Binds an already inflated login root using the default component.
   */
  public static V2ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for the view under v2_activity_login is of this type.
    return (V2ActivityLoginBinding)bind(component, view, R.layout.v2_activity_login);
  }

  @Deprecated
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root, attachToRoot
    // has no effect.
    return (V2ActivityLoginBinding)inflateInternal(inflater, R.layout.v2_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the root's XML layout parameters are not resolved against any parent
    // until the caller adds it somewhere.
    return (V2ActivityLoginBinding)inflateInternal(inflater, R.layout.v2_activity_login, null, false, component);
  }
}
