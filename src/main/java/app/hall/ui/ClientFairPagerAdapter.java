/*
 * Creates a fresh fragment for each requested page and hands it the shared client and that page's
 * date through its argument bundle.
 */
package app.hall.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.List;

import app.listener.TabPagerAdapter;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.fragment.ClientRalneZoFragment;
import net.Zenrorex.dto.hall.ClientDto;

/**
 * One page per date in fairDates; every page is a ClientRalneZoFragment for the same client.
 */
public final class ClientFairPagerAdapter extends TabPagerAdapter {
    public final ClientDto client;
    public final List<Date> fairDates;

    public ClientFairPagerAdapter(ClientRalneZoActivity clientRalneZoActivity, ClientDto clientDto, List<Date> list) {
        super(clientRalneZoActivity);
        this.client = clientDto;
        this.fairDates = list;
    }

    @Override
    public int getCount() {
        // The page count follows the current size of fairDates.
        return this.fairDates.size();
    }

    @Override
    public Fragment getItem(int i) {
        // get throws when i falls outside fairDates.
        Date date = this.fairDates.get(i);
        ClientRalneZoFragment clientRalneZoFragment = new ClientRalneZoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("fragment_param_key_client", this.client);
        // The date goes in as Serializable, which Date implements, while the client goes in as a
        // Parcelable.
        bundle.putSerializable("fragment_param_key_selected_date", date);
        clientRalneZoFragment.setArguments(bundle);
        return clientRalneZoFragment;
    }
}
