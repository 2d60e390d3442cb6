/*
 * Supplies the pages of an image pager, one page per entry in the ad data's image list. Each page
 * is an inflated layout whose image view shows a downsampled bitmap read from the app's files
 * directory. instantiateItem builds a page through createPage and adds it to the pager container.
 * destroyItem recycles that page's bitmap and removes the page. A page whose file is missing or
 * has the wrong length is never built, and the pager gets a placeholder object that matches no
 * view.
 */
package ru.torvevan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import java.io.File

import ru.vallelia.geometrycalc.R
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter to provide images for AppCompatDialog
 *
 */
class AdPagerAdapter(private val context: Context, private val adData: ArpaPlusAdData?) : PagerAdapter() {

    /**
     * Null ad data and a null image list both give zero pages, so the pager never asks createPage
     * for a position.
     */
    override fun getCount(): Int {
        return if (adData == null || adData.imageUrls == null) 0 else adData.imageUrls!!.size
    }

    private fun createPage(i: Int): ViewGroup? {
        if (adData != null && adData.imageUrls != null) {
            val imageUrl = adData.imageUrls!![i]

            // Images are read from <filesDir>/arpa_app/<appId>/<imageFileName>, the same arpa_app
            // folder that MainActivity reads ad_data.json from.
            val directoryPath = "${context.filesDir.absolutePath}/arpa_app/"
            val imagePath = "$directoryPath${adData.appId}/${imageUrl.imageFileName}"
            val imageFile = File(imagePath)

            // A file whose byte length differs from the recorded FileSize is treated as unusable,
            // the same as a missing one.
            if (!imageFile.exists() || imageFile.length() != imageUrl.FileSize) {
                return null
            }

            val bitmap = loadSampledBitmap(imagePath)
            if (bitmap != null) {
                val inflater = LayoutInflater.from(context)
                // The layout is inflated without a parent, so it is attached only once, when
                // instantiateItem adds it to the pager container.
                val layout = inflater.inflate(R.layout.ad_swipe_item, null, false) as ViewGroup

                val imageView = layout.findViewById<View>(R.id.placeholder) as ImageView
                imageView.setImageBitmap(bitmap)

                return layout
            }
        }

        return null
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // When no page can be built, a plain Any() is returned as the key, and isViewFromObject
        // never matches it to any view.
        return createPage(position)
                ?.apply {
                    collection.addView(this)
                } ?: Any()
    }

    /**
     * The bitmap is recycled before the view is detached, so that view cannot be drawn again.
     * A position that got no page has no view to destroy.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        val pageView = view as? View ?: return
        recycleBitmap(pageView)
        collection.removeView(pageView)
    }


    override fun isViewFromObject(view: View, o: Any): Boolean {
        // An identity match works because instantiateItem returns the page view itself as the key
        // object.
        return view === o
    }

    private fun recycleBitmap(view: View) {
        val imageView = view.findViewById<View>(R.id.placeholder) as ImageView

        if (imageView.drawable is BitmapDrawable) {
            val drawable = imageView.drawable as BitmapDrawable
            val bitmap = drawable.bitmap

            if (!bitmap.isRecycled) {
                drawable.bitmap.recycle()
            }

        }
    }


    companion object BitmapLoader {
        fun loadSampledBitmap(fileName: String): Bitmap? {
            // Get the dimensions of the bitmap
            val bmOptions = BitmapFactory.Options()
            bmOptions.inJustDecodeBounds = true
            // This first pass only fills the options with the image's size and allocates no
            // pixels, and its result is discarded.
            BitmapFactory.decodeFile(fileName, bmOptions)

            // Determine how much to scale down the image
            val scaleFactor = 3
            // The decoder rounds a sample size down to a power of two, so 3 acts as 2: a 1200x800
            // image decodes to 600x400, a quarter of the pixels.
            bmOptions.inSampleSize = scaleFactor
            // Decode the image file into a Bitmap
            bmOptions.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(fileName, bmOptions)

            return bitmap
        }
    }
}
