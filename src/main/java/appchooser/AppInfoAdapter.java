/*
 * Shows each resolved app in the platform's one-line text row, replacing the adapter's default
 * toString text with the app's label and putting its icon before it.
 */
package appchooser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The apps MultiIntentAppChooser offers: one row per app, its icon and name.
 */
public final class AppInfoAdapter extends ArrayAdapter<ResolveInfo> {

    public AppInfoAdapter(Context context, List<ResolveInfo> apps) {
        super(context, android.R.layout.simple_list_item_1, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_list_item_1 root is a TextView, so the cast holds, and super reuses
        // convertView when one is given.
        TextView row = (TextView) super.getView(position, convertView, parent);
        PackageManager packageManager = getContext().getPackageManager();
        ResolveInfo app = getItem(position);
        row.setText(app.loadLabel(packageManager));
        // Relative start puts the icon on the right in right-to-left layouts.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(app.loadIcon(packageManager), null, null, null);
        return row;
    }
}
