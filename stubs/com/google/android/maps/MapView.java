// Stand-in for the device-only Google Maps add-on (com.google.android.maps), which no registry
// serves. It keeps the overlays, zoom level and centre that the app sets and projects points in
// Web Mercator, but draws no map tiles and no zoom controls.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	int zoomLevel = 1;
	GeoPoint mapCenter = new GeoPoint(0, 0);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void displayZoomControls(boolean takeFocus) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public GeoPoint getMapCenter() {
		return mapCenter;
	}

	public Projection getProjection() {
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint in, Point out) {
				// 256 pixels span the world at zoom 0; each zoom level doubles that.
				double pixelsPerDegree = 256 * Math.pow(2, zoomLevel) / 360.0;
				out.x = (int) Math.round(getWidth() / 2.0
						+ (in.getLongitudeE6() - mapCenter.getLongitudeE6()) / 1E6 * pixelsPerDegree);
				out.y = (int) Math.round(getHeight() / 2.0
						- (mercator(in) - mercator(mapCenter)) * pixelsPerDegree);
				return out;
			}
		};
	}

	private static double mercator(GeoPoint point) {
		double latitude = Math.toRadians(point.getLatitudeE6() / 1E6);
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + latitude / 2)));
	}
}
