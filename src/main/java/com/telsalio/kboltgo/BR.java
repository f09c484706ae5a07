/*
 * Integer ids for bindable properties, which the binder mapper turns back into names.
 */
package com.telsalio.kboltgo;

public class BR {
  public static final int _all = 0;

  public static final int chekedOption = 2;

  public static final int model = 1;
}
