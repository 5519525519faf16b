/*
 * Frameless notice dialog that shows a title built from a client name, plus a message text. Both
 * values come from the fragment arguments under "client_nm" and "messages". onCreate reads the
 * arguments and turns on the options menu. onViewCreated sets up the shared header and installs
 * its toolbar as the activity's action bar, and onCreateOptionsMenu fills that bar with one close
 * icon that dismisses the dialog. onStart applies the dialog's window animation once the window
 * exists.
 */
package net.Zenrorex.activity.hall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import net.Zenrorex.R;
import net.Zenrorex.ui.header.CommonHeader;

public class CoronaCompatibleDialogFragment extends DialogFragment {

    /**
     * Both stay null if the fragment was created without arguments.
     */
    public String messages = null;
    public String clientName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ZexyTheme);

        setHasOptionsMenu(true);

        if (getArguments() != null) {
            messages = getArguments().getString("messages");
            clientName = getArguments().getString("client_nm");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_corona_compatible_dialog, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_corona_dialog, menu);

        // Assumes the menu resource has at least one item whose action view contains
        // item_image_view; if not, these lookups throw.
        MenuItem menuItem1 = menu.getItem(0);
        menuItem1.setVisible(true);

        View menuView = menuItem1.getActionView();
        ImageView imageView = menuView.findViewById(R.id.item_image_view);

        imageView.setImageDrawable(requireContext().getDrawable(R.drawable.icon_header_close));

        // The close icon is the only way out that this class sets up; tapping it dismisses the
        // dialog.
        imageView.setOnClickListener(v -> dismiss());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is read only after super.onStart(), when the dialog exists; the window check
        // guards the animation call.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AnimationDialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonHeader commonHeader = view.findViewById(R.id.common_header);
        commonHeader.setHeaderTitle(getString(R.string.corona_notice_title));
        commonHeader.setHeaderSecondLayer(true);
        commonHeader.setElevation(1);
        commonHeader.setHeaderHasOptionMenu(true);
        Toolbar toolbar = commonHeader.getToolbar();
        if (toolbar != null) {
            // Making the toolbar the support action bar is what places this fragment's options
            // menu, including the close icon, in the header; it is skipped for hosts that are not
            // an AppCompatActivity.
            if (getActivity() != null && (getActivity() instanceof AppCompatActivity)) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            }
        }

        TextView titleTextView = view.findViewById(R.id.corona_title_textview);
        TextView messagesTextView = view.findViewById(R.id.corona_messages_textview);
        // The client name is passed as the format argument of corona_client_title.
        titleTextView.setText(getString(R.string.corona_client_title, clientName));
        messagesTextView.setText(messages);
    }
}
