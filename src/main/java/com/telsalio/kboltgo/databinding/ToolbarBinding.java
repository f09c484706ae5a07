/*
 * Gives typed access to the toolbar layout's root toolbar. The subclass passes the root in as the
 * toolbar, and a binding of an including layout registers this one as contained.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the toolbar layout, whose root is the toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
