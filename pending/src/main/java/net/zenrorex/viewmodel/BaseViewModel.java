package net.zenrorex.viewmodel;

import androidx.lifecycle.f1_2;

/**
 * Common base type for the app's view models; adds no members.
 */
public abstract class BaseViewModel extends f1_2 {
}
