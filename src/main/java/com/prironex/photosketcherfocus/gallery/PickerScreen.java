/*
 * Fills one list with photo paths, first from DCIM and then from Pictures, each walked recursively
 * in sorted order, and shows them as grid thumbnails. The adapter reads this same list, so a
 * tapped cell's position is also its index in paths, and the tap becomes the result intent and
 * closes the screen.
 */
package com.prironex.photosketcherfocus.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prironex.photosketcherfocus.R;
import com.prironex.photosketcherfocus.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos under the public DCIM and Pictures directories. A tap returns that photo's path
 * as the one entry of the String[] extra "pathlist".
 */
public class PickerScreen extends Activity implements AdapterView.OnItemClickListener {
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photo_grid_screen);

        ImageUtils.listPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        ImageUtils.listPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);

        GridView gridView = findViewById(R.id.photogrid);
        gridView.setAdapter(new ThumbnailAdapter(this, paths));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        // The path is wrapped in a one-element array because the caller reads "pathlist" as a
        // String array and takes its first entry.
        result.putExtra("pathlist", new String[] {paths.get(position)});
        setResult(RESULT_OK, result);
        finish();
    }
}
