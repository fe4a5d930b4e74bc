/*
 * Shows a list of bitmaps in a grid of square cells, each a quarter of the screen width on a side,
 * with the display size read once in the constructor. getView builds a new ImageView on every call
 * and gives it a half-size copy of the bitmap made by scaleBitmap.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class BeatImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Bitmap> imageList;
    int width,height;


    public BeatImageAdapter(Context c, ArrayList<Bitmap> imageList) {
        mContext = c;
        this.imageList = imageList;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    public int getCount() {
        return imageList.size();
    }

    public Bitmap getItem(int position) {
        return imageList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageBitmap(scaleBitmap(imageList.get(position)));
        // On a 1080-pixel-wide display each cell is 270 × 270; CENTER draws the bitmap unscaled in
        // the middle, so a larger bitmap is cropped at the cell edges.
        imageView.setLayoutParams(new AbsListView.LayoutParams(width/4,width/4));
        imageView.setPadding(6, 6, 6, 6);

        return imageView;
    }

    /*Scale Bitmap for image*/
    public Bitmap scaleBitmap(Bitmap bm) {

        int widthBitmap = bm.getWidth();
        int heightBitmap = bm.getHeight();

        // Integer division halves each side, e.g. 800 × 600 becomes 400 × 300; a side of 1 pixel
        // becomes 0, which createScaledBitmap rejects with an IllegalArgumentException.
        int scaleWidth = widthBitmap/2;
        int scaleHeight = heightBitmap/2;

        return Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, true);
    }
}
