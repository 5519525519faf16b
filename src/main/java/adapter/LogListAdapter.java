package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.Zenrorex.R;

/**
 * Rows of a debug log list: each entry is shown as its text in the row layout's text view. kind
 * names the list (1: the page-view log); every kind shows its entries the same way.
 */
public final class LogListAdapter extends ArrayAdapter<Object> {
    public final int layoutRes;
    public final int kind;
    public LayoutInflater inflater;
    public List items;

    @SuppressWarnings("unchecked")
    public LogListAdapter(Context context, int layoutRes, List items, int kind) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.items = items;
        this.kind = kind;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
        TextView text = row.findViewById(R.id.log_list_item_text);
        text.setText(String.valueOf(items.get(position)));
        return row;
    }
}
