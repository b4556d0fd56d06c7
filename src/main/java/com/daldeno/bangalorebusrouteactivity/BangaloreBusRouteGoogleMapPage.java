/*
 * Shows a bus route's stages as markers on a map. The stage names come from the launching intent.
 * A background thread geocodes each one and hands the first match to the UI thread, which adds it
 * to an itemized overlay and redraws the map. The map opens at zoom 13 on a fixed point and is not
 * moved to fit the markers.
 */
package com.daldeno.bangalorebusrouteactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BangaloreBusRouteGoogleMapPage extends MapActivity {

	MapView mapView;
	MapController mc;
	GeoPoint p;
	String[] stages; 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		String[] stagesToShow = getIntent().getStringArrayExtra("stages_to_show");

		super.onCreate(savedInstanceState); 
		setContentView(R.layout.googlemap);

		mapView = findViewById(R.id.mapview);

		mapView.displayZoomControls(true);

		Drawable defaultMarker = this.getResources().getDrawable(
				R.drawable.marker);

		final MyItemizedOverlay itemizedOverlay = new MyItemizedOverlay(defaultMarker);

		final Geocoder geoCoder = new Geocoder(this, Locale.getDefault());

		// The geocoder may wait on the network, so the look-ups run off the main thread and each
		// marker is added on it.
		new Thread(new Runnable() {
			public void run() {
				try {
					// Stages are only passed when the route has any
					for(int i=0; stagesToShow != null && i<stagesToShow.length; i++){
						// Digits are stripped and the cleaned name is written back into the array,
						// so "Stop 12" is looked up as "Stop ".
						stagesToShow[i] = stagesToShow[i].replaceAll("[0-9]", ""); 
						// The city name is appended to narrow the search. Up to two results are
						// asked for, but only the first is used.
						final List<Address> addressList = geoCoder.getFromLocationName(stagesToShow[i]+" Bangalore", 2);
						if (addressList.size() > 0) {
							runOnUiThread(new Runnable() {
								public void run() {
									// GeoPoint takes microdegrees, so degrees are scaled by a
									// million and truncated: 12.9716 becomes 12971600.
									itemizedOverlay.addOverlayItem(
											(int) (addressList.get(0).getLatitude() * 1E6),
											(int) (addressList.get(0).getLongitude() * 1E6),
											"Bangalore");
									mapView.invalidate();
								}
							});
						}
					}

				} catch (IOException e) {
					// An IOException from any look-up ends the loop, so later stages get no
					// marker.
					e.printStackTrace();
				}
			}
		}).start();

		mapView.getOverlays().add(itemizedOverlay);

		mc = mapView.getController();
		mc.setZoom(13);
		// The start point in microdegrees, that is latitude 12.971598 and longitude 77.594562.
		mc.animateTo(new GeoPoint(12971598, 77594562));

	}

	class MapOverlay extends Overlay {
		@Override
		public boolean draw(android.graphics.Canvas canvas, MapView mapView,
				boolean shadow, long when) {
			super.draw(canvas, mapView, shadow);

			Point screenPts = new Point();
			mapView.getProjection().toPixels(p, screenPts);

			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.marker);
			canvas.drawBitmap(bmp, screenPts.x, screenPts.y - 50, null);

			return true;
		}
	}

	class MyItemizedOverlay extends ItemizedOverlay {

		private List<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

		public MyItemizedOverlay(Drawable defaultMarker) {
			// Anchors the bottom centre of the marker image on each point.
			super(boundCenterBottom(defaultMarker));
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}

		@Override
		public int size() {
			return mOverlays.size();
		}

		public void addOverlayItem(OverlayItem overlayItem) {
			mOverlays.add(overlayItem);
			// populate must follow each add so the base class rebuilds its items from size and
			// createItem.
			populate();
		}

		public void addOverlayItem(int lat, int lon, String title) {
			GeoPoint point = new GeoPoint(lat, lon);
			OverlayItem overlayItem = new OverlayItem(point, title, null);

			addOverlayItem(overlayItem);
		}

	}

	/**
	 * Required by MapActivity; false says no route is drawn.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
