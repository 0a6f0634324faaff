// Stand-in for Google Play services' Maps SDK map view that works without Play services: plain,
// draws a latitude/longitude grid in Web Mercator (no map tiles), the markers and the my-location
// dot, pans by drag and zooms by pinch, and places the shown info window above its marker.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

@SuppressLint("ViewConstructor")
final class MapSurface extends FrameLayout {
    private static final double MAX_LATITUDE = 85.05112878;

    private final float density;
    private final float tileSize;
    private final float touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private GoogleMap map;
    private View infoWindow;
    private Marker infoWindowMarker;
    private float lastFocusX, lastFocusY, downX, downY;
    private boolean gestureMoved;

    MapSurface(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        tileSize = 256 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE9, 0xEE, 0xF1));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAbout((float) (Math.log(detector.getScaleFactor()) / Math.log(2)),
                        detector.getFocusX(), detector.getFocusY());
                gestureMoved = true;
                return true;
            }
        });
    }

    void setMap(GoogleMap map) {
        this.map = map;
        invalidate();
    }

    Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Shows view as the info window of marker; a null view hides the window. */
    void setInfoWindow(Marker marker, View view) {
        if (infoWindow != null && infoWindow != view) {
            removeView(infoWindow);
        }
        infoWindow = view;
        infoWindowMarker = view == null ? null : marker;
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The view is added as a live child, so its own touch handling works, unlike the real
            // map, which draws the info window as a still image.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    void cameraChanged() {
        requestLayout();
        invalidate();
    }

    // Web Mercator on a square world of side 1: x from west to east, y from north to south.
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }

    private double worldSize(float zoom) {
        return tileSize * Math.pow(2, zoom);
    }

    /** Screen point of a position, taking the copy of the world nearest to the camera. */
    private PointF toScreen(LatLng position) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double dx = worldX(position.longitude) - worldX(camera.target.longitude);
        dx -= Math.rint(dx);
        double dy = worldY(position.latitude) - worldY(camera.target.latitude);
        return new PointF((float) (getWidth() / 2.0 + dx * size), (float) (getHeight() / 2.0 + dy * size));
    }

    private void panBy(float dxPixels, float dyPixels) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + dxPixels / size;
        double y = Math.max(0, Math.min(1, worldY(camera.target.latitude) + dyPixels / size));
        map.setCamera(CameraPosition.fromLatLngZoom(fromWorld(x, y), camera.zoom));
    }

    /** Changes the zoom by the given steps while the point under the focus stays in place. */
    private void zoomAbout(float steps, float focusX, float focusY) {
        CameraPosition camera = map.getCameraPosition();
        float zoom = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, camera.zoom + steps));
        double offsetX = focusX - getWidth() / 2.0;
        double offsetY = focusY - getHeight() / 2.0;
        double focusWorldX = worldX(camera.target.longitude) + offsetX / worldSize(camera.zoom);
        double focusWorldY = worldY(camera.target.latitude) + offsetY / worldSize(camera.zoom);
        double x = focusWorldX - offsetX / worldSize(zoom);
        double y = Math.max(0, Math.min(1, focusWorldY - offsetY / worldSize(zoom)));
        map.setCamera(CameraPosition.fromLatLngZoom(fromWorld(x, y), zoom));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindowMarker != null && map != null) {
            PointF point = toScreen(infoWindowMarker.getPosition());
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int windowLeft = Math.round(point.x - width / 2f);
            // Kept inside a map too small to hold it above the marker.
            int windowTop = Math.max(0, Math.round(point.y - 30 * density - height));
            infoWindow.layout(windowLeft, windowTop, windowLeft + width, windowTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null || getWidth() == 0) {
            return;
        }
        drawGrid(canvas);
        Location me = map.myLocation();
        if (me != null) {
            PointF point = toScreen(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // This draws a fixed-size dot only, without the accuracy circle that the real
            // my-location layer draws around the fix.
            canvas.drawCircle(point.x, point.y, 9 * density, paint);
            paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
            canvas.drawCircle(point.x, point.y, 7 * density, paint);
        }
        for (Marker marker : map.markers()) {
            PointF point = toScreen(marker.getPosition());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(Color.rgb(0xB7, 0x1C, 0x1C));
            canvas.drawLine(point.x, point.y, point.x, point.y - 14 * density, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
            canvas.drawCircle(point.x, point.y - 20 * density, 8 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y - 20 * density, 3 * density, paint);
        }
        CameraPosition camera = map.getCameraPosition();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        // Printing the camera's latitude and longitude in the corner has no counterpart on the
        // real map.
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", camera.target.latitude, camera.target.longitude),
                8 * density, getHeight() - 8 * density, paint);
    }

    /** Meridians and parallels at a round step of degrees, about 80 dp or more apart. */
    private void drawGrid(Canvas canvas) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double wanted = 80 * density * 360.0 / size;
        double step = Math.pow(10, Math.floor(Math.log10(wanted)));
        if (step * 2 >= wanted) {
            step *= 2;
        } else if (step * 5 >= wanted) {
            step *= 5;
        } else {
            step *= 10;
        }
        step = Math.min(step, 30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(0xC5, 0xCF, 0xD6));
        double centerX = worldX(camera.target.longitude);
        double centerY = worldY(camera.target.latitude);
        double westX = centerX - getWidth() / 2.0 / size;
        double eastX = centerX + getWidth() / 2.0 / size;
        for (double lng = Math.floor((westX * 360 - 180) / step) * step; lng <= eastX * 360 - 180; lng += step) {
            float x = (float) (getWidth() / 2.0 + (worldX(lng) - centerX) * size);
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        LatLng north = fromWorld(centerX, Math.max(0, centerY - getHeight() / 2.0 / size));
        LatLng south = fromWorld(centerX, Math.min(1, centerY + getHeight() / 2.0 / size));
        for (double lat = Math.floor(south.latitude / step) * step; lat <= north.latitude; lat += step) {
            float y = (float) (getHeight() / 2.0 + (worldY(lat) - centerY) * size);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    private static float focus(MotionEvent event, boolean horizontal) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += horizontal ? event.getX(i) : event.getY(i);
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        float focusX = focus(event, true);
        float focusY = focus(event, false);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureMoved = false;
                downX = focusX;
                downY = focusY;
                lastFocusX = focusX;
                lastFocusY = focusY;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocusX = focusX;
                lastFocusY = focusY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!gestureMoved && Math.hypot(focusX - downX, focusY - downY) < touchSlop) {
                    return true;
                }
                gestureMoved = true;
                panBy(lastFocusX - focusX, lastFocusY - focusY);
                lastFocusX = focusX;
                lastFocusY = focusY;
                return true;
            case MotionEvent.ACTION_UP:
                if (gestureMoved) {
                    map.cameraIdle();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureMoved) {
                    map.cameraIdle();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A tap on a marker's pin shows its info window; a tap elsewhere, outside the info window,
     * closes the one shown.
     */
    private void tap(float x, float y) {
        if (infoWindow != null && x >= infoWindow.getLeft() && x < infoWindow.getRight()
                && y >= infoWindow.getTop() && y < infoWindow.getBottom()) {
            // A tap inside the info window stops here, so no info-window click listener is ever
            // told of it, unlike the real map, which reports such taps.
            return;
        }
        for (int i = map.markers().size() - 1; i >= 0; i--) {
            Marker marker = map.markers().get(i);
            PointF point = toScreen(marker.getPosition());
            if (Math.abs(x - point.x) <= 12 * density && y <= point.y + 4 * density && y >= point.y - 32 * density) {
                // This only shows the info window, while the real map's default marker click also
                // moves the camera to the marker.
                marker.showInfoWindow();
                return;
            }
        }
        setInfoWindow(null, null);
    }
}
