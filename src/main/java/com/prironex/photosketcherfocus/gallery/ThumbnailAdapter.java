/*
 * Binds each grid cell to one path of the shared list and decodes the file every time a cell is
 * shown. No bitmap is kept between calls, so scrolling back to a cell decodes it again.
 */
package com.prironex.photosketcherfocus.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prironex.photosketcherfocus.utils.ImageUtils;

import java.util.List;

/** Square thumbnails of photo files, three to a row, for the picker and the saved-sketch grid. */
public class ThumbnailAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;

    public ThumbnailAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast depends on the grid only returning views that this method created.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        // On a 1080-pixel-wide display each cell is 360 by 360, and decodePhoto samples against
        // that size, so a 4000 by 3000 photo is sampled by 8 down to 500 by 375.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(ImageUtils.decodePhoto(paths.get(position), size, size));
        return imageView;
    }
}
