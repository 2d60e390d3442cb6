/*
 * Draws a square from one labeled input: value1 names the side a, the diagonal d, the area under
 * the side key, or the perimeter under the perimeter key, and the other measures are derived from
 * it. The derived diagonal is scaled to the smaller of the width and the height left after
 * reserving two text lines. The square is centered in that space, offset by the view origin. Its
 * outline and one diagonal are drawn, the selected measure is drawn again with the fill or accent
 * paint, and side and diagonal labels are added when they fit.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Point;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class RhombusView extends FigureView {


    /**
     * setTextSize and setArrowSize must come before updateTextSizes, which reads textSize to size
     * the paints and the text height.
     */
    public RhombusView(float textSize, float arrowSize) {
        setTextSize(textSize);
        setArrowSize(arrowSize);
        updateTextSizes();
    }


    public final void draw(Canvas canvas, int width, int height) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Two text heights are reserved, matching the side label drawn two text heights below the
        // bottom edge.
        int drawHeight = height - (int) (getTextHeight() * 2f);
        LabeledValue labeledValue = getValue1();
        double side = 0.0d;
        double diagonal = 0.0d;
        double area = 0.0d;
        double perimeter = 0.0d;
        boolean sideSelected = false;
        boolean diagonalSelected = false;
        boolean areaSelected = false;
        boolean perimeterSelected = false;
        // Only value1 is read. A null slot or an unknown name leaves every measure 0, so the
        // square collapses to a point and the label and marker checks fail.
        if (labeledValue != null) {
            String name = labeledValue.getName();
            if (Intrinsics.areEqual(name, "a")) {
                side = labeledValue.getValue();
                sideSelected = labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, "d")) {
                diagonal = labeledValue.getValue();
                diagonalSelected = labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, HELPER.getSideKey())) {
                area = labeledValue.getValue();
                areaSelected = labeledValue.isFlag();
            } else if (Intrinsics.areEqual(name, HELPER.getPerimeterKey())) {
                perimeter = labeledValue.getValue();
                perimeterSelected = labeledValue.isFlag();
            }
        }
        // Derives a square's missing measures: diagonal = √2·side; side = diagonal/√2; side = P/4;
        // or, from the area S, side = √S and diagonal = √(2S). Example: side 3 gives a diagonal of
        // about 4.243, P 12 gives side 3, and S 9 gives side 3 and a diagonal of about 4.243.
        if (side != 0.0d) {
            Math.pow(side, 2);
            diagonal = HELPER.squareRoot(2.0d) * side;
        } else if (diagonal != 0.0d) {
            Math.pow(diagonal, 2);
            HELPER.squareRoot(2.0d);
            side = diagonal / HELPER.squareRoot(2.0d);
        } else if (perimeter != 0.0d) {
            Math.pow(perimeter, 2);
            diagonal = HELPER.squareRoot(2.0d) * perimeter / 4;
            side = perimeter / 4;
        } else if (area != 0.0d) {
            diagonal = HELPER.squareRoot(area * 2.0d);
            HELPER.squareRoot(area);
            side = HELPER.squareRoot(area);
        }
        double scaledDiagonal;
        double scaledSide;
        if (diagonal != 0.0d) {
            // Maps the diagonal onto min(drawHeight, width). Example: drawHeight 400, width 500
            // and diagonal 4.243 give a scale of about 94.3, so scaledDiagonal is 400 and
            // scaledSide is about 282.8.
            double scale = ((double) HELPER.minOfInts(drawHeight, width)) / diagonal;
            scaledDiagonal = scale * diagonal;
            scaledSide = side * scale;
        } else {
            scaledSide = side;
            scaledDiagonal = diagonal;
        }
        // Centers the square vertically in the drawing area, where drawHeight/2 is integer
        // division. Screen y grows downward, so bottomY is the larger y.
        int bottomY = (int) (getOriginY() + drawHeight / 2 + scaledSide / 2);
        int sideLength = (int) scaledSide;
        int leftX = getOriginX() + width / 2 - sideLength / 2;
        Point bottomLeft = new Point(leftX, bottomY);
        int topY = bottomY - sideLength;
        Point topLeft = new Point(leftX, topY);
        int rightX = leftX + sideLength;
        Point topRight = new Point(rightX, topY);
        Point bottomRight = new Point(rightX, bottomY);
        // The fill is drawn before the outline, so the outline stays on top of it.
        if (areaSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{bottomLeft, topLeft, topRight, bottomRight}, getFillPaint(), null, 0.0f, 24, null);
        }
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{bottomLeft, topLeft, topRight, bottomRight}, getStrokePaint(), null, 0.0f, 24, null);
        // This two-point polygon draws the diagonal from top-left to bottom-right.
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{topLeft, bottomRight}, getStrokePaint(), null, 0.0f, 24, null);
        // Accent strokes come after the white strokes, so they cover them; at most one branch
        // applies, since only one value is read.
        if (sideSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{bottomLeft, bottomRight}, getAccentPaint(), null, 0.0f, 24, null);
        } else if (diagonalSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{topLeft, bottomRight}, getAccentPaint(), null, 0.0f, 24, null);
        } else if (perimeterSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{bottomLeft, topLeft, topRight, bottomRight}, getAccentPaint(), null, 0.0f, 24, null);
        }
        // Formats with one decimal place, so 4.2426 prints as 4.2.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        if (scaledSide > ((double) 0)) {
            String str = "a=" + decimalFormat.format(side);
            float measureText = getLabelPaint().measureText(str);
            // The side labels are drawn only when the text is narrower than the scaled side: one
            // centered below the bottom edge, highlighted when the side is selected, and one left
            // of the left edge at mid-height.
            if (measureText < scaledSide) {
                float halfSide = (float) scaledSide / 2f;
                canvas.drawText(str, ((float) bottomLeft.x) + halfSide - measureText / 2f, bottomLeft.y + 2f * getTextHeight(), sideSelected ? getHighlightTextPaint() : getLabelPaint());
                canvas.drawText(str, bottomLeft.x - measureText - getTextHeight(), topLeft.y + halfSide, getLabelPaint());
            }
        }
        if (scaledDiagonal > ((double) 0)) {
            String str2 = "d=" + decimalFormat.format(diagonal);
            // The diagonal label sits one text height right of the square's center, and only when
            // it is narrower than the scaled diagonal.
            if (getLabelPaint().measureText(str2) < scaledDiagonal) {
                float halfSide = (float) scaledSide / 2f;
                canvas.drawText(str2, ((float) bottomLeft.x) + halfSide + getTextHeight(), bottomLeft.y - halfSide, getLabelPaint());
            }
        }
        float arrowSize = getArrowSize();
        // Draws a square marker of side arrowSize in the bottom-left corner, skipped when the
        // square is not larger than the marker.
        if (scaledSide > arrowSize) {
            int x = bottomLeft.x;
            int y = bottomLeft.y;
            canvas.drawRect(x, y - arrowSize, x + arrowSize, y, getThinPaint());
        }
    }
}
