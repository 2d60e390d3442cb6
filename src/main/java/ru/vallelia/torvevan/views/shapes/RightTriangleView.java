/*
 * Draws a rhombus with vertices left, top, right and bottom from two labeled inputs among side a,
 * altitude h, diagonals d_1 and d_2, and angle alpha. draw reads value1 and value2 and fills in
 * the other measures from whichever supported pair is present. It scales the diagonals and the
 * shift so that the largest measure fills the smaller of the width and the reserved height, and
 * centers the figure on the view origin. It then draws the outline and a dashed segment from the
 * left vertex to a point that rotatePoint places around the bottom vertex.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

public final class RightTriangleView extends ru.vallelia.torvevan.views.shapes.FigureView {


    public RightTriangleView(float textSize, float arrowSize) {
        setTextSize(textSize);
        setArrowSize(arrowSize);
        updateTextSizes();
    }

    /**
     * Rotates point about pivot by degrees with an Android Matrix, which turns clockwise on screen
     * because y grows downward, and truncates the result to int. Example: pivot (0,0), point
     * (10,0) and 90° give (0,10).
     */
    public final Point rotatePoint(Point pivot, Point point, float degrees) {
        Intrinsics.checkParameterIsNotNull(pivot, "pivot");
        Intrinsics.checkParameterIsNotNull(point, "point");
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivot.x, pivot.y);
        float[] coords = {point.x, point.y};
        matrix.mapPoints(coords);
        return new Point((int) coords[0], (int) coords[1]);
    }


    public final void draw(Canvas canvas, int width, int height) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        int drawHeight = height - (int) (2 * getTextHeight());
        double side = 0.0d;
        double diagonal1 = 0.0d;
        double altitude = 0.0d;
        double diagonal2 = 0.0d;
        double alpha = 0.0d;
        // A null slot has a null name and matches no branch, so it is skipped; if both slots carry
        // the same name, the second one wins.
        for (LabeledValue labeledValue : new LabeledValue[]{getValue1(), getValue2()}) {
            String name = labeledValue != null ? labeledValue.getName() : null;
            if (Intrinsics.areEqual(name, "a")) {
                side = labeledValue.getValue();
                labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, "h")) {
                altitude = labeledValue.getValue();
                labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, "d_1")) {
                diagonal1 = labeledValue.getValue();
                labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, "d_2")) {
                diagonal2 = labeledValue.getValue();
                labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, HELPER.getAlphaKey())) {
                // alpha arrives in degrees and is kept in radians for the trigonometric wrappers.
                alpha = HELPER.toRadians(labeledValue.getValue());
                labeledValue.isFlag();
            }
        }
        double shift;
        // Pairs are tried in this order: side with altitude, then both diagonals, then side with
        // angle; any other combination leaves shift at 0. Example: a 10 and h 5 give α = asin(0.5)
        // = 30°, d_1 = 10·√(2+2cos30°) ≈ 19.32, d_2 = 20·sin15° ≈ 5.18 and shift = 5/tan30° ≈
        // 8.66. An altitude larger than the side puts arcsin out of range and yields NaN.
        if (side != 0.0d && altitude != 0.0d) {
            alpha = HELPER.arcsin(altitude / side);
            diagonal1 = HELPER.squareRoot(2 + HELPER.cosine(alpha) * 2) * side;
            diagonal2 = HELPER.sine(alpha * 0.5d) * (2 * side);
            double tangent = HELPER.tangent(alpha);
            // shift falls back to 0 when tan α is exactly 0, instead of dividing by zero.
            shift = tangent != 0.0d ? altitude / tangent : 0.0d;
        } else if (diagonal1 != 0.0d && diagonal2 != 0.0d) {
            HELPER.squareRoot(Math.pow(diagonal1, 2) + Math.pow(diagonal2, 2));
            side = HELPER.squareRoot(Math.pow(diagonal1, 2) + Math.pow(diagonal2, 2)) * 0.5d;
            altitude = diagonal1 * 0.5d * diagonal2 / side;
            alpha = 2 * HELPER.arctan(diagonal2 / diagonal1);
            double tangent = HELPER.tangent(alpha);
            shift = tangent != 0.0d ? altitude / tangent : 0.0d;
        } else if (side != 0.0d && alpha != 0.0d) {
            Math.pow(side, 2);
            HELPER.sine(alpha);
            double doubleSide = 2 * side;
            double halfAlpha = 0.5d * alpha;
            diagonal1 = HELPER.cosine(halfAlpha) * doubleSide;
            diagonal2 = doubleSide * HELPER.sine(halfAlpha);
            altitude = HELPER.sine(alpha) * side;
            double tangent = HELPER.tangent(alpha);
            shift = tangent != 0.0d ? altitude / tangent : 0.0d;
        } else {
            shift = 0.0d;
        }
        // The largest of the side, the altitude and both diagonals is scaled to min(drawHeight,
        // width). Only the diagonals and shift are scaled, because only they place vertices below.
        // When all of them are 0, no scaling is done.
        double maxValue = HELPER.maxValue(new Double[]{Double.valueOf(side), Double.valueOf(altitude), Double.valueOf(diagonal1), Double.valueOf(diagonal2)});
        if (maxValue != 0.0d) {
            double scale = ((double) HELPER.minOfInts(drawHeight, width)) / maxValue;
            diagonal1 *= scale;
            diagonal2 *= scale;
            shift *= scale;
        }
        int centerY = getOriginY() + drawHeight / 2;
        int centerX = getOriginX() + width / 2;
        // d_2 runs horizontally and d_1 vertically, both centered on (centerX, centerY).
        int horizontalDiagonal = (int) diagonal2;
        int leftX = centerX - horizontalDiagonal / 2;
        Point left = new Point(leftX, centerY);
        int middleX = (int) (diagonal2 / 2) + leftX;
        int halfVerticalDiagonal = (int) (diagonal1 / 2);
        Point top = new Point(middleX, centerY - halfVerticalDiagonal);
        Point right = new Point(leftX + horizontalDiagonal, centerY);
        Point bottom = new Point(middleX, centerY + halfVerticalDiagonal);
        Point shifted = new Point(bottom.x + (int) shift, bottom.y);
        double alphaDegrees = HELPER.toDegrees(alpha);
        // The shifted point lies shift to the right of the bottom vertex and is turned
        // counter-clockwise about it by 90° minus half of α in degrees. Example: α 30° turns it by
        // -75°.
        Point altitudeEnd = rotatePoint(bottom, shifted, -(90.0f - (float) (alphaDegrees / 2)));
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, top, right, bottom}, getStrokePaint(), null, 0.0f, 24, null);
        // This two-point polygon draws the dashed segment from the left vertex to that rotated
        // point.
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, altitudeEnd}, getDashedPaint(), null, 0.0f, 24, null);
    }
}
