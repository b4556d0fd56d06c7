// Stand-in for the device-only Google Maps add-on (com.google.android.maps), which no registry
// serves: one marked point. The stand-in shows no title or snippet.
package com.google.android.maps;

public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
