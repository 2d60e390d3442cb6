/*
 * Draws a triangle on an Android Canvas for seven problem kinds: circumscribed circle,
 * equilateral, incircle, isosceles, right, area with base and height, and a general triangle from
 * sides and angles. Each draw method reads the known quantities, derives the missing ones with
 * trigonometry in radians and keeps the unscaled results for the labels. It then scales every
 * length by min(available height, width) divided by the largest length so the figure fits.
 * Vertices are placed around the middle of the area that starts at getOriginX/getOriginY, with the
 * base horizontal and the apex above it, because canvas y grows downward. Flagged values are shown
 * with the accent, fill or highlight paints, and the showHeights and showAngles fields, set
 * through their setters, add height lines and angle arcs in the methods that read them.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * The methods that use findValue write derived lengths and angles back into the returned
 * LabeledValue objects and then overwrite the lengths with pixel sizes, so each one copies the
 * unscaled numbers into locals before scaling; drawByArea and drawAllSides instead copy getValue1
 * to getValue3 into locals and never call setValue.
 */
public final class TriangleFigure extends FigureView {
    /**
     * When true, drawEquilateral, drawIsosceles, drawByArea and drawAllSides add the dashed
     * height, its right-angle square and its label; the other draw methods never read it. Starts
     * as false.
     */
    private boolean showHeights;
    /**
     * When true, drawEquilateral, drawIsosceles, drawRight and drawAllSides add angle arcs and
     * rotated degree labels; drawCircumcircle, drawIncircle and drawByArea never read it. Starts
     * as false.
     */
    private boolean showAngles;

    public TriangleFigure() {
    }

    /**
     * Runs the empty constructor first, then sets both sizes, so updateTextSizes is called only
     * after the new text and arrow sizes are in place.
     */
    public TriangleFigure(float textSize, float arrowSize) {
        this();
        setTextSize(textSize);
        setArrowSize(arrowSize);
        updateTextSizes();
    }

    /**
     * Solves a triangle from sides a, b and c, draws it scaled to fit together with its
     * circumscribed circle, a radius and a diameter, and labels each side and the circle with
     * unscaled values. The circle and all derived values need all three sides to be non-zero;
     * otherwise the scaled sides are drawn without a circle.
     */
    public final void drawCircumcircle(Canvas canvas, int width, int height) {
        // half is the divisor 2, used for midpoints and as the number of text heights kept free
        // below the figure.
        float half = 2;
        // Two text heights are reserved for the base label. For example, height 500 with a text
        // height of 30 leaves 440 pixels for the figure.
        int drawHeight = height - (int) (getTextHeight() * half);
        LabeledValue alpha = findValue(HELPER.getAlphaKey(), true);
        findValue(HELPER.getBetaKey(), true);
        LabeledValue gamma = findValue(HELPER.getGammaKey(), true);
        LabeledValue sideA = findValue("a", false);
        LabeledValue sideB = findValue("b", false);
        LabeledValue sideC = findValue("c", false);
        LabeledValue heightValue = findValue("h", true);
        LabeledValue semiPerimeter = new LabeledValue();
        LabeledValue radius = new LabeledValue();
        LabeledValue diameter = new LabeledValue();
        LabeledValue apexOffset = new LabeledValue();
        if (sideA.getValue() != 0.0 && sideB.getValue() != 0.0 && sideC.getValue() != 0.0) {
            // Law of cosines for the angle between sides a and b, which sits at the left vertex.
            // For a=4, b=3, c=5 the cosine is (16+9−25)/24 = 0, so alpha is a right angle. The
            // guard above keeps both denominators non-zero.
            alpha.setValue(HELPER.arccos((HELPER.power(sideA.getValue(), 2) + HELPER.power(sideB.getValue(), 2)
                    - HELPER.power(sideC.getValue(), 2)) / (sideA.getValue() * 2.0 * sideB.getValue())));
            // Same law for the angle between sides a and c, which sits at the right vertex.
            // Together with alpha it fixes the apex position.
            gamma.setValue(HELPER.arccos((HELPER.power(sideC.getValue(), 2) + HELPER.power(sideA.getValue(), 2)
                    - HELPER.power(sideB.getValue(), 2)) / (sideA.getValue() * 2.0 * sideC.getValue())));
            // Semi-perimeter for Heron's formula. For sides 4, 3 and 5 it is 6, the area is
            // sqrt(6·2·3·1) = 6 and the circumradius is 4·3·5/24 = 2.5.
            double p = (sideA.getValue() + sideB.getValue() + sideC.getValue()) * 0.5;
            semiPerimeter.setValue(p);
            // circumradius R = abc / (4 * area), area by Heron's formula
            radius.setValue(sideA.getValue() * 0.25 * sideB.getValue() * sideC.getValue()
                    / HELPER.squareRoot((p - sideA.getValue()) * p * (p - sideB.getValue()) * (p - sideC.getValue())));
            // The apex is placed b·sin(alpha) above side a and b·cos(alpha) to the right of the
            // left vertex. For a=4, b=3, c=5 that is 3 up and 0 across; a negative offset puts the
            // apex left of the left vertex.
            diameter.setValue(radius.getValue() * 2.0);
            heightValue.setValue(sideB.getValue() * HELPER.sine(alpha.getValue()));
            apexOffset.setValue(sideB.getValue() * HELPER.cosine(alpha.getValue()));
        }
        // The unscaled numbers are copied before scaling because the labels must show input units,
        // not pixels.
        double origA = sideA.getValue();
        double origB = sideB.getValue();
        double origC = sideC.getValue();
        double origRadius = radius.getValue();
        double origDiameter = diameter.getValue();
        heightValue.getValue();
        // The diameter takes part in the maximum because the circle can reach beyond the triangle.
        // For sides 4, 3 and 5 the diameter 5 ties with the longest side.
        double max = HELPER.maxOf(HELPER.maxOf(sideA.getValue(), diameter.getValue()),
                HELPER.maxOf(sideB.getValue(), sideC.getValue()));
        // When every length is zero no scale is applied, and all three vertices fall on the same
        // point.
        if (max != 0.0) {
            // The scale maps the largest length onto the smaller of drawHeight and width. With
            // drawHeight 440, width 600 and max 5, the scale is 88, so side a becomes 352 pixels
            // and the radius 220.
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            sideA.setValue(sideA.getValue() * scale);
            sideB.setValue(sideB.getValue() * scale);
            sideC.setValue(sideC.getValue() * scale);
            heightValue.setValue(heightValue.getValue() * scale);
            apexOffset.setValue(apexOffset.getValue() * scale);
            radius.setValue(radius.getValue() * scale);
            diameter.setValue(diameter.getValue() * scale);
        }
        // Putting the base half the triangle's pixel height below the middle of the drawing area
        // centres the triangle vertically. drawHeight / 2 uses integer division.
        int baseY = (int) (getOriginY() + drawHeight / 2 + heightValue.getValue() / 2.0);
        int centerX = getOriginX() + width / 2;
        // span sets how far left of centre the left vertex goes. It is sideA when the apex lies
        // over the base, the offset when the apex lies past the right vertex, and sideA plus the
        // negative offset when the apex is left of the left vertex. For sideA 352 and offset 0,
        // the left vertex sits 176 pixels left of centre.
        double span = apexOffset.getValue() < 0 ? sideA.getValue() + apexOffset.getValue()
                : apexOffset.getValue() > sideA.getValue() ? apexOffset.getValue() : sideA.getValue();
        Point left = new Point(centerX - (int) (span / 2.0), baseY);
        Point right = new Point(left.x + (int) sideA.getValue(), left.y);
        // Subtracting the height moves the apex up the screen. The int casts truncate every vertex
        // to whole pixels.
        Point apex = new Point(left.x + (int) apexOffset.getValue(), left.y - (int) heightValue.getValue());
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getStrokePaint(), null, 0.0F, 24, null);
        DecimalFormat format = new DecimalFormat("#0.0");
        if (sideA.getValue() != 0.0 && sideB.getValue() != 0.0 && sideC.getValue() != 0.0) {
            // the centre lies on the perpendicular bisector of side b, above the middle of side a
            Matrix matrix = new Matrix();
            // Rotating by −alpha degrees about the left vertex turns the horizontal direction onto
            // side b. The point b/2 along it becomes the midpoint of b, and the point 100 pixels
            // below it lands on the line through that midpoint perpendicular to b, which is b's
            // perpendicular bisector.
            matrix.setRotate(-(float) HELPER.toDegrees(alpha.getValue()), left.x, left.y);
            float[] bisectorStart = {left.x + (float) sideB.getValue() / half, left.y};
            float[] bisectorEnd = {left.x + (float) sideB.getValue() / half, left.y + 100};
            matrix.mapPoints(bisectorStart);
            Point start = new Point((int) bisectorStart[0], (int) bisectorStart[1]);
            matrix.mapPoints(bisectorEnd);
            Point end = new Point((int) bisectorEnd[0], (int) bisectorEnd[1]);
            // The two mapped points give the bisector as y = slope·x + (end.y − end.x·slope). The
            // division is done in double, so equal x coordinates give an infinite or NaN slope
            // rather than an exception.
            double slope = (double) (start.y - end.y) / (start.x - end.x);
            // The perpendicular bisector of side a is the vertical line through its midpoint.
            // Putting that x into the bisector of b gives the circumcentre. (int) sideA / 2 uses
            // integer division.
            double circleX = left.x + (int) sideA.getValue() / 2;
            Point center = new Point((int) circleX, (int) (slope * circleX + (end.y - end.x * slope)));
            canvas.drawCircle(center.x, center.y, (float) radius.getValue(), getStrokePaint());
            // A solid radius to the right and a dashed radius to the left together mark a
            // diameter, and the 5-pixel circle after them marks the centre.
            GeometryHelper.drawPolygon$default(HELPER, canvas,
                    new Point[]{center, new Point(center.x + (int) radius.getValue(), center.y)}, getStrokePaint(), null,
                    0.0F, 24, null);
            GeometryHelper.drawPolygon$default(HELPER, canvas,
                    new Point[]{center, new Point(center.x - (int) radius.getValue(), center.y)}, getDashedPaint(), null,
                    0.0F, 24, null);
            canvas.drawCircle(center.x, center.y, 5, getStrokePaint());
            // The label shows the unscaled radius through #0.0, so 2.5 prints as "2.5" and 12 as
            // "12.0". It is skipped unless the text is narrower than the radius in pixels.
            String radiusText = "r=" + format.format(origRadius);
            float radiusTextWidth = getSmallTextPaint().measureText(radiusText);
            float smallTextHeight = measureTextHeight(getSmallTextPaint());
            // The radius text is centred on the right half of the horizontal radius, one small
            // text height above the centre.
            if (radiusTextWidth < radius.getValue()) {
                canvas.drawText(radiusText, center.x + (float) radius.getValue() / half - radiusTextWidth / half,
                        center.y - smallTextHeight, getSmallTextPaint());
            }
            String diameterText = "d=" + format.format(origDiameter);
            float diameterTextWidth = getSmallTextPaint().measureText(diameterText);
            // The diameter text is centred on the centre point, two small text heights below it,
            // and must be narrower than the whole diameter in pixels.
            if (diameterTextWidth < diameter.getValue()) {
                canvas.drawText(diameterText, center.x - diameterTextWidth / half, center.y + half * smallTextHeight,
                        getSmallTextPaint());
            }
        }
        // Only the first flagged side, checked in the order a, b, c, gets the accent line. Side a
        // is the base, b runs from the left vertex to the apex, and c from the apex to the right
        // vertex.
        if (sideA.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, right}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideB.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideC.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, right}, getAccentPaint(), null, 0.0F, 24, null);
        }
        // The a label is centred under the base, two text heights below it. It uses the highlight
        // paint when a is flagged and is drawn only when it fits within the scaled side.
        if (sideA.getValue() > 0) {
            String label = "a=" + format.format(origA);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideA.getValue()) {
                canvas.drawText(label, left.x + (float) sideA.getValue() / half - labelWidth / half,
                        left.y + half * getTextHeight(), sideA.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (sideB.getValue() > 0) {
            String label = "b=" + format.format(origB);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideB.getValue()) {
                // The b label is at half the triangle's height and starts one and a half label
                // widths left of the point halfway along the apex offset.
                canvas.drawText(label, left.x + (float) apexOffset.getValue() / half - labelWidth - labelWidth / half,
                        apex.y + (float) heightValue.getValue() / half, sideB.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (sideC.getValue() > 0) {
            String label = "c=" + format.format(origC);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideC.getValue()) {
                int rightX = right.x;
                // The c label starts half a label width right of the x midway between the apex and
                // the right vertex, at half the triangle's height.
                canvas.drawText(label, rightX - (rightX - apex.x) / 2 + labelWidth / half,
                        apex.y + (float) heightValue.getValue() / half, sideC.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
    }

    /**
     * Affects the next draw call of the methods that read showAngles.
     */
    public final void setShowAngles(boolean showAngles) {
        this.showAngles = showAngles;
    }

    /**
     * Derives the side of an equilateral triangle from the side, area or perimeter, whichever is
     * found first, then draws and labels it. It adds the height when showHeights is set and 60°
     * arcs and labels when showAngles is set.
     */
    public final void drawEquilateral(Canvas canvas, int width, int height) {
        float half = 2;
        int drawHeight = height - (int) (getTextHeight() * half);
        LabeledValue alpha = findValue(HELPER.getAlphaKey(), true);
        LabeledValue area = findValue("S", false);
        LabeledValue perimeter = findValue("P", false);
        LabeledValue heightValue = findValue("h", false);
        LabeledValue side = findValue("a", false);
        // 1.0471975511965976 is 60 degrees in radians
        if (side.getValue() != 0.0) {
            // The inputs are checked in the order side, area, perimeter, and only the first
            // non-zero one is used. The height is a·√3/2, for example about 3.46 for a side of 4.
            heightValue.setValue(side.getValue() * 0.5 * HELPER.squareRoot(3.0));
            alpha.setValue(1.0471975511965976);
        } else if (area.getValue() != 0.0) {
            // Inverts S = √3·a²/4. An area of about 6.93 gives a = sqrt(4·6.93/1.732) ≈ 4.
            side.setValue(HELPER.squareRoot(4.0 * area.getValue() / HELPER.squareRoot(3.0)));
            heightValue.setValue(side.getValue() * 0.5 * HELPER.squareRoot(3.0));
            alpha.setValue(1.0471975511965976);
        } else if (perimeter.getValue() != 0.0) {
            // A perimeter of 12 gives a side of 4.
            side.setValue(perimeter.getValue() / 3.0);
            heightValue.setValue(side.getValue() * 0.5 * HELPER.squareRoot(3.0));
            alpha.setValue(1.0471975511965976);
        }
        double origSide = side.getValue();
        double origHeight = heightValue.getValue();
        // The side is the longest length of an equilateral triangle, so it alone sets the scale.
        // For side 4 and min(drawHeight, width) 400, the scale is 100, giving a 400-pixel side and
        // a height of about 346 pixels.
        double scaleBase = side.getValue();
        if (scaleBase != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / scaleBase;
            side.setValue(side.getValue() * scale);
            heightValue.setValue(heightValue.getValue() * scale);
        }
        // Centres the base horizontally. The apex and the foot of the height share the base
        // midpoint's x.
        int leftX = getOriginX() + width / 2 - (int) side.getValue() / 2;
        Point left = new Point(leftX, (int) (getOriginY() + drawHeight / 2 + heightValue.getValue() / 2.0));
        Point right = new Point(left.x + (int) side.getValue(), left.y);
        Point apex = new Point(left.x + (int) side.getValue() / 2, left.y - (int) heightValue.getValue());
        Point foot = new Point(left.x + (int) side.getValue() / 2, left.y);
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getStrokePaint(), null, 0.0F, 24, null);
        DecimalFormat format = new DecimalFormat("#0.0");
        // A flagged side highlights the left side only, a flagged area fills the triangle, and a
        // flagged perimeter strokes all three sides. At most one of these applies.
        if (side.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (area.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getFillPaint(), null, 0.0F, 24, null);
        } else if (perimeter.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, right}, getAccentPaint(), null, 0.0F, 24, null);
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{right, left}, getAccentPaint(), null, 0.0F, 24, null);
        }
        if (showHeights) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            // A square of arrowSize pixels just right of the foot marks the right angle. It is
            // drawn only when the height in pixels is taller than the square.
            float markSize = getArrowSize();
            if (heightValue.getValue() > markSize) {
                int x = foot.x;
                int y = foot.y;
                canvas.drawRect(x, y - markSize, x + markSize, y, getThinPaint());
            }
            if (heightValue.getValue() > 0) {
                String label = "h=" + format.format(origHeight);
                // The height label shows the unscaled height, half a text height right of the
                // dashed line and about halfway up. It is drawn only when narrower than the pixel
                // height.
                if (getLabelPaint().measureText(label) < heightValue.getValue()) {
                    canvas.drawText(label, foot.x + getTextHeight() / half,
                            apex.y + (float) heightValue.getValue() / half + getTextHeight() / half,
                            heightValue.isFlag() ? getHighlightTextPaint() : getLabelPaint());
                }
            }
        }
        if (side.getValue() > 0) {
            String label = "a=" + format.format(origSide);
            float labelWidth = getLabelPaint().measureText(label);
            // The same a label is drawn three times: left of the left side, right of the right
            // side and under the base. Only the left copy switches to the highlight paint.
            if (labelWidth < side.getValue()) {
                float leftLabelX = left.x + (int) side.getValue() / 4 - labelWidth;
                float halfWidth = labelWidth / half;
                canvas.drawText(label, leftLabelX - halfWidth, apex.y + (float) heightValue.getValue() / half,
                        side.isFlag() ? getHighlightTextPaint() : getLabelPaint());
                canvas.drawText(label, (float) foot.x + (int) side.getValue() / 4 + halfWidth,
                        apex.y + (float) heightValue.getValue() / half, getLabelPaint());
                canvas.drawText(label, left.x + (float) side.getValue() / half - halfWidth, left.y + getTextHeight() * half,
                        getLabelPaint());
            }
        }
        // Arc radius is 15% of the scaled side, for example 60 pixels for a 400-pixel side.
        double arcRadius = side.getValue() * 0.15;
        if (showAngles) {
            // alpha stands for all three equal angles. Each vertex gets the same alpha sweep with
            // its own start value: 300 at the left vertex, 60 at the apex and −180 at the right
            // vertex, for alpha of 60°.
            HELPER.drawAngleMark(canvas, left, arcRadius, 360.0 - HELPER.toDegrees(alpha.getValue()),
                    HELPER.toDegrees(alpha.getValue()), alpha.isFlag() ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, apex, arcRadius, HELPER.toDegrees(alpha.getValue()),
                    HELPER.toDegrees(alpha.getValue()), alpha.isFlag() ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, right, arcRadius, -180.0, HELPER.toDegrees(alpha.getValue()),
                    alpha.isFlag() ? getAccentPaint() : getThinPaint());
            String label = HELPER.getAlphaKey() + "=" + format.format(HELPER.toDegrees(alpha.getValue()))
                    + HELPER.getDegreeKey();
            // The degree label is placed three times, 1.25 arc radii from the vertices, at angles
            // −30, 210 and 90 for a 60° alpha. The right and apex copies are shifted by the full
            // and by half the label width.
            if (alpha.getValue() > 0) {
                double labelWidth = getSmallTextPaint().measureText(label);
                double labelDistance = arcRadius + arcRadius / 4.0;
                HELPER.drawRotatedLabel(canvas, label, -HELPER.toDegrees(alpha.getValue() / 2.0), left, labelDistance, 0.0,
                        0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
                HELPER.drawRotatedLabel(canvas, label, HELPER.toDegrees(alpha.getValue() / 2.0) + 180.0, right,
                        labelDistance, -labelWidth, 0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
                HELPER.drawRotatedLabel(canvas, label,
                        HELPER.toDegrees(alpha.getValue()) / 2.0 + HELPER.toDegrees(alpha.getValue()), apex,
                        labelDistance, -labelWidth / 2.0, 0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
            }
        }
    }

    /**
     * Affects the next call of drawEquilateral, drawIsosceles, drawByArea or drawAllSides.
     */
    public final void setShowHeights(boolean showHeights) {
        this.showHeights = showHeights;
    }

    /**
     * Solves a triangle from sides a, b and c like drawCircumcircle, but draws the inscribed
     * circle. Its centre is found by intersecting the bisectors of the two base angles.
     */
    public final void drawIncircle(Canvas canvas, int width, int height) {
        // Only one text height is reserved here, where drawCircumcircle reserves two.
        int drawHeight = height - (int) getTextHeight();
        LabeledValue alpha = findValue(HELPER.getAlphaKey(), true);
        findValue(HELPER.getBetaKey(), true);
        LabeledValue gamma = findValue(HELPER.getGammaKey(), true);
        LabeledValue sideA = findValue("a", false);
        LabeledValue sideB = findValue("b", false);
        LabeledValue sideC = findValue("c", false);
        LabeledValue heightValue = findValue("h", true);
        LabeledValue semiPerimeter = new LabeledValue();
        LabeledValue radius = new LabeledValue();
        LabeledValue diameter = new LabeledValue();
        LabeledValue apexOffset = new LabeledValue();
        if (sideA.getValue() != 0.0 && sideB.getValue() != 0.0 && sideC.getValue() != 0.0) {
            // As in drawCircumcircle, alpha is the left-vertex angle and gamma the right-vertex
            // angle, both from the law of cosines. Both feed the bisector construction below.
            alpha.setValue(HELPER.arccos((HELPER.power(sideA.getValue(), 2) + HELPER.power(sideB.getValue(), 2)
                    - HELPER.power(sideC.getValue(), 2)) / (sideA.getValue() * 2.0 * sideB.getValue())));
            gamma.setValue(HELPER.arccos((HELPER.power(sideC.getValue(), 2) + HELPER.power(sideA.getValue(), 2)
                    - HELPER.power(sideB.getValue(), 2)) / (sideA.getValue() * 2.0 * sideC.getValue())));
            // For sides a=3, b=4, c=5 the semi-perimeter is 6, the inradius is sqrt(3·2·1/6) = 1
            // and the diameter is 2.
            double p = (sideA.getValue() + sideB.getValue() + sideC.getValue()) * 0.5;
            semiPerimeter.setValue(p);
            // inradius r = sqrt((p - a)(p - b)(p - c) / p)
            radius.setValue(HELPER.squareRoot(
                    (p - sideA.getValue()) * (p - sideB.getValue()) * (p - sideC.getValue()) / p));
            diameter.setValue(radius.getValue() * 2.0);
            heightValue.setValue(sideB.getValue() * HELPER.sine(alpha.getValue()));
            apexOffset.setValue(sideB.getValue() * HELPER.cosine(alpha.getValue()));
        }
        double origA = sideA.getValue();
        double origB = sideB.getValue();
        double origC = sideC.getValue();
        double origRadius = radius.getValue();
        double origDiameter = diameter.getValue();
        heightValue.getValue();
        // Only the sides set the scale, since the incircle lies inside the triangle.
        double max = HELPER.maxOf(sideA.getValue(), HELPER.maxOf(sideB.getValue(), sideC.getValue()));
        if (max != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            sideA.setValue(sideA.getValue() * scale);
            sideB.setValue(sideB.getValue() * scale);
            sideC.setValue(sideC.getValue() * scale);
            heightValue.setValue(heightValue.getValue() * scale);
            apexOffset.setValue(apexOffset.getValue() * scale);
            radius.setValue(radius.getValue() * scale);
            diameter.setValue(diameter.getValue() * scale);
        }
        int baseY = (int) (getOriginY() + drawHeight / 2 + heightValue.getValue() / 2.0);
        int centerX = getOriginX() + width / 2;
        double span = apexOffset.getValue() < 0 ? sideA.getValue() + apexOffset.getValue()
                : apexOffset.getValue() > sideA.getValue() ? apexOffset.getValue() : sideA.getValue();
        Point left = new Point(centerX - (int) (span / 2.0), baseY);
        Point right = new Point(left.x + (int) sideA.getValue(), left.y);
        Point apex = new Point(left.x + (int) apexOffset.getValue(), left.y - (int) heightValue.getValue());
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getStrokePaint(), null, 0.0F, 24, null);
        // points on the angle bisectors from the base vertices
        double rightBisectorRise = sideA.getValue() * HELPER.tangent(alpha.getValue() / 2.0);
        // A line leaving the left vertex at alpha/2 above the base rises a·tan(alpha/2) by the
        // right vertex's x, so rightBisectorEnd lies on the left vertex's bisector.
        // leftBisectorEnd lies in the same way on the right vertex's bisector, using gamma. For a
        // right angle at the left vertex, the rise equals a.
        Point rightBisectorEnd = new Point(right.x, right.y - (int) rightBisectorRise);
        double leftBisectorRise = sideA.getValue() * HELPER.tangent(gamma.getValue() / 2.0);
        Point leftBisectorEnd = new Point(left.x, left.y - (int) leftBisectorRise);
        DecimalFormat format = new DecimalFormat("#0.0");
        if (sideA.getValue() != 0.0 && sideB.getValue() != 0.0 && sideC.getValue() != 0.0) {
            // Each bisector is written as y = slope·x + intercept through its own vertex. Their
            // crossing, x = (rightIntercept − leftIntercept) / (leftSlope − rightSlope), is the
            // incentre. Both slopes are divided in double.
            double leftSlope = (double) (rightBisectorEnd.y - left.y) / (rightBisectorEnd.x - left.x);
            double leftIntercept = left.y - left.x * leftSlope;
            double rightSlope = (double) (right.y - leftBisectorEnd.y) / (right.x - leftBisectorEnd.x);
            double circleX = (right.y - right.x * rightSlope - leftIntercept) / (leftSlope - rightSlope);
            Point center = new Point((int) circleX, (int) (leftSlope * circleX + leftIntercept));
            // Drawn like the circumcircle: the circle, a solid radius to the right, a dashed
            // radius to the left and a 5-pixel centre dot.
            canvas.drawCircle(center.x, center.y, (float) radius.getValue(), getStrokePaint());
            GeometryHelper.drawPolygon$default(HELPER, canvas,
                    new Point[]{center, new Point(center.x + (int) radius.getValue(), center.y)}, getStrokePaint(), null,
                    0.0F, 24, null);
            GeometryHelper.drawPolygon$default(HELPER, canvas,
                    new Point[]{center, new Point(center.x - (int) radius.getValue(), center.y)}, getDashedPaint(), null,
                    0.0F, 24, null);
            canvas.drawCircle(center.x, center.y, 5, getStrokePaint());
            String radiusText = "r=" + format.format(origRadius);
            float radiusTextWidth = getSmallTextPaint().measureText(radiusText);
            float smallTextHeight = measureTextHeight(getSmallTextPaint());
            // The radius and diameter labels use the unscaled values and the same fit checks and
            // placement as in drawCircumcircle.
            if (radiusTextWidth < radius.getValue()) {
                canvas.drawText(radiusText, center.x + (float) radius.getValue() / 2 - radiusTextWidth / 2,
                        center.y - smallTextHeight, getSmallTextPaint());
            }
            String diameterText = "d=" + format.format(origDiameter);
            float diameterTextWidth = getSmallTextPaint().measureText(diameterText);
            if (diameterTextWidth < diameter.getValue()) {
                canvas.drawText(diameterText, center.x - diameterTextWidth / 2, center.y + 2 * smallTextHeight,
                        getSmallTextPaint());
            }
        }
        // The else-if chain highlights only the first flagged side, checked in the order a, b, c.
        if (sideA.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, right}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideB.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideC.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, right}, getAccentPaint(), null, 0.0F, 24, null);
        }
        // The side labels use the same positions and fit checks as in drawCircumcircle, with the
        // base label two text heights below the base.
        if (sideA.getValue() > 0) {
            String label = "a=" + format.format(origA);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideA.getValue()) {
                canvas.drawText(label, left.x + (float) sideA.getValue() / 2 - labelWidth / 2,
                        left.y + 2 * getTextHeight(), sideA.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (sideB.getValue() > 0) {
            String label = "b=" + format.format(origB);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideB.getValue()) {
                canvas.drawText(label, left.x + (float) apexOffset.getValue() / 2 - labelWidth - labelWidth / 2,
                        apex.y + (float) heightValue.getValue() / 2, sideB.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (sideC.getValue() > 0) {
            String label = "c=" + format.format(origC);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < sideC.getValue()) {
                int rightX = right.x;
                float labelX = rightX - (rightX - apex.x) / 2;
                canvas.drawText(label, labelX + labelWidth / 2, apex.y + (float) heightValue.getValue() / 2,
                        sideC.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
    }

    /**
     * Solves an isosceles triangle with legs a, base b, base angle alpha and apex angle beta from
     * the first complete pair of inputs. It draws the triangle with optional height and angle
     * marks.
     */
    public final void drawIsosceles(Canvas canvas, int width, int height) {
        float half = 2;
        int drawHeight = height - (int) (getTextHeight() * half);
        LabeledValue alpha = findValue(HELPER.getAlphaKey(), true);
        LabeledValue beta = findValue(HELPER.getBetaKey(), true);
        LabeledValue side = findValue("a", false);
        LabeledValue base = findValue("b", false);
        LabeledValue heightValue = findValue("h", false);
        // alpha is the base angle, beta the apex angle
        if (side.getValue() != 0.0 && base.getValue() != 0.0) {
            // Pythagoras on half the base gives the height. For a=5, b=6 the height is 4, beta =
            // 2·atan(3/4) ≈ 73.74° and alpha ≈ 53.13°, all stored in radians. Only the first pair
            // in this chain with both values non-zero is used.
            heightValue.setValue(HELPER.squareRoot(
                    HELPER.power(side.getValue(), 2) - HELPER.power(base.getValue(), 2) / 4.0));
            beta.setValue(HELPER.arctan(base.getValue() * 0.5 / heightValue.getValue()) * 2.0);
            alpha.setValue((3.141592653589793 - beta.getValue()) / 2.0);
        } else if (heightValue.getValue() != 0.0 && alpha.getValue() != 0.0) {
            // From height and base angle: a = h/sin(alpha), b = 2h/tan(alpha). With h=4 and alpha
            // ≈ 53.13°, this gives a=5 and b=6, and beta is π − 2·alpha.
            side.setValue(heightValue.getValue() / HELPER.sine(alpha.getValue()));
            base.setValue(heightValue.getValue() * 2.0 / HELPER.tangent(alpha.getValue()));
            beta.setValue(3.141592653589793 - 2.0 * alpha.getValue());
        } else if (side.getValue() != 0.0 && alpha.getValue() != 0.0) {
            // From leg and base angle: h = a·sin(alpha) and b = 2a·cos(alpha). With a=5 and alpha
            // ≈ 53.13°, this gives h=4 and b=6.
            heightValue.setValue(side.getValue() * HELPER.sine(alpha.getValue()));
            base.setValue(side.getValue() * 2.0 * HELPER.cosine(alpha.getValue()));
            beta.setValue(3.141592653589793 - 2.0 * alpha.getValue());
        } else if (base.getValue() != 0.0 && alpha.getValue() != 0.0) {
            // From base and base angle: h = (b/2)·tan(alpha) and a = (b/2)/cos(alpha). With b=6,
            // this gives 3·1.333 = 4 and 3/0.6 = 5.
            heightValue.setValue(base.getValue() * 0.5 * HELPER.tangent(alpha.getValue()));
            side.setValue(base.getValue() * 0.5 / HELPER.cosine(alpha.getValue()));
            beta.setValue(3.141592653589793 - 2.0 * alpha.getValue());
        } else if (side.getValue() != 0.0 && beta.getValue() != 0.0) {
            // From leg and apex angle, using half of beta: h = a·cos(beta/2) and b =
            // 2a·sin(beta/2). With a=5 and beta ≈ 73.74°, this gives 4 and 6.
            heightValue.setValue(side.getValue() * HELPER.cosine(beta.getValue() / 2.0));
            base.setValue(side.getValue() * 2.0 * HELPER.sine(beta.getValue() / 2.0));
            alpha.setValue((3.141592653589793 - beta.getValue()) / 2.0);
        } else if (base.getValue() != 0.0 && beta.getValue() != 0.0) {
            // From base and apex angle: h = (b/2)/tan(beta/2) and a = (b/2)/sin(beta/2). With b=6
            // and beta ≈ 73.74°, this gives 4 and 5.
            heightValue.setValue(base.getValue() * 0.5 / HELPER.tangent(beta.getValue() / 2.0));
            side.setValue(base.getValue() * 0.5 / HELPER.sine(beta.getValue() / 2.0));
            alpha.setValue((3.141592653589793 - beta.getValue()) / 2.0);
        }
        // The unscaled values are copied for the labels before the LabeledValue objects are
        // overwritten with pixel lengths.
        double origSide = side.getValue();
        double origBase = base.getValue();
        double origHeight = heightValue.getValue();
        // The height joins the maximum with leg and base. For a=5, b=6, h=4, the base sets the
        // scale.
        double max = HELPER.maxOf(side.getValue(), HELPER.maxOf(base.getValue(), heightValue.getValue()));
        if (max != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            side.setValue(side.getValue() * scale);
            base.setValue(base.getValue() * scale);
            heightValue.setValue(heightValue.getValue() * scale);
        }
        // The base is centred horizontally, and the apex and the foot of the height sit above and
        // on its midpoint.
        int leftX = getOriginX() + width / 2 - (int) base.getValue() / 2;
        Point left = new Point(leftX, (int) (getOriginY() + drawHeight / 2 + heightValue.getValue() / 2.0));
        Point right = new Point(left.x + (int) base.getValue(), left.y);
        Point apex = new Point(left.x + (int) base.getValue() / 2, left.y - (int) heightValue.getValue());
        Point foot = new Point(left.x + (int) base.getValue() / 2, left.y);
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getStrokePaint(), null, 0.0F, 24, null);
        DecimalFormat format = new DecimalFormat("#0.0");
        // Only the first flagged value, checked in the order leg, base, height, gets an accent
        // line. The leg accent covers the left side only.
        if (side.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (base.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, right}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (heightValue.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getAccentPaint(), null, 0.0F, 24, null);
        }
        if (showHeights) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            float markSize = getArrowSize();
            if (heightValue.getValue() > markSize) {
                int x = foot.x;
                int y = foot.y;
                canvas.drawRect(x, y - markSize, x + markSize, y, getThinPaint());
            }
            if (heightValue.getValue() > 0) {
                // Unlike the other heights, this label is the bare number with no "h=" prefix. It
                // is shown only when narrower than the pixel height.
                String label = format.format(origHeight);
                if (getLabelPaint().measureText(label) < heightValue.getValue()) {
                    canvas.drawText(label, foot.x + getTextHeight() / half,
                            apex.y + (float) heightValue.getValue() / half + getTextHeight() / half,
                            heightValue.isFlag() ? getHighlightTextPaint() : getLabelPaint());
                }
            }
        }
        // The leg label is drawn twice, beside the left and right sides. Only the left copy can
        // use the highlight paint.
        if (side.getValue() > 0) {
            String label = "a=" + format.format(origSide);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < side.getValue()) {
                float leftLabelX = left.x + (int) base.getValue() / 4 - labelWidth;
                float halfWidth = labelWidth / half;
                canvas.drawText(label, leftLabelX - halfWidth, apex.y + (float) heightValue.getValue() / half,
                        side.isFlag() ? getHighlightTextPaint() : getLabelPaint());
                canvas.drawText(label, (float) foot.x + (int) base.getValue() / 4 + halfWidth,
                        apex.y + (float) heightValue.getValue() / half, getLabelPaint());
            }
        }
        // The base label is centred two text heights below the base.
        if (base.getValue() > 0) {
            String label = "b=" + format.format(origBase);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < base.getValue()) {
                canvas.drawText(label, left.x + (float) base.getValue() / half - labelWidth / half,
                        left.y + half * getTextHeight(), base.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        // The arc radius is 15% of the shorter of the scaled leg and base, so the arcs scale with
        // the smaller side.
        double minSide = HELPER.minOf(side.getValue(), base.getValue());
        double arcRadius = minSide * 0.15;
        if (showAngles) {
            // The base arcs start at 360 − alpha and −180 and each sweep alpha. The apex arc
            // starts at alpha and sweeps beta, so for 53.13° and 73.74° it ends at 126.87°, which
            // is 180 − alpha.
            HELPER.drawAngleMark(canvas, left, arcRadius, 360.0 - HELPER.toDegrees(alpha.getValue()),
                    HELPER.toDegrees(alpha.getValue()), alpha.isFlag() ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, apex, arcRadius, HELPER.toDegrees(alpha.getValue()),
                    HELPER.toDegrees(beta.getValue()), beta.isFlag() ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, right, arcRadius, -180.0, HELPER.toDegrees(alpha.getValue()),
                    alpha.isFlag() ? getAccentPaint() : getThinPaint());
            // a second arc marks the apex angle when it differs from the base angles and is not right
            if (!HELPER.isEqual(alpha.getValue(), beta.getValue())
                    && !HELPER.isEqual(beta.getValue(), 1.5707963267948966)) {
                HELPER.drawAngleMark(canvas, apex, minSide * 0.125, HELPER.toDegrees(alpha.getValue()),
                        HELPER.toDegrees(beta.getValue()), beta.isFlag() ? getAccentPaint() : getThinPaint());
            }
            // The base-angle label is placed at both base vertices, at −alpha/2 and alpha/2 + 180
            // degrees, 1.25 arc radii out. The right copy is shifted by its full width.
            if (alpha.getValue() > 0) {
                String label = HELPER.getAlphaKey() + "=" + format.format(HELPER.toDegrees(alpha.getValue()))
                        + HELPER.getDegreeKey();
                double labelWidth = getSmallTextPaint().measureText(label);
                double labelDistance = arcRadius + arcRadius / 4.0;
                HELPER.drawRotatedLabel(canvas, label, -HELPER.toDegrees(alpha.getValue() / 2.0), left, labelDistance, 0.0,
                        0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
                HELPER.drawRotatedLabel(canvas, label, HELPER.toDegrees(alpha.getValue() / 2.0) + 180.0, right,
                        labelDistance, -labelWidth, 0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
            }
            if (beta.getValue() > 0) {
                String label = HELPER.getBetaKey() + "=" + format.format(HELPER.toDegrees(beta.getValue()))
                        + HELPER.getDegreeKey();
                double labelWidth = getSmallTextPaint().measureText(label);
                // The apex label's angle, alpha + beta/2, works out to 90 for any pair solved
                // above, because those branches set alpha = (π − beta)/2.
                HELPER.drawRotatedLabel(canvas, label,
                        HELPER.toDegrees(alpha.getValue()) + HELPER.toDegrees(beta.getValue()) / 2.0, apex,
                        arcRadius + arcRadius / 4.0, -labelWidth / 2.0, 0.0,
                        beta.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
            }
        }
    }

    /**
     * Solves a right triangle with horizontal leg a, vertical leg b and hypotenuse c from the
     * first usable pair of inputs. alpha is the angle at the top vertex, opposite a, and beta the
     * angle at the right vertex, opposite b. It draws the triangle with the right angle at the
     * bottom-left corner.
     */
    public final void drawRight(Canvas canvas, int width, int height) {
        int drawHeight = height - (int) getTextHeight();
        LabeledValue alpha = findValue(HELPER.getAlphaKey(), true);
        LabeledValue beta = findValue(HELPER.getBetaKey(), true);
        LabeledValue legA = findValue("a", false);
        LabeledValue legB = findValue("b", false);
        LabeledValue hypotenuse = findValue("c", false);
        LabeledValue heightValue = findValue("h", false);
        // 1.5707963267948966 is 90 degrees in radians
        if (legA.getValue() != 0.0 && legB.getValue() != 0.0) {
            // From both legs: c = sqrt(a² + b²), and the two angles follow from the law of
            // cosines. For a=3, b=4, this gives c=5, alpha = arccos(32/40) ≈ 36.87° and beta ≈
            // 53.13°.
            hypotenuse.setValue(HELPER.squareRoot(HELPER.power(legA.getValue(), 2) + HELPER.power(legB.getValue(), 2)));
            alpha.setValue(HELPER.arccos((HELPER.power(legB.getValue(), 2) + HELPER.power(hypotenuse.getValue(), 2)
                    - HELPER.power(legA.getValue(), 2)) / (legB.getValue() * 2.0 * hypotenuse.getValue())));
            beta.setValue(HELPER.arccos((HELPER.power(legA.getValue(), 2) + HELPER.power(hypotenuse.getValue(), 2)
                    - HELPER.power(legB.getValue(), 2)) / (legA.getValue() * 2.0 * hypotenuse.getValue())));
        } else if (legA.getValue() != 0.0 && hypotenuse.getValue() != 0.0) {
            // From leg a and hypotenuse: b = sqrt(c² − a²), alpha = arcsin(a/c) and beta =
            // arccos(a/c), since a faces alpha and lies next to beta.
            legB.setValue(HELPER.squareRoot(HELPER.power(hypotenuse.getValue(), 2) - HELPER.power(legA.getValue(), 2)));
            alpha.setValue(HELPER.arcsin(legA.getValue() / hypotenuse.getValue()));
            beta.setValue(HELPER.arccos(legA.getValue() / hypotenuse.getValue()));
        } else if (legB.getValue() == 0.0 || hypotenuse.getValue() == 0.0) {
            // This block is reached when b or c is zero and the two-leg and a-with-c cases did not
            // apply. It tries hypotenuse with alpha, then a with alpha; beta is always 90° minus
            // alpha.
            if (hypotenuse.getValue() != 0.0 && alpha.getValue() != 0.0) {
                legA.setValue(hypotenuse.getValue() * HELPER.sine(alpha.getValue()));
                legB.setValue(hypotenuse.getValue() * HELPER.cosine(alpha.getValue()));
                beta.setValue(1.5707963267948966 - alpha.getValue());
            } else if (legA.getValue() != 0.0 && alpha.getValue() != 0.0) {
                legB.setValue(legA.getValue() / HELPER.tangent(alpha.getValue()));
                hypotenuse.setValue(HELPER.squareRoot(HELPER.power(legA.getValue(), 2) + HELPER.power(legB.getValue(), 2)));
                beta.setValue(1.5707963267948966 - alpha.getValue());
            } else if (legB.getValue() == 0.0 || alpha.getValue() == 0.0) {
                // When b or alpha is zero, the cases switch to beta. For example, c=5 and beta ≈
                // 53.13° give a = 5·cos(beta) = 3 and b = 5·sin(beta) = 4.
                if (hypotenuse.getValue() != 0.0 && beta.getValue() != 0.0) {
                    legA.setValue(hypotenuse.getValue() * HELPER.cosine(beta.getValue()));
                    legB.setValue(hypotenuse.getValue() * HELPER.sine(beta.getValue()));
                    alpha.setValue(1.5707963267948966 - beta.getValue());
                } else if (legA.getValue() != 0.0 && beta.getValue() != 0.0) {
                    legB.setValue(legA.getValue() * HELPER.tangent(beta.getValue()));
                    hypotenuse.setValue(HELPER.squareRoot(HELPER.power(legA.getValue(), 2) + HELPER.power(legB.getValue(), 2)));
                    alpha.setValue(1.5707963267948966 - beta.getValue());
                } else if (legB.getValue() != 0.0 && beta.getValue() != 0.0) {
                    legA.setValue(legB.getValue() / HELPER.tangent(beta.getValue()));
                    hypotenuse.setValue(HELPER.squareRoot(HELPER.power(legA.getValue(), 2) + HELPER.power(legB.getValue(), 2)));
                    alpha.setValue(1.5707963267948966 - beta.getValue());
                }
            } else {
                // Here b and alpha are both non-zero, with c zero. a = b·tan(alpha) because
                // alpha's adjacent leg is b; for b=4 and alpha ≈ 36.87°, a = 3.
                legA.setValue(legB.getValue() * HELPER.tangent(alpha.getValue()));
                hypotenuse.setValue(HELPER.squareRoot(HELPER.power(legA.getValue(), 2) + HELPER.power(legB.getValue(), 2)));
                beta.setValue(1.5707963267948966 - alpha.getValue());
            }
        } else {
            // Reached only when a is zero and both b and c are non-zero, so a = sqrt(c² − b²); for
            // c=5, b=4, that gives 3.
            legA.setValue(HELPER.squareRoot(HELPER.power(hypotenuse.getValue(), 2) - HELPER.power(legB.getValue(), 2)));
            alpha.setValue(HELPER.arccos(legB.getValue() / hypotenuse.getValue()));
            beta.setValue(HELPER.arcsin(legB.getValue() / hypotenuse.getValue()));
        }
        double origA = legA.getValue();
        double origB = legB.getValue();
        double origC = hypotenuse.getValue();
        // The hypotenuse is always the longest of the three lengths when the values come from
        // these formulas, so it sets the scale in those cases.
        double max = HELPER.maxOf(legA.getValue(), HELPER.maxOf(legB.getValue(), hypotenuse.getValue()));
        if (max != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            legA.setValue(legA.getValue() * scale);
            legB.setValue(legB.getValue() * scale);
            hypotenuse.setValue(hypotenuse.getValue() * scale);
            heightValue.setValue(heightValue.getValue() * scale);
        }
        // The corner holds the right angle. a runs right from it and b runs up from it, and the
        // triangle is centred on both axes by a/2 and b/2.
        int cornerX = getOriginX() + width / 2 - (int) legA.getValue() / 2;
        Point corner = new Point(cornerX, (int) (getOriginY() + drawHeight / 2 + legB.getValue() / 2.0));
        Point right = new Point(corner.x + (int) legA.getValue(), corner.y);
        Point top = new Point(corner.x, corner.y - (int) legB.getValue());
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{corner, top, right}, getStrokePaint(), null, 0.0F, 24, null);
        DecimalFormat format = new DecimalFormat("#0.0");
        // Only the first flagged side, checked in the order a, b, c, gets the accent line.
        if (legA.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{corner, right}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (legB.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{corner, top}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (hypotenuse.isFlag()) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{top, right}, getAccentPaint(), null, 0.0F, 24, null);
        }
        if (legA.getValue() > 0) {
            String label = "a=" + format.format(origA);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < legA.getValue()) {
                canvas.drawText(label, corner.x + (float) legA.getValue() / 2 - labelWidth / 2,
                        corner.y + 2 * getTextHeight(), legA.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (legB.getValue() > 0) {
            String label = "b=" + format.format(origB);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < legB.getValue()) {
                // The b label is at half the vertical leg's height and starts one and a half label
                // widths left of the corner's x.
                float labelX = corner.x + -labelWidth;
                canvas.drawText(label, labelX - labelWidth / 2, top.y + (float) legB.getValue() / 2,
                        legB.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (hypotenuse.getValue() > 0) {
            String label = "c=" + format.format(origC);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < hypotenuse.getValue()) {
                int rightX = right.x;
                // The c label starts half a label width right of the x midway between the top and
                // the right vertex, at half of b's height.
                float labelX = rightX - (rightX - top.x) / 2;
                canvas.drawText(label, labelX + labelWidth / 2, top.y + (float) legB.getValue() / 2,
                        hypotenuse.isFlag() ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        // The arc radius is 15% of the shortest scaled side.
        double minSide = HELPER.minOf(legA.getValue(), HELPER.minOf(legB.getValue(), hypotenuse.getValue()));
        double arcRadius = minSide * 0.15;
        if (showAngles) {
            // The right angle always gets a 90° arc starting at 270. The top arc starts at beta
            // and sweeps alpha, so for 53.13° and 36.87° it ends at 90, pointing down leg b.
            HELPER.drawAngleMark(canvas, corner, arcRadius, 270.0, 90.0, getThinPaint());
            HELPER.drawAngleMark(canvas, top, arcRadius, HELPER.toDegrees(beta.getValue()),
                    HELPER.toDegrees(alpha.getValue()), alpha.isFlag() ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, right, arcRadius, -180.0, HELPER.toDegrees(beta.getValue()),
                    beta.isFlag() ? getAccentPaint() : getThinPaint());
            // A second, smaller arc at the right vertex tells beta apart from alpha whenever the
            // two doubles differ exactly; a 45°–45° triangle gets none.
            if (alpha.getValue() != beta.getValue()) {
                HELPER.drawAngleMark(canvas, right, minSide * 0.125, -180.0, HELPER.toDegrees(beta.getValue()),
                        beta.isFlag() ? getAccentPaint() : getThinPaint());
            }
            if (alpha.getValue() > 0) {
                String label = HELPER.getAlphaKey() + "=" + format.format(HELPER.toDegrees(alpha.getValue()))
                        + HELPER.getDegreeKey();
                getSmallTextPaint().measureText(label);
                // The alpha label is placed along beta + alpha/2 degrees at the top vertex, 1.25
                // arc radii out. The beta label is placed along 180 + beta/2 at the right vertex
                // and shifted by its full width.
                HELPER.drawRotatedLabel(canvas, label,
                        HELPER.toDegrees(beta.getValue()) + HELPER.toDegrees(alpha.getValue()) / 2.0, top,
                        arcRadius + arcRadius / 4.0, 0.0, 0.0, alpha.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
            }
            if (beta.getValue() > 0) {
                String label = HELPER.getBetaKey() + "=" + format.format(HELPER.toDegrees(beta.getValue()))
                        + HELPER.getDegreeKey();
                double labelWidth = getSmallTextPaint().measureText(label);
                HELPER.drawRotatedLabel(canvas, label, 180.0 + HELPER.toDegrees(beta.getValue() / 2.0), right,
                        arcRadius + arcRadius / 4.0, -labelWidth, 0.0,
                        beta.isFlag() ? getHighlightTextPaint() : getSmallTextPaint());
            }
        }
    }

    /**
     * Draws a triangle from any two of area, base a and height, taken from getValue1 and
     * getValue2. The shape uses a fixed 60° angle at the left vertex, and the labels show unscaled
     * numbers without prefixes.
     */
    public final void drawByArea(Canvas canvas, int width, int height) {
        float half = 2;
        int drawHeight = height - (int) (getTextHeight() * half);
        LabeledValue[] values = {getValue1(), getValue2()};
        double area = 0.0;
        double base = 0.0;
        double heightValue = 0.0;
        boolean areaSelected = false;
        boolean baseSelected = false;
        boolean heightSelected = false;
        // Null values and values without a name are skipped. A later value with the same name
        // overwrites an earlier one.
        for (LabeledValue value : values) {
            if (value != null && value.getName() != null) {
                String name = value.getName();
                // The value whose name equals getSideKey is taken as the area, and its flag
                // selects the fill paint below.
                if (Intrinsics.areEqual(name, HELPER.getSideKey())) {
                    area = value.getValue();
                    areaSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, HELPER.getHeightKey())) {
                    heightValue = value.getValue();
                    heightSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, "a")) {
                    base = value.getValue();
                    baseSelected = value.isFlag();
                }
            }
        }
        // S = base·height/2 gives the missing length, for example area 12 with base 6 gives height
        // 4. When base and height are both given along with an area, the height is recomputed from
        // the base.
        if (area != 0.0) {
            if (base != 0.0) {
                heightValue = 2.0 * area / base;
            } else if (heightValue != 0.0) {
                base = 2.0 * area / heightValue;
            }
        }
        // the triangle is drawn with a 60 degree angle at the left vertex
        double lateral;
        double apexOffset;
        // The left side meets the base at 60°, so height 4 gives a left side of 4/sin 60° ≈ 4.62
        // and an apex offset of 4/tan 60° ≈ 2.31.
        if (heightValue != 0.0) {
            lateral = heightValue / HELPER.sine(HELPER.toRadians(60.0));
            apexOffset = heightValue / HELPER.tangent(HELPER.toRadians(60.0));
        } else {
            apexOffset = 0.0;
            lateral = 0.0;
        }
        double thirdSide;
        if (base != 0.0) {
            // The law of cosines with the 60° angle gives the right side. For left side 4.62 and
            // base 6, this is sqrt(21.33 + 36 − 27.71) ≈ 5.44.
            thirdSide = HELPER.squareRoot(lateral * lateral + base * base
                    - 2.0 * lateral * base * HELPER.cosine(HELPER.toRadians(60.0)));
        } else {
            thirdSide = 0.0;
        }
        // The longest of base, left side and right side sets the scale. Base 6 in the example
        // above, with min(drawHeight, width) 400, gives a scale of about 66.7.
        double max = HELPER.maxOf(base, HELPER.maxOf(thirdSide, lateral));
        double scaledHeight;
        double scaledBase;
        if (max != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            double floatScale = (float) scale;
            apexOffset *= floatScale;
            scaledHeight = heightValue * scale;
            scaledBase = base * scale;
        } else {
            scaledHeight = heightValue;
            scaledBase = base;
        }
        int baseY = (int) (getOriginY() + drawHeight / 2 + scaledHeight / 2.0);
        int centerX = getOriginX() + width / 2;
        double shift;
        // The left vertex is shifted by half the horizontal extent, as in the other methods. With
        // a positive offset within the base, this is half the base.
        if (apexOffset < 0) {
            shift = (scaledBase + apexOffset) / 2.0;
        } else if (apexOffset > scaledBase) {
            shift = apexOffset / 2.0;
        } else {
            shift = scaledBase / 2.0;
        }
        int leftX = centerX - (int) shift;
        Point left = new Point(leftX, baseY);
        Point right = new Point(left.x + (int) scaledBase, left.y);
        int apexShift = (int) apexOffset;
        Point apex = new Point(left.x + apexShift, left.y - (int) scaledHeight);
        // A flagged area draws the whole triangle with the fill paint instead of the outline, and
        // a flagged base adds an accent line on top.
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right},
                areaSelected ? getFillPaint() : getStrokePaint(), null, 0.0F, 24, null);
        if (baseSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, right}, getAccentPaint(), null, 0.0F, 24, null);
        }
        DecimalFormat format = new DecimalFormat("#0.0");
        if (scaledBase > 0) {
            String label = format.format(base);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < scaledBase) {
                canvas.drawText(label, left.x + (float) scaledBase / half - labelWidth / half,
                        left.y + getTextHeight() * half, baseSelected ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (showHeights) {
            // The foot of the height lies straight below the apex on the base line, which can fall
            // past the right vertex when the apex offset exceeds the base.
            Point foot = new Point(leftX + apexShift, baseY);
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            int footX = foot.x;
            // When the foot lies outside the base, the dashed path is extended to the nearest base
            // vertex, so the height meets the base line.
            if (footX < left.x) {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot, left}, getDashedPaint(), null, 0.0F, 24, null);
            } else if (footX > right.x) {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot, right}, getDashedPaint(), null, 0.0F, 24, null);
            } else {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            }
            if (heightSelected) {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getAccentPaint(), null, 0.0F, 24, null);
            }
            float markSize = getArrowSize();
            // The right-angle square is put on the side of the foot that faces the middle of the
            // base. It goes left of the foot when the apex offset is past half the base, otherwise
            // right.
            if (scaledHeight > markSize) {
                float markRight;
                float markLeft;
                float markBottom;
                float markTop;
                if (apexOffset > scaledBase / 2.0) {
                    markRight = (float) leftX + (float) apexOffset;
                    markLeft = markRight - markSize;
                    markBottom = baseY;
                    markTop = markBottom - markSize;
                } else {
                    markLeft = (float) leftX + (float) apexOffset;
                    markBottom = baseY;
                    markTop = markBottom - markSize;
                    markRight = markLeft + markSize;
                }
                canvas.drawRect(markLeft, markTop, markRight, markBottom, getThinPaint());
            }
            // The height label is the unscaled height, placed half a text height right of the foot
            // line at mid-height, and shown only when narrower than the pixel height.
            String label = format.format(heightValue);
            if (getLabelPaint().measureText(label) < scaledHeight) {
                canvas.drawText(label, (float) left.x + (float) apexOffset + getTextHeight() / half,
                        apex.y + (float) scaledHeight / half + getTextHeight() / half,
                        heightSelected ? getHighlightTextPaint() : getLabelPaint());
            }
        }
    }

    /**
     * Solves a general triangle from sides a, b, c and angles alpha, beta, gamma, read from
     * getValue1 to getValue3 and given in degrees. It draws the triangle with side labels and
     * optional height and angle marks. alpha is at the left vertex, beta at the apex and gamma at
     * the right vertex.
     */
    public final void drawAllSides(Canvas canvas, int width, int height) {
        int drawHeight = height - (int) getTextHeight();
        LabeledValue[] values = {getValue1(), getValue2(), getValue3()};
        double sideA = 0.0;
        double gamma = 0.0;
        double beta = 0.0;
        double sideB = 0.0;
        double sideC = 0.0;
        double alpha = 0.0;
        boolean sideASelected = false;
        boolean sideBSelected = false;
        boolean sideCSelected = false;
        boolean alphaSelected = false;
        boolean betaSelected = false;
        boolean gammaSelected = false;
        // Angles are converted from degrees to radians as they are read. Null or unnamed values
        // are skipped, and a repeated name overwrites the earlier value.
        for (LabeledValue value : values) {
            if (value != null && value.getName() != null) {
                String name = value.getName();
                if (Intrinsics.areEqual(name, HELPER.getAlphaKey())) {
                    alpha = HELPER.toRadians(value.getValue());
                    alphaSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, HELPER.getBetaKey())) {
                    beta = HELPER.toRadians(value.getValue());
                    betaSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, HELPER.getGammaKey())) {
                    gamma = HELPER.toRadians(value.getValue());
                    gammaSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, "a")) {
                    sideA = value.getValue();
                    sideASelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, "b")) {
                    sideB = value.getValue();
                    sideBSelected = value.isFlag();
                } else if (Intrinsics.areEqual(name, "c")) {
                    sideC = value.getValue();
                    sideCSelected = value.isFlag();
                }
            }
        }
        double heightValue;
        double apexOffset;
        // All three sides: each angle follows from the law of cosines. For a=5, b=4, c=3 this
        // gives alpha ≈ 36.87°, beta = 90° and gamma ≈ 53.13°, with height 4·sin(alpha) = 2.4 and
        // apex offset 4·cos(alpha) = 3.2.
        if (sideA != 0.0 && sideB != 0.0 && sideC != 0.0) {
            double aSquared = sideA * sideA;
            double bSquared = sideB * sideB;
            double cSquared = sideC * sideC;
            double doubleA = sideA * 2.0;
            alpha = HELPER.arccos((aSquared + bSquared - cSquared) / (doubleA * sideB));
            beta = HELPER.arccos((bSquared + cSquared - aSquared) / (2.0 * sideB * sideC));
            gamma = HELPER.arccos((cSquared + aSquared - bSquared) / (doubleA * sideC));
            heightValue = HELPER.sine(alpha) * sideB;
            apexOffset = HELPER.cosine(alpha) * sideB;
        } else if (beta != 0.0 && gamma != 0.0) {
            alpha = 3.141592653589793 - beta - gamma;
            sideB = HELPER.sine(gamma) * sideA / HELPER.sine(beta);
            sideC = HELPER.sine(alpha) * sideA / HELPER.sine(beta);
            heightValue = HELPER.sine(alpha) * sideB;
            apexOffset = HELPER.cosine(alpha) * sideB;
        } else if (sideA != 0.0 && sideB != 0.0 && alpha != 0.0) {
            double aSquared = sideA * sideA;
            double bSquared = sideB * sideB;
            double doubleA = sideA * 2.0;
            sideC = HELPER.squareRoot(aSquared + bSquared - doubleA * sideB * HELPER.cosine(alpha));
            double cSquared = sideC * sideC;
            beta = HELPER.arccos((bSquared + cSquared - aSquared) / (2.0 * sideB * sideC));
            gamma = HELPER.arccos((cSquared + aSquared - bSquared) / (doubleA * sideC));
            heightValue = HELPER.sine(alpha) * sideB;
            apexOffset = HELPER.cosine(alpha) * sideB;
        } else {
            // With no complete case, the height and offset are zero, so the apex falls on the left
            // vertex while the values read are kept as they are.
            heightValue = 0.0;
            apexOffset = 0.0;
        }
        // Only the sides set the scale. The scaled copies are kept separate so the labels can
        // still print the unscaled sideA, sideB and sideC.
        double max = HELPER.maxOf(sideA, HELPER.maxOf(sideB, sideC));
        double scaledA;
        double scaledB;
        double scaledC;
        double scaledHeight;
        if (max != 0.0) {
            double scale = (double) HELPER.minOfInts(drawHeight, width) / max;
            apexOffset *= scale;
            scaledB = sideB * scale;
            scaledC = sideC * scale;
            scaledA = sideA * scale;
            scaledHeight = heightValue * scale;
        } else {
            scaledHeight = heightValue;
            scaledB = sideB;
            scaledC = sideC;
            scaledA = sideA;
        }
        int centerX = getOriginX() + width / 2;
        int baseY = (int) (getOriginY() + drawHeight / 2 + scaledHeight / 2.0);
        double shift;
        // The left vertex is shifted by half the horizontal extent. For scaled a 400 and offset
        // 256, within the base, it sits 200 pixels left of centre.
        if (apexOffset < 0) {
            shift = (scaledA + apexOffset) / 2.0;
        } else if (apexOffset > scaledA) {
            shift = apexOffset / 2.0;
        } else {
            shift = scaledA / 2.0;
        }
        int leftX = centerX - (int) shift;
        Point left = new Point(leftX, baseY);
        Point right = new Point(left.x + (int) scaledA, left.y);
        int apexShift = (int) apexOffset;
        Point apex = new Point(left.x + apexShift, left.y - (int) scaledHeight);
        GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex, right}, getStrokePaint(), null, 0.0F, 24, null);
        DecimalFormat format = new DecimalFormat("#0.0");
        // Only the first flagged side, checked in the order a, b, c, gets the accent line.
        if (sideASelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, right}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideBSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{left, apex}, getAccentPaint(), null, 0.0F, 24, null);
        } else if (sideCSelected) {
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, right}, getAccentPaint(), null, 0.0F, 24, null);
        }
        // Side labels use the same positions as drawCircumcircle and are drawn only when narrower
        // than the scaled side.
        if (scaledA > 0) {
            String label = "a=" + format.format(sideA);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < scaledA) {
                canvas.drawText(label, left.x + (float) scaledA / 2 - labelWidth / 2, left.y + 2 * getTextHeight(),
                        sideASelected ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (scaledB > 0) {
            String label = "b=" + format.format(sideB);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < scaledB) {
                canvas.drawText(label, left.x + (float) apexOffset / 2 - labelWidth - labelWidth / 2,
                        apex.y + (float) scaledHeight / 2, sideBSelected ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        if (scaledC > 0) {
            String label = "c=" + format.format(sideC);
            float labelWidth = getLabelPaint().measureText(label);
            if (labelWidth < scaledC) {
                int rightX = right.x;
                float labelX = rightX - (rightX - apex.x) / 2;
                canvas.drawText(label, labelX + labelWidth / 2, apex.y + (float) scaledHeight / 2,
                        sideCSelected ? getHighlightTextPaint() : getLabelPaint());
            }
        }
        // The dashed height runs from the apex to the foot below it. It is extended to the nearer
        // base vertex when the foot falls outside the base, as in drawByArea.
        if (showHeights) {
            Point foot = new Point(leftX + apexShift, baseY);
            GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            int footX = foot.x;
            if (footX < left.x) {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot, left}, getDashedPaint(), null, 0.0F, 24, null);
            } else if (footX > right.x) {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot, right}, getDashedPaint(), null, 0.0F, 24, null);
            } else {
                GeometryHelper.drawPolygon$default(HELPER, canvas, new Point[]{apex, foot}, getDashedPaint(), null, 0.0F, 24, null);
            }
            float markSize = getArrowSize();
            // The right-angle square goes on the side of the foot that faces the middle of the
            // base, and only when the height is taller than arrowSize.
            if (scaledHeight > markSize) {
                float markRight;
                float markLeft;
                float markTop;
                float markBottom;
                if (apexOffset > scaledA / 2.0) {
                    markRight = (float) leftX + (float) apexOffset;
                    markLeft = markRight - markSize;
                    markBottom = baseY;
                    markTop = markBottom - markSize;
                } else {
                    markLeft = (float) leftX + (float) apexOffset;
                    markBottom = baseY;
                    markTop = markBottom - markSize;
                    markRight = markLeft + markSize;
                }
                canvas.drawRect(markLeft, markTop, markRight, markBottom, getThinPaint());
            }
            String label = "h=" + format.format(heightValue);
            if (getLabelPaint().measureText(label) < scaledHeight) {
                float labelX = (float) left.x + (float) apexOffset;
                float textHeight = getTextHeight();
                canvas.drawText(label, labelX + textHeight / 2, apex.y + (float) scaledHeight / 2 + getTextHeight() / 2,
                        getLabelPaint());
            }
        }
        // The arc radius is 15% of the shortest scaled side.
        double minSide = HELPER.minOf(scaledA, HELPER.minOf(scaledB, scaledC));
        double arcRadius = minSide * 0.15;
        if (showAngles) {
            // The left arc starts at 360 − alpha and sweeps alpha, the apex arc starts at gamma
            // and sweeps beta, and the right arc starts at −180 and sweeps gamma. Because the
            // three angles add up to 180°, the apex arc ends at 180 − alpha.
            HELPER.drawAngleMark(canvas, left, arcRadius, 360.0 - HELPER.toDegrees(alpha), HELPER.toDegrees(alpha),
                    alphaSelected ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, apex, arcRadius, HELPER.toDegrees(gamma), HELPER.toDegrees(beta),
                    betaSelected ? getAccentPaint() : getThinPaint());
            HELPER.drawAngleMark(canvas, right, arcRadius, -180.0, HELPER.toDegrees(gamma),
                    gammaSelected ? getAccentPaint() : getThinPaint());
            // extra arcs tell unequal angles apart; an equilateral triangle gets none
            if (!HELPER.isEqual(alpha, beta) || !HELPER.isEqual(alpha, gamma) || !HELPER.isEqual(beta, gamma)) {
                // If alpha and beta match (by isEqual) and gamma differs from both, gamma alone
                // gets a second arc, unless its degrees are exactly 90.
                if (HELPER.isEqual(alpha, beta) && !HELPER.isEqual(alpha, gamma) && !HELPER.isEqual(beta, gamma)) {
                    if (HELPER.toDegrees(gamma) != 90.0) {
                        HELPER.drawAngleMark(canvas, right, minSide * 0.125, -180.0, HELPER.toDegrees(gamma),
                                gammaSelected ? getAccentPaint() : getThinPaint());
                    }
                } else if (alpha == beta || alpha == gamma || beta != gamma) {
                    // alpha equal to gamma under exact comparison marks beta as the odd angle, so
                    // beta gets one extra arc unless it is exactly 90°.
                    if (alpha != beta && alpha == gamma && beta != gamma) {
                        if (HELPER.toDegrees(beta) != 90.0) {
                            HELPER.drawAngleMark(canvas, apex, minSide * 0.125, HELPER.toDegrees(gamma),
                                    HELPER.toDegrees(beta), betaSelected ? getAccentPaint() : getThinPaint());
                        }
                    } else if (alpha != beta && alpha != gamma && beta != gamma) {
                        // With all three angles different, beta gets one extra arc and gamma two,
                        // at 12.5% and 17.5% of the shortest side, so each angle has a distinct
                        // number of arcs. Any angle of exactly 90° skips its extras.
                        if (HELPER.toDegrees(beta) != 90.0) {
                            HELPER.drawAngleMark(canvas, apex, minSide * 0.125, HELPER.toDegrees(gamma),
                                    HELPER.toDegrees(beta), betaSelected ? getAccentPaint() : getThinPaint());
                        }
                        if (HELPER.toDegrees(gamma) != 90.0) {
                            HELPER.drawAngleMark(canvas, right, minSide * 0.125, -180.0, HELPER.toDegrees(gamma),
                                    gammaSelected ? getAccentPaint() : getThinPaint());
                            HELPER.drawAngleMark(canvas, right, minSide * 0.175, -180.0, HELPER.toDegrees(gamma),
                                    gammaSelected ? getAccentPaint() : getThinPaint());
                        }
                    }
                } else {
                    // Reached when beta equals gamma exactly and alpha differs from both: beta and
                    // gamma each get one extra arc, unless they are exactly 90°.
                    if (HELPER.toDegrees(beta) != 90.0) {
                        HELPER.drawAngleMark(canvas, apex, minSide * 0.125, HELPER.toDegrees(gamma),
                                HELPER.toDegrees(beta), betaSelected ? getAccentPaint() : getThinPaint());
                    }
                    if (HELPER.toDegrees(gamma) != 90.0) {
                        HELPER.drawAngleMark(canvas, right, minSide * 0.125, -180.0, HELPER.toDegrees(gamma),
                                gammaSelected ? getAccentPaint() : getThinPaint());
                    }
                }
            }
            // Each angle label is placed along the bisector of its own corner, 1.25 arc radii out.
            // The angles are −alpha/2 at the left, gamma + beta/2 at the apex and 180 + gamma/2 at
            // the right, and they are drawn only for positive angles.
            if (alpha > 0) {
                String label = HELPER.getAlphaKey() + "=" + format.format(HELPER.toDegrees(alpha)) + HELPER.getDegreeKey();
                HELPER.drawRotatedLabel(canvas, label, -HELPER.toDegrees(alpha / 2.0), left, arcRadius + arcRadius / 4.0,
                        0.0, 0.0, alphaSelected ? getHighlightTextPaint() : getSmallTextPaint());
            }
            if (beta > 0) {
                String label = HELPER.getBetaKey() + "=" + format.format(HELPER.toDegrees(beta)) + HELPER.getDegreeKey();
                double labelWidth = getSmallTextPaint().measureText(label);
                // The apex label is shifted back by half its width and the right-vertex label by
                // its full width.
                HELPER.drawRotatedLabel(canvas, label, HELPER.toDegrees(gamma) + HELPER.toDegrees(beta) / 2.0, apex,
                        arcRadius + arcRadius / 4.0, -labelWidth / 2.0, 0.0,
                        betaSelected ? getHighlightTextPaint() : getSmallTextPaint());
            }
            if (gamma > 0) {
                String label = HELPER.getGammaKey() + "=" + format.format(HELPER.toDegrees(gamma)) + HELPER.getDegreeKey();
                double labelWidth = getSmallTextPaint().measureText(label);
                HELPER.drawRotatedLabel(canvas, label, 180.0 + HELPER.toDegrees(gamma / 2.0), right,
                        arcRadius + arcRadius / 4.0, -labelWidth, 0.0,
                        gammaSelected ? getHighlightTextPaint() : getSmallTextPaint());
            }
        }
    }
}
