/*
 * Shared base for client photo screens: it fetches the client's photo list and finishes the
 * activity whenever the client can't be loaded. loadPhotos records the calling screen, registers a
 * pending callback, and requests the first page of photos, whose result goes to loadCallback2.
 */
package net.Zenrorex.activity.hall;

import java.util.ArrayList;

import app.action.ResultCallback;
import app.api.ApiClient;
import app.cluster.ClusterManager;
import app.delegate.MultiTypeDelegate;
import net.Zenrorex.dto.hall.ClientDto;
import request.RequestParams;
import app.search4.RequestFactory;

public abstract class ClientPhotoBaseActivity extends HallDetailTabBaseActivity  {
	public boolean isLoaded;
	public ClientPhotoBaseActivity photoActivity;
	public ClientPhotoListActivity photoListActivity;
	/** The photo list's tracking of its photo events. */
	public MultiTypeDelegate delegate;
	public ArrayList photoItems = null;
	public final ResultCallback loadCallback2 = new ResultCallback(13, this);
	
	public final HallDetailCallback listener = new HallDetailCallback(this, 4);

	/**
	 * activity must be a ClientPhotoBaseActivity or the cast fails; a null cluster code is sent as
	 * an empty string, and start is always 1.
	 */
	public final void loadPhotos(ClientSelectListener activity, boolean isLoaded) {
		this.photoActivity = (ClientPhotoBaseActivity)activity;

		this.addPendingCallback(this.listener);

		this.isLoaded = isLoaded;
		String cluster = ClusterManager.getClusterCd(true);
		
		String clusterCd = (cluster == null) ? "" : cluster;
		
		RequestParams params = ApiClient.newParams();
        params.add(clientDto.gyoshuCd, "gyoshuCd");
        params.add(clientDto.clientCd, "clientCd");
        params.add(clusterCd, "clusterCd");
        params.add(String.valueOf(1), "start");
		
        RequestFactory factory = new RequestFactory(2, getApplicationContext(), params.items);
		requestData(loadCallback2, factory, true, false);

	}
	
	@Override
	public final ClientDto loadClientAndStart() {
		clientDto = super.loadClientAndStart();
		
		// The screen is closed when no client is found, but null is still returned, so callers
		// have to check for it.
		if(clientDto == null) {
			this.finish();
		}
		return clientDto;
	}
	
	@Override
	public final ClientDto loadClient(ClientDataCallback listener) {
		clientDto = super.loadClient(listener);
		
		if(clientDto == null) {
			this.finish();
		}
		return clientDto;
	}
	
}
