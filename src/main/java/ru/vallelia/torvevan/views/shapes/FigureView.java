/*
 * Base drawing support for figure views: holds the paints, text metrics, view origin and up to
 * four labeled input values that subclasses read while drawing a figure onto an Android Canvas. A
 * subclass constructor sets the text and arrow sizes and then calls updateTextSizes, so that the
 * text paints and the cached text height agree. The subclass draw method then reads its inputs
 * through getValue1..3 or findValue and draws with the shared paints. The nested helper is reached
 * through the static HELPER instance. It wraps java.lang.Math, draws polygons, angle marks and
 * rotated labels, and forwards to the static label keys and integer type keys that the static
 * initializer assigns.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance owns its own Paint objects, while the label keys and type keys are static and
 * shared by all instances.
 */
public class FigureView {


    /**
     * Holds no state; the single shared instance is HELPER, created in the static initializer
     * through the marker constructor.
     */
    public static final class GeometryHelper {


        private GeometryHelper() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one, and
         * the static initializer passes null.
         */
        public GeometryHelper(DefaultConstructorMarker marker) {
            this();
        }

        // Bit 8 of the mask selects the default center, bit 16 the default rotation.
        public static void drawPolygon$default(GeometryHelper helper, Canvas canvas, Point[] points, Paint paint,
                                               Point center, float rotate, int mask, Object unused) {
            // Mask 24, as passed by drawPolygon and the subclasses, sets both bits, so the polygon
            // is drawn about center (0,0) with rotation 0 and the canvas is left unturned.
            helper.drawPolygon(canvas, points, paint, (mask & 8) != 0 ? new Point() : center, (mask & 0x10) != 0 ? 0.0f : rotate);
        }

        /**
         * The trigonometric wrappers here pass straight to java.lang.Math, so angles are in
         * radians, and arccos and arcsin return NaN outside [-1, 1].
         */
        public final double arccos(double value) {
            return Math.acos(value);
        }

        public final double power(double base, int exponent) {
            return Math.pow(base, exponent);
        }

        /**
         * Returns the largest element; a single element is returned directly, otherwise the scan
         * starts from the first element. An empty array makes ArraysKt.first throw
         * NoSuchElementException, and a null element fails on unboxing. Example: (3.0, 7.5, 2.0)
         * starts at 3.0, takes 7.5 and returns 7.5.
         */
        public final double maxValue(Double... a) {
            Intrinsics.checkParameterIsNotNull(a, "a");
            if (a.length == 1) {
                return ArraysKt.first(a);
            } else {
                final double MIN_VAL = ArraysKt.first(a);
                double maxValue = MIN_VAL;
                for (double s : a) {
                    if (s > maxValue) {
                        maxValue = s;
                    }
                }
                return maxValue;
            }
        }

        public final int minOfInts(int a, int b) {
            return Math.min(a, b);
        }

        /**
         * Returns ALPHA_KEY.
         */
        public final String getAlphaKey() {
            return FigureView.getAlphaKey();
        }

        /**
         * Draws an angle marker at point, with begin and sweep in degrees. A sweep of exactly ±90
         * draws a square of side size/2 with one corner on point, turned by begin degrees about
         * point. Any other sweep draws an unclosed arc of radius size centered on point. Example:
         * size 40, begin 0 and sweep 90 at (100,100) draw the square (100,100)-(120,120).
         */
        public final void drawAngleMark(Canvas canvas, Point point, double size, double begin, double sweep,
                                         Paint paint) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(point, "point");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            float radius = (float) size;
            if (Math.abs(sweep) == 90.0d) {
                // save and restore keep the rotation to this square, so later drawing on the
                // canvas is not turned.
                canvas.save();
                canvas.rotate((float) begin, (float) point.x, (float) point.y);
                RectF rect = new RectF();
                int x = point.x;
                int y = point.y;
                float half = radius / 2;
                rect.set((float) x, (float) y, ((float) x) + half, ((float) y) + half);
                canvas.drawRect(rect, paint);
                canvas.restore();
                return;
            }
            RectF rect2 = new RectF();
            int x = point.x;
            int y = point.y;
            // The arc's oval is a square of side 2*size centered on point, so the arc is part of a
            // circle of radius size.
            rect2.set(((float) x) - radius, ((float) y) - radius, ((float) x) + radius, ((float) y) + radius);
            canvas.drawArc(rect2, (float) begin, (float) sweep, false, paint);
        }

        /**
         * Rotates the point offsetX to the right of start by rotation degrees about start, then
         * draws name with offsetY added to x and translateX added to y. Example: start (0,0),
         * offsetX 10 and rotation 90 map to (0,10); with offsetY 5 and translateX 0, the text
         * baseline starts at (5,10).
         */
        public final void drawRotatedLabel(Canvas canvas, String name, double rotation, Point start,
                                            double offsetX, double offsetY, double translateX, Paint paint) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(name, "label");
            Intrinsics.checkParameterIsNotNull(start, "point");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            Matrix rotate = new Matrix();
            rotate.setRotate((float) rotation, start.x, start.y);
            float[] coords = {((float) start.x) + ((float) offsetX), (float) start.y};
            rotate.mapPoints(coords);
            canvas.drawText(name, coords[0] + ((float) offsetY), coords[1] + ((float) translateX), paint);
        }


        /**
         * Joins the points in order into one closed path and draws it turned by rotate degrees
         * about center. With two points the closed path is a single segment, which is how the
         * subclasses draw lines. The EVEN_ODD fill leaves regions that a self-overlapping outline
         * covers twice unfilled.
         */
        public final void drawPolygon(Canvas canvas, Point[] points, Paint paint, Point center, float rotate) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(points, "points");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            Intrinsics.checkParameterIsNotNull(center, "point");
            // save and restore bracket the rotation, so the canvas transform is the same after the
            // call as before it.
            canvas.save();
            canvas.rotate(rotate, (float) center.x, (float) center.y);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            for (Point vertex : points) {
                if (path.isEmpty()) {
                    path.moveTo((float) vertex.x, (float) vertex.y);
                } else {
                    path.lineTo((float) vertex.x, (float) vertex.y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        /**
         * Draws about center (0,0) with no rotation by setting both default bits (8 | 16 = 24).
         */
        public final void drawPolygon(Canvas canvas, Point[] points, Paint paint) {
            drawPolygon$default(this, canvas, points, paint, null, 0.0f, 24, null);
        }

        /**
         * Uses a tolerance of 10^-10.
         */
        public final boolean isEqual(double a, double b) {
            return isEqualWithin(a, b, 10);
        }

        /**
         * Compares magnitudes, not signed values: the result is true when |a| and |b| differ by
         * less than 10^-degree. Example: degree 2 gives 0.01, so 1.004 and -1.0 count as equal,
         * while 1.02 and 1.0 do not.
         */
        public final boolean isEqualWithin(double a, double b, int degree) {
            return Math.abs(Math.abs(a) - Math.abs(b)) < 1 / Math.pow(10.0d, degree);
        }

        public final double arcsin(double value) {
            return Math.asin(value);
        }

        public final double maxOf(double a, double b) {
            return Math.max(a, b);
        }

        public final String getBetaKey() {
            return FigureView.getBetaKey();
        }

        public final double arctan(double value) {
            return Math.atan(value);
        }

        public final double minOf(double angle1, double angle2) {
            return Math.min(angle1, angle2);
        }

        public final String getGammaKey() {
            return FigureView.getGammaKey();
        }

        public final double cosine(double a) {
            return Math.cos(a);
        }

        /**
         * Returns SIDE_KEY.
         */
        public final String getSideKey() {
            return FigureView.getSideKey();
        }

        public final double sine(double a) {
            return Math.sin(a);
        }

        public final String getDegreeKey() {
            return FigureView.getDegreeKey();
        }

        public final double squareRoot(double a) {
            return Math.sqrt(a);
        }

        public final String getHeightKey() {
            return FigureView.getHeightKey();
        }

        public final double tangent(double a) {
            return Math.tan(a);
        }

        public final String getPerimeterKey() {
            return FigureView.getPerimeterKey();
        }

        public final double toDegrees(double rad) {
            return Math.toDegrees(rad);
        }

        public final int getKey400() {
            return FigureView.getKey400();
        }

        public final double toRadians(double degrees) {
            return Math.toRadians(degrees);
        }

        public final int getKey300() {
            return FigureView.getKey300();
        }

        public final int getKey700() {
            return FigureView.getKey700();
        }

        public final int getKey200() {
            return FigureView.getKey200();
        }

        public final int getKey0() {
            return FigureView.getKey0();
        }

        public final int getKey107() {
            return FigureView.getKey107();
        }

        public final int getKey105() {
            return FigureView.getKey105();
        }

        public final int getKey106() {
            return FigureView.getKey106();
        }

        public final int getKey104() {
            return FigureView.getKey104();
        }

        public final int getKey103() {
            return FigureView.getKey103();
        }

        public final int getKey100() {
            return FigureView.getKey100();
        }

        public final int getKey101() {
            return FigureView.getKey101();
        }
    }

    /**
     * The shape type keys, with the values of the KEY_ fields. Types 100..199 are triangles;
     * the static type 0 draws no figure.
     */
    public static final class ShapeType {
        /**
         * These constants hold the same numbers the static initializer assigns to the matching
         * KEY_ fields, so changing one side alone makes them disagree.
         */
        public static final int TRIANGLE_RIGHT = 100;
        public static final int TRIANGLE_ALL_SIDES = 101;
        public static final int TRIANGLE_SIDE_ANGLES = 103;
        public static final int TRIANGLE_SAS = 104;
        public static final int TRIANGLE_SIDE_ANGLE = 105;
        public static final int TRIANGLE_SSS_ALT = 106;
        public static final int TRIANGLE_SSS = 107;
        public static final int RHOMBUS = 200;
        public static final int RIGHT = 300;
        public static final int GENERAL = 400;
        public static final int RIGHT_VIEW = 700;

        public static int staticShapeType() {
            return KEY_0;
        }
    }

    /**
     * The label strings and type keys are assigned once in the static initializer and read through
     * the static getters and the helper's forwarding getters.
     */
    private static String SIDE_KEY;
    private static String HEIGHT_KEY;
    private static String PERIMETER_KEY;
    private static String ALPHA_KEY;
    private static String BETA_KEY;
    private static String GAMMA_KEY;
    private static String DEGREE_KEY;
    private static final int KEY_0;
    private static int KEY_100;
    private static int KEY_101;
    private static int KEY_103;
    private static int KEY_104;
    private static int KEY_105;
    private static int KEY_106;
    private static int KEY_107;
    private static int KEY_200;
    private static int KEY_300;
    private static int KEY_400;
    private static int KEY_700;
    public static final GeometryHelper HELPER;
    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 600;
    private TextPaint highlightTextPaint;
    private TextPaint smallTextPaint;
    /**
     * Set by setTextSize; the paints pick it up only when updateTextSizes runs.
     */
    private float textSize;
    private float arrowSize;
    private int originX;
    private int originY;
    private int extentX;
    private int extentY;
    private Paint strokePaint;
    private Paint accentPaint;
    private Paint fillPaint;
    private Paint dashedPaint;
    private Paint dashedAccentPaint;
    private Paint thinPaint;
    /**
     * Cached pixel height of the glyph "b" at the label size, recomputed by updateTextSizes.
     * Subclasses reserve twice this height for labels.
     */
    private float textHeight;
    /**
     * This initializer runs before the constructor body, so the constructor can adjust this paint
     * first.
     */
    private TextPaint labelPaint = createTextPaint(Color.WHITE);
    /**
     * Input slots, each null until its setter runs; findValue skips null slots and slots without a
     * name.
     */
    private ru.vallelia.torvevan.views.shapes.FigureView.LabeledValue value1;
    private ru.vallelia.torvevan.views.shapes.FigureView.LabeledValue value2;
    private ru.vallelia.torvevan.views.shapes.FigureView.LabeledValue value3;
    private ru.vallelia.torvevan.views.shapes.FigureView.LabeledValue value4;

    static {
        SIDE_KEY = "S";
        HEIGHT_KEY = "h";
        PERIMETER_KEY = "P";
        ALPHA_KEY = "\u03b1";
        BETA_KEY = "\u03b2";
        GAMMA_KEY = "\u03b3";
        DEGREE_KEY = "\u00b0";
        KEY_0 = 0;
        KEY_100 = 100;
        KEY_101 = 101;
        KEY_103 = 103;
        KEY_104 = 104;
        KEY_105 = 105;
        KEY_106 = 106;
        KEY_107 = 107;
        KEY_200 = 200;
        KEY_300 = 300;
        KEY_400 = 400;
        KEY_700 = 700;
        HELPER = new GeometryHelper(null);
    }


    /**
     * Builds every paint this figure draws with; the text sizes stay at the paint default until a
     * subclass calls updateTextSizes.
     */
    public FigureView() {
        // setFlags replaces all flags rather than adding to them.
        this.labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        this.highlightTextPaint = createTextPaint(Color.YELLOW);
        this.highlightTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.highlightTextPaint.setTextAlign(Paint.Align.LEFT);
        this.smallTextPaint = createTextPaint(Color.CYAN);
        // The outline and accent strokes are 5 px wide, and the dashed and thin strokes 2 px. The
        // fill is a light yellow with alpha 138 of 255, so lines under it stay visible.
        this.strokePaint = createPaint(5, Color.rgb(254, 254, 254), Paint.Style.STROKE, false);
        this.accentPaint = createPaint(5, Color.YELLOW, Paint.Style.STROKE, false);
        this.fillPaint = createPaint(5, Color.argb(138, 255, 255, 128), Paint.Style.FILL, false);
        this.dashedPaint = createPaint(2, Color.WHITE, Paint.Style.STROKE, true);
        this.dashedAccentPaint = createPaint(2, Color.YELLOW, Paint.Style.STROKE, true);
        this.thinPaint = createPaint(2, Color.WHITE, Paint.Style.STROKE, false);
    }

    public static final String getAlphaKey() {
        return ALPHA_KEY;
    }

    public static final String getBetaKey() {
        return BETA_KEY;
    }

    public static final String getGammaKey() {
        return GAMMA_KEY;
    }

    public static final String getSideKey() {
        return SIDE_KEY;
    }

    public static final String getDegreeKey() {
        return DEGREE_KEY;
    }

    public static final String getHeightKey() {
        return HEIGHT_KEY;
    }

    public static final String getPerimeterKey() {
        return PERIMETER_KEY;
    }

    public static final int getKey400() {
        return KEY_400;
    }

    public static final int getKey300() {
        return KEY_300;
    }

    public static final int getKey700() {
        return KEY_700;
    }

    public static final int getKey200() {
        return KEY_200;
    }

    public static final int getKey0() {
        return KEY_0;
    }

    public static final int getKey107() {
        return KEY_107;
    }

    public static final int getKey105() {
        return KEY_105;
    }

    public static final int getKey106() {
        return KEY_106;
    }

    public static final int getKey104() {
        return KEY_104;
    }

    public static final int getKey103() {
        return KEY_103;
    }

    public static final int getKey100() {
        return KEY_100;
    }

    public static final int getKey101() {
        return KEY_101;
    }

    protected final float getArrowSize() {
        return this.arrowSize;
    }

    protected final Paint getDashedPaint() {
        return this.dashedPaint;
    }

    protected final Paint getStrokePaint() {
        return this.strokePaint;
    }

    protected final Paint getAccentPaint() {
        return this.accentPaint;
    }

    protected final Paint getFillPaint() {
        return this.fillPaint;
    }

    protected final Paint getThinPaint() {
        return this.thinPaint;
    }

    protected final TextPaint getLabelPaint() {
        return this.labelPaint;
    }

    protected final TextPaint getHighlightTextPaint() {
        return this.highlightTextPaint;
    }

    /**
     * Copies textSize to the label and highlight paints and half of it to the small paint, then
     * re-measures textHeight from the label paint. Call it after setTextSize, or the text and the
     * cached height keep the old size. Example: textSize 40 gives small text of size 20.
     */
    protected final void updateTextSizes() {
        this.labelPaint.setTextSize(this.textSize);
        this.highlightTextPaint.setTextSize(this.textSize);
        this.smallTextPaint.setTextSize(this.textSize / ((float) 2));
        this.textHeight = (float) measureTextHeight(this.labelPaint);
    }

    /**
     * Measures the tight bounds of one glyph rather than the font's ascent and descent, so the
     * result is the height of that glyph at the paint's current size and typeface.
     */
    protected final int measureTextHeight(Paint p) {
        Intrinsics.checkParameterIsNotNull(p, "p");
        Rect result = new Rect();
        p.getTextBounds("b", 0, 1, result);
        return result.height();
    }

    /**
     * Builds an antialiased paint of the given stroke width, color and style; dashed adds a
     * pattern of 10 px on and 15 px off, starting at phase 0.
     */
    protected final Paint createPaint(int width, int color, Paint.Style style, boolean dashed) {
        Intrinsics.checkParameterIsNotNull(style, "style");
        Paint paint = new Paint();
        paint.setStrokeWidth((float) width);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        if (dashed) {
            paint.setPathEffect(new DashPathEffect(new float[]{(float) 10, (float) 15}, (float) 0));
        }
        return paint;
    }

    /**
     * Builds an antialiased, left-aligned text paint of one color; its size is set later by
     * updateTextSizes.
     */
    protected final TextPaint createTextPaint(int color) {
        TextPaint paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);
        return paint;
    }

    /**
     * Looks through value1..value4 in order and returns a new LabeledValue copied from the first
     * slot whose name equals name. When isAngle is true the value is converted from degrees to
     * radians, so 90 becomes about 1.5708. If nothing matches, the result has a null name, value 0
     * and flag false, so callers test getName for null.
     */
    protected final LabeledValue findValue(String name, boolean isAngle) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        LabeledValue result = new LabeledValue();
        for (LabeledValue valueInfo : new LabeledValue[]{this.value1, this.value2, this.value3, this.value4}) {
            // Null slots and unnamed slots are skipped before the name comparison.
            if ((valueInfo != null ? valueInfo.getName() : null) == null) {
                continue;
            }
            if (Intrinsics.areEqual(name, valueInfo.getName())) {
                result.setName(valueInfo.getName());
                result.setFlag(valueInfo.isFlag());
                result.setValue(isAngle ? HELPER.toRadians(valueInfo.getValue()) : valueInfo.getValue());
                return result;
            }
        }
        return result;
    }

    protected final void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
    }

    /**
     * The origin is added by subclasses to their centering offsets when they place vertices.
     */
    public final void setBounds(int x, int y, int extentX, int extentY) {
        this.originX = x;
        this.originY = y;
        this.extentX = extentX;
        this.extentY = extentY;
    }

    /**
     * The parameter check rejects null, so a slot can be replaced once it is set, but not cleared.
     */
    public final void setValue1(LabeledValue value1) {
        Intrinsics.checkParameterIsNotNull(value1, "value1");
        this.value1 = value1;
    }

    protected final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final void setValue2(LabeledValue value2) {
        Intrinsics.checkParameterIsNotNull(value2, "value2");
        this.value2 = value2;
    }

    public final void setValue3(LabeledValue value3) {
        Intrinsics.checkParameterIsNotNull(value3, "value3");
        this.value3 = value3;
    }

    protected final TextPaint getSmallTextPaint() {
        return this.smallTextPaint;
    }

    protected final float getTextHeight() {
        return this.textHeight;
    }

    protected final LabeledValue getValue1() {
        return this.value1;
    }

    protected final LabeledValue getValue2() {
        return this.value2;
    }

    protected final LabeledValue getValue3() {
        return this.value3;
    }

    protected final int getOriginX() {
        return this.originX;
    }

    protected final int getOriginY() {
        return this.originY;
    }

    /**
     * A mutable input record: a name that findValue and the subclasses match against, a numeric
     * value (in degrees for angles, converted by the reader), and a flag that RhombusView reads to
     * pick the fill and accent paints. The defaults are null, 0 and false.
     */
    public static final class LabeledValue {
        private String name;
        private double value;
        private boolean flag;

        public final void setValue(double value){
            this.value = value;
        }

        public final void setName(String name){
            this.name = name;
        }

        public final void setFlag(boolean flag){
            this.flag = flag;
        }

        public final boolean isFlag()
        {
            return flag;
        }
        public final String getName(){
            return this.name;
        }

        public final double getValue(){
            return this.value;
        }
    }
}
