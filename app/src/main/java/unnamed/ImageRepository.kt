package unnamed

import android.graphics.Bitmap

/** Loads a step's pictures by their address. */
fun interface ImageLoader {
    fun load(key: String): Bitmap?
}

/** The app's picture source: its loader is made on first use. */
class ImageRepository(@JvmField val loader: Lazy<ImageLoader>)
