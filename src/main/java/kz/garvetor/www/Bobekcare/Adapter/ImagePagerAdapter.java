/*
 * Shows a list of image URLs as swipeable pages and supplies the images for the full-screen
 * gallery that a tapped page opens. instantiateItem inflates a page, starts an asynchronous
 * Universal Image Loader request into it and attaches a click listener that sends the whole URL
 * list and the page index to FullScreenImageGalleryActivity. The constructor registers the adapter
 * as the gallery's static image loader, so the gallery later calls loadFullScreenImage. That
 * method loads the picture with Picasso, extracts a Palette from the bitmap and tints the
 * background. getBackgroundColor picks the tint by walking a fallback order of swatches set by
 * paletteColorType, which is fixed at VIBRANT.
 */
package kz.garvetor.www.Bobekcare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import kz.garvetor.www.Bobekcare.R;

public class ImagePagerAdapter extends PagerAdapter implements FullScreenImageGalleryAdapter.FullScreenImageLoader {
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * The array is held by reference, and getCount, every page and the gallery list all read it.
     */
    String[] images;
    ImageLoader imageLoader = ImageLoader.getInstance();

    private PaletteColorType paletteColorType;


    public ImagePagerAdapter(Context context, String[] images){
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;

        // The loader slot is static, so the adapter constructed last serves every full-screen
        // gallery opened afterwards, including galleries opened from older pagers.
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        paletteColorType = PaletteColorType.VIBRANT;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of image_pager_item to be a LinearLayout; any other root type
        // makes this and destroyItem throw ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating with attachToRoot false and then calling addView attaches the page exactly
        // once, and the returned itemView is the key that isViewFromObject compares with.
        View itemView = mLayoutInflater.inflate(R.layout.image_pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);

        // displayImage returns before the image is loaded; the bitmap is set on the view when the
        // download or cache lookup finishes.
        imageLoader.displayImage(images[position], imageView);

        container.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured for each page, so each listener opens
                // the gallery at its own index; with three URLs, tapping the second page passes
                // position 1.
                Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);

                Bundle bundle = new Bundle();

                // image list pass using bundle
                ArrayList<String> imageUrlList = new ArrayList<>(Arrays.asList(images));
                // The array is copied into an ArrayList because Bundle stores string lists only as
                // ArrayList.
                bundle.putStringArrayList("KEY_IMAGES", imageUrlList);
                bundle.putInt("KEY_POSITION", position);

                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        if(!TextUtils.isEmpty(imageUrl)){
            Picasso.get()
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The cast assumes the drawable Picasso placed on the view is a
                            // BitmapDrawable.
                            Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                            // generate extracts the palette off the main thread and delivers it to
                            // onGenerated later, so the background changes after the image
                            // appears.
                            Palette.from(bitmap)
                                    .generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            applyPalette(palette, bgLinearLayout);
                                        }
                                    });
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else {
            iv.setImageDrawable(null);
        }

    }

    /**
     * A result of -1 means no swatch was found, and the background is left as it was.
     */
    private void applyPalette(Palette palette, ViewGroup viewGroup) {
        int bgColor = getBackgroundColor(palette);
        if(bgColor != -1){
            viewGroup.setBackgroundColor(bgColor);
        }
    }

    /**
     * Each palette getter returns the supplied default 0 when that swatch is absent, so 0 marks a
     * missing swatch; opaque black is 0xFF000000, not 0, and still counts as a colour.
     */
    private int getBackgroundColor(Palette palette) {
        int bgColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        // Each type tries its own swatch first, then the other two of its family, then the three
        // of the other family; a null type returns -1.
        if (paletteColorType != null) {
            switch (paletteColorType) {
                case VIBRANT:
                    // Example: if vibrant is missing and light vibrant is 0xFF80C0FF, the first
                    // test fails and the second picks 0xFF80C0FF.
                    if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    break;
                // The muted types mirror the vibrant ones with the families swapped, so a vibrant
                // swatch is used only when all three muted ones are missing.
                case MUTED:
                    if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
                case LIGHT_MUTED:
                    if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
                case DARK_MUTED:
                    if (darkMutedColor != 0x000000)
                        bgColor = darkMutedColor;
                    else if (mutedColor != 0x000000)
                        bgColor = mutedColor;
                    else if (lightMutedColor != 0x000000)
                        bgColor = lightMutedColor;
                    else if (vibrantColor != 0x000000)
                        bgColor = vibrantColor;
                    else if (lightVibrantColor != 0x000000)
                        bgColor = lightVibrantColor;
                    else if (darkVibrantColor != 0x000000)
                        bgColor = darkVibrantColor;
                    break;
            }
        }
        return bgColor;
    }
}
