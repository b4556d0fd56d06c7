// Stand-in for the device-only Google Maps add-on (com.google.android.maps), which no registry
// serves: a layer drawn over the map. The stand-in draws no map, so a layer draws nothing itself.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}
}
