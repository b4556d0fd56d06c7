// Stand-in for the device-only Google Maps add-on (com.google.android.maps), which no registry
// serves: sets the zoom and centre of its MapView, at once rather than animated.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		return mapView.zoomLevel;
	}

	public void animateTo(GeoPoint point) {
		mapView.mapCenter = point;
	}
}
