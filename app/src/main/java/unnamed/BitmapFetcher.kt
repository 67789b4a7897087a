/*
 * Gets a bitmap for a key from the repository's current loader and wraps it, or returns null when
 * the loader returns no bitmap.
 */
package unnamed

import android.graphics.Bitmap

class BitmapFetcher(
    val repository: ImageRepository,
    val variant: Byte
) : suspend (String) -> ImageBitmapWrapper? {

    override suspend fun invoke(key: String): ImageBitmapWrapper? {
        // Both branches run the same steps, so any variant value gives the same result.
        return when (variant.toInt()) {
            0 -> {
                val loader = repository.loader.value
                val bitmap: Bitmap? = loader.load(key)
                if (bitmap != null) ImageBitmapWrapper(bitmap) else null
            }
            else -> {
                val loader = repository.loader.value
                val bitmap: Bitmap? = loader.load(key)
                if (bitmap != null) ImageBitmapWrapper(bitmap) else null
            }
        }
    }
}
