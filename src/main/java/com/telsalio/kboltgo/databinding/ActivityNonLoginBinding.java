package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the screens opened before sign-in: a toolbar over a fragment frame.
 */
public abstract class ActivityNonLoginBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbarlayout;

  protected ActivityNonLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbarlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarlayout = toolbarlayout;
    setContainedBinding(this.toolbarlayout);
  }
}
