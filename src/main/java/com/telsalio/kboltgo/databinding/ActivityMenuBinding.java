/*
 * Exposes the four text views of the drawer menu layout as typed fields. The subclass supplies
 * them from its mapped slots, and the layout has no included bindings to register.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the drawer menu: the signed-in user's details in its header.
 */
public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtLastlogin;

  @NonNull
  public final TextView txtUseremail;

  @NonNull
  public final TextView txtUserid;

  @NonNull
  public final TextView txtVersion;

  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtLastlogin, TextView txtUseremail, TextView txtUserid, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtLastlogin = txtLastlogin;
    this.txtUseremail = txtUseremail;
    this.txtUserid = txtUserid;
    this.txtVersion = txtVersion;
  }
}
