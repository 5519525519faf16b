package net.Zenrorex.fragment;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's fragments (the screens' tabs, lists and photo pages).
 */
public abstract class BaseFragment extends Fragment {
}
