/*
 * Collects the image files of the saved-sketch folder, including subfolders and in sorted order,
 * and shows them through ThumbnailAdapter on the picker's grid layout. paths is filled only once
 * in onCreate, so a sketch saved later appears only after the screen is created again.
 */
package com.prironex.photosketcherfocus.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prironex.photosketcherfocus.R;
import com.prironex.photosketcherfocus.SketchActivity;
import com.prironex.photosketcherfocus.gallery.ThumbnailAdapter;
import com.prironex.photosketcherfocus.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A grid of the saved sketches; a tap opens that sketch in SketchActivity. */
public class PhotoGridScreen extends Activity implements AdapterView.OnItemClickListener {
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photo_grid_screen);

        ImageUtils.listPhotos(ImageUtils.getSketchFolder(), paths);

        GridView gridView = findViewById(R.id.photogrid);
        gridView.setAdapter(new ThumbnailAdapter(this, paths));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent viewIntent = new Intent(this, SketchActivity.class);
        // The path is passed as a file: URI, and getPathFromUri in SketchActivity turns it back
        // into the same path, because it queries MediaStore only for content: URIs.
        viewIntent.setData(Uri.fromFile(new File(paths.get(position))));
        startActivity(viewIntent);
    }
}
