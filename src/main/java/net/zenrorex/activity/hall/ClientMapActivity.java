/*
 * Shows one client's location on a Google map, with a header carrying the client's name and
 * address and a pinned marker at the point. onCreate reads a ClientMapTranDto from the Intent,
 * closes the screen if it is missing or its coordinates fail to parse, and turns the coordinate
 * strings into the location field. The MapView receives each lifecycle call this activity gets, as
 * the Maps SDK requires, and onMapReady centres the camera and adds the marker once the map is
 * available. onStart also sends an access-map tracking event and a page-view log record.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;


import app.core2.ActivityCallbackRef;
import app.cluster.ClusterManager;
import app.common.MiscUtils;
import app.dalnofen.DalnoFenManager;
import app.date.E6Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import net.Zenrorex.R;
import net.Zenrorex.activity.BaseMapActivity;
import net.Zenrorex.dto.hall.tran.ClientMapTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.AccessMapDto;
import net.Zenrorex.ui.header.CommonHeader;
import app.util2.AppUtils;

import calvizo.core.exception.R2SystemException;

public class ClientMapActivity extends BaseMapActivity implements OnMapReadyCallback {

	/**
	 * Set from the keyClientMapTran extra; it supplies the name, address, coordinate strings,
	 * scale, hanCd and clientCd used across the screen.
	 */
	public ClientMapTranDto clientMapTran;
	public MapView mapView;
	public E6Point location;
	public GoogleMap googleMap;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		if (intent != null) {
			this.clientMapTran = IntentCompat.getParcelableExtra(intent, "keyClientMapTran", ClientMapTranDto.class);
			if (this.clientMapTran == null) {
				// Finishing inside onCreate sends the activity straight to onDestroy, skipping
				// onStart and onResume, which would otherwise read clientMapTran and mapView.
				finish();
				return;
			}
		}

		setContentView(R.layout.hall_clientmap);

		// apply window insets handling to the root layout
		View rootView = findViewById(R.id.clientMapRootLayout);
		ActivityCallbackRef insetsCallback = new ActivityCallbackRef(24);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsCallback);

		final CommonHeader header = (CommonHeader) findViewById(R.id.common_header);
		header.setHeaderTitle(getString(R.string.hall_client_map_title));
		header.setHeaderSecondLayer(true);
		header.setElevation(1);

		final LinearLayout mapViewLayout = (LinearLayout) findViewById(R.id.hall_client_map_layout);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);

			ActionBar ab = getSupportActionBar();

			if (ab != null) {
				ab.setDisplayHomeAsUpEnabled(false);
				ab.setHomeButtonEnabled(true);
			}
		}
		this.mapView = (MapView) mapViewLayout.findViewById(R.id.hall_client_mapview);
		this.mapView.onCreate(savedInstanceState);
		// onMapReady is delivered on the main thread after onCreate returns, so location is
		// already assigned when the callback reads it.
		this.mapView.getMapAsync(this);

		((TextView) mapViewLayout.findViewById(R.id.hall_clientbasic_bridal_header_textview)).setText(this.clientMapTran.clientNm);
		((TextView) mapViewLayout.findViewById(R.id.hall_clientbasic_bridal_header_sub_textview)).setText(this.clientMapTran.address);

		final int latitudeE6WGS84;
		final int longitudeE6WGS84;

		// The first character of each coordinate string is skipped before parsing; a parse failure
		// raises R2SystemException, which closes the screen without a location.
		try {
			latitudeE6WGS84 = AppUtils.parseUtcOffsetMillis(clientMapTran.latitude.substring(1));
			longitudeE6WGS84 = AppUtils.parseUtcOffsetMillis(clientMapTran.longitude.substring(1));
		} catch (R2SystemException e) {
			finish();
			return;
		}

		// The parsed WGS84 point (thousandths of an arc second, in degrees here) is what the map shows.
		this.location = new E6Point(new LatLng(latitudeE6WGS84 / 3600000.0, longitudeE6WGS84 / 3600000.0));
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.mapView.onPause();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// mapView stays null when onCreate finished early, so it is checked here.
		if (this.mapView != null) {
			this.mapView.onDestroy();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Tracking runs on every start, keyed by the region slug of hanCd and by the client code.
		TrackingHelper.track(this.getApplication(),
		                     new AccessMapDto(AppUtils.toRegionSlug(clientMapTran.hanCd), TrackingHelper.getParametersSemicolon(true, new String[]{clientMapTran.clientCd})));

		// The page-view record uses "01" when the client has a hanCd and "02" when it is null or
		// empty.
		DalnoFenManager.recordDalnoFen(getApplication(),
		                                 new PvLogTransmittedDataDto(clientMapTran.clientCd,
		                                                             MiscUtils.isNotNullOrEmpty(clientMapTran.hanCd) ? "01" : "02",
		                                                             DalnoFenManager.getHanCd(getApplicationContext()),
		                                                             ClusterManager.getClusterCd(true),
		                                                             372));
		this.mapView.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
		this.mapView.onStop();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.mapView.onSaveInstanceState(outState);
	}

	@Override
	public final void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		// coordinates are held as integer micro-degrees
		final LatLng latLng = new LatLng(location.latitudeE6 / 1E06, location.longitudeE6 / 1E06);

		// Map zoom is 17 minus the scale value, so a scale of "2" gives zoom 15; scale must parse
		// as an integer.
		final int zoom = 17 - Integer.valueOf(clientMapTran.scale);

		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

		final MarkerOptions options = new MarkerOptions();

		options.position(latLng);
		options.title(clientMapTran.clientNm);
		options.snippet(clientMapTran.address);
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin));
		// The marker's title and snippet repeat the name and address shown in the header.
		googleMap.addMarker(options);

		googleMap.getUiSettings().setZoomControlsEnabled(true);
	}

}
