/*
 * Stand-in for the image gallery library's full-screen activity (not served by the package
 * registries): pages through the KEY_IMAGES URLs, opening at KEY_POSITION, with the image loader
 * that the app set.
 */
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;

public class FullScreenImageGalleryActivity extends Activity {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        ViewPager pager = new ViewPager(this);
        setContentView(pager);
        pager.setAdapter(new FullScreenImageGalleryAdapter(images, fullScreenImageLoader));
        pager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
    }
}
