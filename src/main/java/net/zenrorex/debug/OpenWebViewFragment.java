/*
 * Debug fragment with a load URL button: it registers a back-press callback tied to its lifecycle,
 * pads its root view by the system bar insets, and routes button clicks to a SwitchClickListener.
 */
package net.Zenrorex.debug;

import app.action.ActivityActionTask;

import app.callbacks.SwitchClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import net.Zenrorex.R;

public class OpenWebViewFragment extends Fragment {

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
		final ActivityActionTask callback = new ActivityActionTask(3, this);
		// Passing this fragment as lifecycle owner makes the dispatcher drop the callback when the
		// fragment is destroyed.
		dispatcher.addCallback(this, callback);
	}

	@Override
	public final View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {
		final LayoutInflater i = inflater;
		final ViewGroup c = container;

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return i.inflate(R.layout.open_web_view_fragment, c, false);
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// apply the system-bar insets (type mask 519) as padding
		// Without insets the view keeps the padding from its layout.
		ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
			final Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
			return insets;
		});
		// Requests a fresh insets pass so the listener runs even if insets were dispatched before
		// it was set.
		ViewCompat.requestApplyInsets(view);

		final View openButton = view.findViewById(R.id.loadUrlButton);
		openButton.setOnClickListener(new SwitchClickListener(6, this, view));
	}
}
