/*
 * Vector-graphics group node that draws its children under a shared transform and clip. draw turns
 * the transform properties and clip paths into a cached matrix and path only when matrixDirty and
 * dirty ask for it, and applies them inside a canvas save and restore pair. Children added through
 * insertChild get this group's invalidator as owner. colorPreserved and color track whether every
 * child so far uses one solid RGB color.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class VectorGroup extends VectorElement {
    /**
     * While true, draw rebuilds brush from clipPaths and then clears this flag.
     */
    public boolean dirty;
    public final InvalidateCallback invalidator;
    public float[] matrix;
    /**
     * While true, draw rebuilds matrix from the transform fields before using it.
     */
    public boolean matrixDirty;
    public PathHandle brush;
    public Function1 owner;
    public float rotation;
    public float pivotX;
    public float pivotY;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public List clipPaths;
    public String name;
    public final ArrayList children;
    /**
     * Stays true while every child seen shares one solid RGB color, which is then held in color.
     */
    public boolean colorPreserved;
    public long color;

    @Override
    public final Function1 getOwner() {
        return this.owner;
    }

    @Override
    public final void setOwner(InvalidateCallback owner) {
        this.owner = owner;
    }

    public final void insertChild(int index, VectorElement instance) {
        // An index at or past the end appends instead: with 2 children, index 5 adds at position
        // 2. A negative index fails in set.
        if (index < this.children.size()) {
            this.children.set(index, instance);
        } else {
            this.children.add(instance);
        }

        updateColorState(instance);
        instance.setOwner(this.invalidator);
        this.invalidate();
    }

    @Override
    public final void draw(DrawTarget context) {
        if (this.matrixDirty) {
            float[] matrixValue = this.matrix;
            if (matrixValue == null) {
                matrixValue = Matrices.create();
                this.matrix = matrixValue;
            } else {
                Matrices.reset(matrixValue);
            }
            // The matrix is built as translate(translation plus pivot), then rotate, then scale,
            // then translate(minus pivot). Rotation and scale therefore act around (pivotX,
            // pivotY) before the translation moves the result.
            Matrices.translate(matrixValue, this.translationX + this.pivotX, this.translationY + this.pivotY);

            float rotation = this.rotation;
            // The guard requires a 4x4 array. Rotation mixes the first two columns, elements 0-3
            // and 4-7, by the cosine and sine of the angle.
            if (matrixValue.length >= 16) {
                // rotate about the z axis
                double radians = rotation * 0.017453292519943295;
                float sin = (float) Math.sin(radians);
                float cos = (float) Math.cos(radians);
                float x0 = matrixValue[0];
                float y0 = matrixValue[4];
                float negSin = -sin;
                float x1 = matrixValue[1];
                float y1 = matrixValue[5];
                float x2 = matrixValue[2];
                float y2 = matrixValue[6];
                float x3 = matrixValue[3];
                float y3 = matrixValue[7];
                matrixValue[0] = sin * y0 + cos * x0;
                matrixValue[1] = sin * y1 + cos * x1;
                matrixValue[2] = sin * y2 + cos * x2;
                matrixValue[3] = sin * y3 + cos * x3;
                matrixValue[4] = y0 * cos + x0 * negSin;
                matrixValue[5] = y1 * cos + x1 * negSin;
                matrixValue[6] = y2 * cos + x2 * negSin;
                matrixValue[7] = cos * y3 + negSin * x3;
            }

            float scaleX = this.scaleX;
            float scaleY = this.scaleY;
            if (matrixValue.length >= 16) {
                matrixValue[0] *= scaleX;
                matrixValue[1] *= scaleX;
                matrixValue[2] *= scaleX;
                matrixValue[3] *= scaleX;
                matrixValue[4] *= scaleY;
                matrixValue[5] *= scaleY;
                matrixValue[6] *= scaleY;
                matrixValue[7] *= scaleY;
                // Multiplying the third column by 1 leaves z unscaled; only x and y take scale.
                matrixValue[8] *= 1.0F;
                matrixValue[9] *= 1.0F;
                matrixValue[10] *= 1.0F;
                matrixValue[11] *= 1.0F;
            }
            Matrices.translate(matrixValue, -this.pivotX, -this.pivotY);
            this.matrixDirty = false;
        }

        if (this.dirty) {
            // Clip paths are converted into the reused brush path only when the list is non-empty;
            // an empty list leaves brush untouched and unused.
            boolean z = this.clipPaths.isEmpty();
            if (!z) {
                PathHandle path = this.brush;
                if (path == null) {
                    path = PathFactory.create();
                    this.brush = path;
                }

                PathNodes.toPath(this.clipPaths, path);
            }

            this.dirty = false;
        }

        DrawState canvas = context.drawContext();

        // The draw state's size is saved alongside the canvas state, and finally restores both
        // even if a child throws.
        long saveId = canvas.getSize();
        canvas.canvas().save();

        try {
            DrawState transformTarget = (DrawState) ((Holder) canvas.transformHolder).value;
            float[] matrixValue = this.matrix;
            if (matrixValue != null) {
                transformTarget.canvas().concat(matrixValue);
            }

            PathHandle clipBrush = this.brush;

            // The clip is applied after the matrix, so clip paths are interpreted in the group's
            // local coordinates.
            boolean clipEmpty = this.clipPaths.isEmpty();
            if (!clipEmpty && clipBrush != null) {
                transformTarget.canvas().clipPath(clipBrush);
            }

            // Children draw in list order, each under this group's matrix and clip.
            for (int i = 0; i < this.children.size(); ++i) {
                ((VectorElement) this.children.get(i)).draw(context);
            }
        } finally {
            canvas.canvas().restore();
            canvas.setSize(saveId);
        }
    }

    /**
     * Merges one color into the group's tracked color. A value of 16 is skipped and the first
     * other color is adopted. A later color that differs in red, green or blue ends preservation
     * and resets color to UNSPECIFIED, while differences in alpha are tolerated.
     */
    public final void updateColor(long fillColor) {
        if (this.colorPreserved) {
            if (fillColor != 16L) {
                long current = this.color;
                if (current == 16L) {
                    this.color = fillColor;
                } else {
                    int unused = VectorDefaults.INIT;
                    if (ColorValue.red(current) != ColorValue.red(fillColor) || ColorValue.green(current) != ColorValue.green(fillColor) || ColorValue.blue(current) != ColorValue.blue(fillColor)) {
                        this.colorPreserved = false;
                        this.color = ColorValue.UNSPECIFIED;
                    }
                }
            }
        }
    }

    /**
     * Folds a new child into the color summary. A path's fill and stroke each count when set, and
     * any non-solid brush ends preservation. A child group passes on its summary color, or ends
     * preservation if it had lost its own.
     */
    public final void updateColorState(VectorElement instance) {
        if (instance instanceof PathElement) {
            BrushSpec brush = ((PathElement) instance).fill;
            if (this.colorPreserved && brush != null) {
                if (brush instanceof SolidBrush) {
                    this.updateColor(((SolidBrush) brush).color);
                } else {
                    this.colorPreserved = false;
                    this.color = ColorValue.UNSPECIFIED;
                }
            }

            BrushSpec fillBrush = ((PathElement) instance).stroke;
            if (this.colorPreserved && fillBrush != null) {
                if (fillBrush instanceof SolidBrush) {
                    this.updateColor(((SolidBrush) fillBrush).color);
                } else {
                    this.colorPreserved = false;
                    this.color = ColorValue.UNSPECIFIED;
                }
            }
        } else if (instance instanceof VectorGroup) {
            if (((VectorGroup) instance).colorPreserved && this.colorPreserved) {
                this.updateColor(((VectorGroup) instance).color);
            } else {
                this.colorPreserved = false;
                this.color = ColorValue.UNSPECIFIED;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VGroup: ").append(this.name);

        // Each child appears after a tab and ends with a newline; the first child follows the name
        // on the same line.
        for (int i = 0; i < this.children.size(); ++i) {
            VectorElement instance = (VectorElement) this.children.get(i);
            builder.append("\t");
            builder.append(instance.toString());
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Starts with identity scale, no clip paths, an empty name and both dirty flags set, so the
     * first draw builds the matrix and checks the clip.
     */
    public VectorGroup() {
        this.children = new ArrayList();
        this.colorPreserved = true;
        this.color = ColorValue.UNSPECIFIED;
        int unused = VectorDefaults.INIT;
        this.clipPaths = EmptyItems.INSTANCE;
        this.dirty = true;
        this.invalidator = new InvalidateCallback(this, (byte) 16);

        this.name = "";
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.matrixDirty = true;
    }
}
