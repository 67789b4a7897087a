// Stand-in for compose ui-graphics' Canvas (the type DrawState.canvas() gives; the code never names it): hands each
// call on to a platform Canvas.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.compose.ui.graphics.AndroidPath_androidKt;

public final class DrawCanvas {
    public final Canvas canvas;

    public DrawCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    /** A compose 4x4 matrix (values[row * 4 + column]) as the platform's 3x3 one. */
    public void concat(float[] v) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {v[0], v[4], v[12], v[1], v[5], v[13], v[3], v[7], v[15]});
        canvas.concat(matrix);
    }

    public void clipPath(PathHandle path) {
        canvas.clipPath(AndroidPath_androidKt.asAndroidPath(path.path));
    }
}
