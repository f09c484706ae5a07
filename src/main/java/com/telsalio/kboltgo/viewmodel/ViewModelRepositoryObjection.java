/*
 * Declares an empty public class with no fields or methods.
 */
package com.telsalio.kboltgo.viewmodel;

public class ViewModelRepositoryObjection {
}
