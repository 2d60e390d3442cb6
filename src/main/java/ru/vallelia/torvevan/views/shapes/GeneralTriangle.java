/*
 * Draws a four-sided figure from the view's three labeled values: a horizontal base a, a slanted
 * side b, height h, optional diagonals d_1 and d_2, and the angle alpha. draw reads those values
 * by name and derives the missing lengths and the horizontal offset of the top side from whichever
 * combination is present. It then scales everything to fit and builds four corner points. Finally
 * it draws, in this order, the outline, the dashed height, the diagonals, one accented element,
 * the labels and the angle mark. A value of zero means "not given" throughout.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Point;

import java.text.DecimalFormat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralTriangle extends FigureView {
    public GeneralTriangle(float textSize, float arrowSize) {
        setTextSize(textSize);
        setArrowSize(arrowSize);
        updateTextSizes();
    }

    public final void draw(Canvas canvas, int width, int heightPx) {
        // Two text heights are kept free below the figure because the a label is drawn two text
        // heights under the base.
        int height = heightPx - (int) (2F * getTextHeight());
        double a = 0.0;
        boolean a_flag = false;
        double b = 0.0;
        boolean b_flag = false;
        double h = 0.0;
        boolean h_flag = false;
        double d1 = 0.0;
        boolean d1_flag = false;
        double d2 = 0.0;
        boolean d2_flag = false;
        double alpha = 0.0;
        boolean alpha_flag = false;
        double perimeter = 0.0;
        boolean perimeter_flag = false;
        double two_sides_three_angles = 0.0;
        boolean two_sides_three_angles_flag = false;
        // Each value is matched by name; unknown names are ignored, and a later value with the
        // same name overwrites an earlier one.
        for (LabeledValue lv : CollectionsKt.listOf((new LabeledValue[]{this.getValue1(), this.getValue2(), this.getValue3()}))) {
            if (Intrinsics.areEqual(lv.getName(), "a")) {
                a = lv.getValue();
                a_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "b")) {
                b = lv.getValue();
                b_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "h")) {
                h = lv.getValue();
                h_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "d_1")) {
                d1 = lv.getValue();
                d1_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "d_2")) {
                d2 = lv.getValue();
                d2_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getAlphaKey())) {
                // Angles arrive in degrees and are kept in radians for the trigonometry below.
                alpha = HELPER.toRadians(lv.getValue());
                alpha_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getBetaKey())) {
                double beta = HELPER.toRadians(lv.getValue());
                boolean bool = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getSideKey())) {
                two_sides_three_angles = lv.getValue();
                two_sides_three_angles_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getPerimeterKey())) {
                perimeter = lv.getValue();
                perimeter_flag = lv.isFlag();
            }
        }

        // Horizontal offset of the top side relative to the base
        double _a;
        if (a != 0.0 && h != 0.0 && b == 0.0) {
            // The slant is alpha when given, else 60 degrees: h=3 then gives an offset of about
            // 1.73. With b given, the b and h branch below draws the figure.
            _a = h / HELPER.tangent(alpha != 0.0 ? alpha : Math.PI / 3.0);
        } else if (a != 0.0 && b != 0.0 && alpha != 0.0) {
            HELPER.sine(alpha);
            // Here h is b times sin(alpha), and the offset works out to b times cos(alpha): b=2
            // and alpha of 60 degrees give h of about 1.73 and an offset of 1.
            h = HELPER.sine(alpha) * b;
            _a = h / HELPER.tangent(alpha);
        } else if (a != 0.0 && b != 0.0 && d2 != 0.0) {
            // Law of cosines with d2 opposite alpha: a=4, b=3 and d2=5 give a cosine of
            // (16+9-25)/24=0, so alpha is 90 degrees, h=3 and the offset is about 0.
            alpha = HELPER.arccos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(d2, 2)) / (2 * a * b));
            h = HELPER.sine(alpha) * b;
            _a = h / HELPER.tangent(alpha);
        } else if (a != 0.0 && b != 0.0 && d1 != 0.0) {
            // d1 lies opposite the other angle, so alpha is its supplement; past 90 degrees the
            // tangent of alpha is negative and the offset turns negative, shifting the top side
            // left.
            alpha = Math.PI - HELPER.arccos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(d1, 2)) / (2 * a * b));
            h = HELPER.sine(alpha) * b;
            _a = h / HELPER.tangent(alpha);
        } else if (b != 0.0 && h != 0.0) {
            // b=2 and h=1 give alpha of 30 degrees and an offset of about 1.73.
            alpha = HELPER.arcsin(h / b);
            _a = h / HELPER.tangent(alpha);
        } else if (two_sides_three_angles != 0.0 && perimeter != 0.0 && h != 0.0) {
            // The side value divided by h gives a, and half the perimeter minus a gives b: side
            // 12, perimeter 20 and h 2 give a=6, b=4, alpha of 30 degrees and an offset of about
            // 3.46.
            a = two_sides_three_angles / h;
            b = perimeter * 0.5 - a;
            alpha = HELPER.arcsin(h / b);
            _a = h / HELPER.tangent(alpha);
        } else {
            int left = alpha < 0.0 ? -1 : (alpha == 0.0 ? 0 : 1);
            // With no matching combination the offset is zero, so p2 sits straight above p1.
            _a = 0.0;
        }

        // Scale the figure to fit the drawing area; labels keep the original values
        double maxLen = HELPER.maxValue(a, b, h, d1, d2, (a + _a));
        double scaledA;
        double scaledB;
        double scaledH;
        double scaledD2;
        if (maxLen != 0.0) {
            double k;
            // k maps the longest length onto the value HELPER.minOfInts returns for height and
            // width; if that is 300 and maxLen is 6, k is 50. The zero guard keeps the division
            // defined when nothing was given.
            k = (double) (HELPER.minOfInts(height, width)) / maxLen;
            scaledA = a * k;
            scaledD2 = d2 * k;
            scaledB = b * k;
            scaledH = h * k;
            _a *= k;
        } else {
            scaledD2 = d2;
            scaledA = a;
            scaledB = b;
            scaledH = h;
        }

        // p1 is the lower left corner, placed so the span of a plus the offset is centred
        // horizontally and the height is centred vertically; screen y grows downward, so p2 lies
        // scaledH above it.
        Point p1 = new Point(getOriginX() + width / 2 - ((int) scaledA) / 2 - ((int) _a) / 2,
                (int) (getOriginY() + height / 2 + scaledH / 2.0));
        Point p2 = new Point(p1.x + (int) _a, p1.y - (int) scaledH);
        Point p3 = new Point(p2.x + (int) scaledA, p2.y);
        Point p4 = new Point(p1.x + (int) scaledA, p1.y);
        // base_top is the foot of the height on the base line: under p3 when the offset exceeds
        // the base, otherwise under p2.
        Point base_top;
        if (_a > scaledA)
            base_top = new Point(p1.x + (int) _a + (int) scaledA, p1.y);
        else
            base_top = new Point(p1.x + (int) (_a), p1.y);


        HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getStrokePaint());

        // The dashed height runs from the top corner to its foot; when the foot falls outside the
        // base, the dashes also join the foot to the nearer base corner.
        if (base_top.x > p4.x)
            HELPER.drawPolygon(canvas, new Point[]{p3, base_top, p4}, getDashedPaint());
        else if (p1.x > base_top.x)
            HELPER.drawPolygon(canvas, new Point[]{p2, base_top, p1}, getDashedPaint());
        else
            HELPER.drawPolygon(canvas, new Point[]{p2, base_top}, getDashedPaint());

        // Diagonals are drawn only when their lengths were given.
        if (d1 != 0.0)
            HELPER.drawPolygon(canvas, new Point[]{p1, p3}, getStrokePaint());
        if (d2 != 0.0)
            HELPER.drawPolygon(canvas, new Point[]{p2, p4}, getStrokePaint());

        // Only the first flagged element in this order is accented; the side value flag fills the
        // outline instead.
        if (a_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p4}, getAccentPaint());
        else if (b_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2}, getAccentPaint());
        else if (h_flag) {
            if (base_top.x > p4.x)
                HELPER.drawPolygon(canvas, new Point[]{p3, base_top}, getAccentPaint());
            else
                HELPER.drawPolygon(canvas, new Point[]{p2, base_top}, getAccentPaint());
        } else if (d1_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p3}, getAccentPaint());
        else if (d2_flag)
            HELPER.drawPolygon(canvas, new Point[]{p2, p4}, getAccentPaint());
        else if (perimeter_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getAccentPaint());
        else if (two_sides_three_angles_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getFillPaint());

        String lbl;
        float lw;

        DecimalFormat df1 = new DecimalFormat("#0.0");
        if (scaledA > 0) {

            lbl = "a=" + df1.format(a);
            lw = getLabelPaint().measureText(lbl);
            // Each label is drawn only when its text is narrower than the scaled length it
            // describes.
            if (lw < scaledA) {
                canvas.drawText(lbl, (float) (p1.x) + (float) scaledA / 2.0F - lw / 2.0F,
                        (float) (p1.y) + 2.0F * getTextHeight(), a_flag ? getHighlightTextPaint() : getLabelPaint());
            }
        }

        if (scaledB > 0) {

            lbl = "b=" + df1.format(b);
            lw = getLabelPaint().measureText(lbl);
            if (lw < scaledB) {
                // The b label ends half a label width left of the middle of the slanted side, at
                // mid height.
                canvas.drawText(lbl, (float) (p1.x) + (float) _a / 2.0F - lw - lw / 2.0F,
                        (float) (p2.y) + (float) scaledH / 2.0F, b_flag ? getHighlightTextPaint() : getLabelPaint());
            }
        }

        if (scaledD2 > 0) {
            lbl = "d2=" + df1.format(d2);
            lw = getLabelPaint().measureText(lbl);
            if (lw < scaledD2)
                canvas.drawText(lbl, (float) (p4.x - (p4.x - p2.x) / 2) + lw / 2.0F,
                        (float) (p2.y) + (float) scaledH / 2.0F, d2_flag ? getHighlightTextPaint() : getLabelPaint());
        }

        if (scaledH > 0) {

            lbl = "h=" + df1.format(h);
            lw = getLabelPaint().measureText(lbl);
            // The h label goes right of the height when its foot lies strictly inside the base,
            // otherwise to its left.
            if (lw < scaledH)
                if (base_top.x > p1.x && base_top.x < p4.x) {
                    canvas.drawText(lbl, (float) (base_top.x) + getTextHeight() / 2.0F,
                            (float) (p1.y) - (float) scaledH / 4, h_flag ? getHighlightTextPaint() : getLabelPaint());
                } else
                    canvas.drawText(lbl, (float) (base_top.x) - getTextHeight() / 2.0F - lw,
                            (float) (p1.y) - (float) scaledH / 4, h_flag ? getHighlightTextPaint() : getLabelPaint());
        }


        // The arc radius is 15 percent of the shorter of the two scaled sides: sides of 200 and
        // 150 give 22.5.
        double t_angle_rad = HELPER.minOf(scaledA, scaledB) * 0.15;
        // The mark at p1 is passed 360 minus alpha in degrees as its start and alpha as its sweep;
        // for 60 degrees these are 300 and 60.
        HELPER.drawAngleMark(canvas, p1, t_angle_rad, 360.0 - HELPER.toDegrees(alpha), HELPER.toDegrees(alpha), alpha_flag ? getAccentPaint() : getThinPaint());
        if (alpha > 0) {
            lbl = HELPER.getAlphaKey() + "=" + df1.format(HELPER.toDegrees(alpha)) + HELPER.getDegreeKey();
            // The label is rotated by minus half of alpha and placed a quarter radius beyond the
            // arc.
            HELPER.drawRotatedLabel(canvas, lbl, -HELPER.toDegrees(alpha / 2.0), p1, t_angle_rad + t_angle_rad / 4.0, 0.0, 0.0, alpha_flag ? getHighlightTextPaint() : getSmallTextPaint());
        }

    }
}
