/*
 * Holds typed references to the transact layout's views: the drawer, its left drawer panel, the
 * fragment container, a background view, the bottom navigation and the toolbar. The subclass
 * supplies them from mapped slots. The toolbar is an included binding and is registered with
 * setContainedBinding, so its rebind requests go through this binding.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the transact shell: drawer, toolbar, fragment container and bottom navigation.
 */
public abstract class ActivityTransactBottomSuperBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as a plain View, not a binding, so unlike the toolbar it is not registered as contained.
   */
  @NonNull
  public final View includeBackground;

  @NonNull
  public final LinearLayout mLeftDrawer;

  @NonNull
  public final ToolbarBinding toolbarlayout;

  protected ActivityTransactBottomSuperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout,
      FrameLayout fragmentContainer, View includeBackground, LinearLayout mLeftDrawer,
      ToolbarBinding toolbarlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.includeBackground = includeBackground;
    this.mLeftDrawer = mLeftDrawer;
    this.toolbarlayout = toolbarlayout;
    setContainedBinding(this.toolbarlayout);
  }
}
