// Stand-in for compose ui-graphics' AndroidImageBitmap (Bitmap.asImageBitmap(), internal to the library): an image
// bitmap over an Android Bitmap.
package unnamed

import android.graphics.Bitmap

class ImageBitmapWrapper(@JvmField val bitmap: Bitmap)
