/*
 * Common abstract base for the app's view models, adding nothing to ViewModel.
 */
package net.zenrorex.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
