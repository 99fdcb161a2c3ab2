package com.evbetor.voyse.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture from a URL in an ImageView through the image loader VoyseApp sets up.
 */
public class PictureLoader
{
    public void load(String url, ImageView imageView)
    {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
