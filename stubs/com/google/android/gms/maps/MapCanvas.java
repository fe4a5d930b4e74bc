// Part of the stand-in for Google Play services Maps (play-services-maps), written for this project: the
// View that MapFragment and SupportMapFragment show in place of Google's map. It draws the GoogleMap's
// circles, lines and markers as plain shapes on a flat projection around the camera's centre (256 px per
// 360 degrees at zoom 0, doubled per zoom level), the open info window as text, and turns taps into
// marker or map clicks. Its content description sums up what is drawn, e.g. "map: 3 markers, 1 lines,
// 0 circles".
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapCanvas extends View {

    private static final double METRES_PER_DEGREE = 111320d;

    private final GoogleMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MapCanvas(Context context) {
        super(context);
        mMap = new GoogleMap(this);
        mDensity = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(232, 228, 216));
        changed();
    }

    GoogleMap getMap() {
        return mMap;
    }

    void changed() {
        setContentDescription("map: " + mMap.markers.size() + " markers, " + mMap.lines.size() + " lines, "
                + mMap.circles.size() + " circles");
        invalidate();
    }

    /**
     * The scale is 256 px per 360 degrees at zoom 0 with no density factor, where Google's map
     * spans about 256 dp; at zoom 2 that is 1024 / 360, about 2.84 px per degree.
     */
    private double pixelsPerDegree() {
        return 256d * Math.pow(2, mMap.camera.zoom) / 360d;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2d + (p.longitude - mMap.camera.target.longitude) * pixelsPerDegree());
    }

    /**
     * Latitude maps linearly to y, unlike Google's Mercator projection, so shapes far from the
     * equator sit and look otherwise than on Google's map.
     */
    private float y(LatLng p) {
        return (float) (getHeight() / 2d - (p.latitude - mMap.camera.target.latitude) * pixelsPerDegree());
    }

    private LatLng at(float x, float y) {
        return new LatLng(mMap.camera.target.latitude - (y - getHeight() / 2d) / pixelsPerDegree(),
                mMap.camera.target.longitude + (x - getWidth() / 2d) / pixelsPerDegree());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CircleOptions c : mMap.circles) {
            float r = (float) (c.getRadius() / METRES_PER_DEGREE * pixelsPerDegree());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(c.getFillColor());
            canvas.drawCircle(x(c.getCenter()), y(c.getCenter()), r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(c.getStrokeWidth());
            mPaint.setColor(c.getStrokeColor());
            canvas.drawCircle(x(c.getCenter()), y(c.getCenter()), r, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : mMap.lines) {
            mPaint.setStrokeWidth(line.getWidth());
            mPaint.setColor(line.getColor());
            for (int i = 1; i < line.getPoints().size(); i++) {
                LatLng a = line.getPoints().get(i - 1);
                LatLng b = line.getPoints().get(i);
                canvas.drawLine(x(a), y(a), x(b), y(b), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (Marker m : mMap.markers) {
            mPaint.setColor(Color.HSVToColor(new float[]{m.getHue(), 0.9f, 0.9f}));
            canvas.drawCircle(x(m.getPosition()), y(m.getPosition()), 8 * mDensity, mPaint);
        }
        Marker shown = mMap.infoWindow;
        if (shown != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(12 * mDensity);
            String text = shown.getTitle() == null ? "" : shown.getTitle();
            if (shown.getSnippet() != null) {
                text += "  " + shown.getSnippet();
            }
            canvas.drawText(text, x(shown.getPosition()) + 10 * mDensity, y(shown.getPosition()) - 10 * mDensity, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts and every event is consumed, so unlike Google's map there is no
        // panning or pinch zoom.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker hit = null;
            double best = 24 * mDensity;
            // the last marker added lies on top
            for (int i = mMap.markers.size() - 1; i >= 0; i--) {
                Marker m = mMap.markers.get(i);
                double d = Math.hypot(x(m.getPosition()) - event.getX(), y(m.getPosition()) - event.getY());
                if (d < best) {
                    best = d;
                    hit = m;
                }
            }
            mMap.tap(hit, at(event.getX(), event.getY()));
        }
        return true;
    }
}
