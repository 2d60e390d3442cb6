/*
 * Draws a rectangle with vertical side a, horizontal side b, diagonal d and the angle alpha
 * between the diagonals, from the view's two labeled values. draw reads the values by name,
 * derives the missing ones from whichever pair is present, and scales all lengths to fit. It then
 * builds the four corners and the centre point. It draws the fill, outline, diagonals, one accent,
 * the labels, a right-angle square at p1 and the angle mark at the centre. Zero stands for a value
 * that was not given.
 */
package ru.vallelia.torvevan.views.shapes;

import android.graphics.Canvas;
import android.graphics.Point;
import android.text.TextPaint;

import java.text.DecimalFormat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RightTriangle extends FigureView {
    public RightTriangle(float textSize, float arrowSize) {
        setTextSize(textSize);
        setArrowSize(arrowSize);
        updateTextSizes();
    }

    public final void draw(Canvas canvas, int width, int canvHeight) {
        // Two text heights are reserved for the b label drawn below the base.
        int height = canvHeight - (int) (2F * getTextHeight());
        double a = 0.0;
        boolean a_flag = false;
        double b = 0.0;
        boolean b_flag = false;
        double d = 0.0;
        boolean d_flag = false;
        double two_sides = 0.0;
        double perimeter = 0.0;
        double alpha = 0.0;
        boolean two_sides_flag = false;
        boolean perimeter_flag = false;
        boolean alpha_flag = false;

        // Values are matched by name; unknown names are skipped, and a repeated name keeps the
        // last value.
        for (LabeledValue lv : CollectionsKt.listOf((new LabeledValue[]{this.getValue1(), this.getValue2()}))) {
            if (Intrinsics.areEqual(lv.getName(), "a")) {
                a = lv.getValue();
                a_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "b")) {
                b = lv.getValue();
                b_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), "d")) {
                d = lv.getValue();
                d_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getAlphaKey())) {
                alpha = HELPER.toRadians(lv.getValue());
                alpha_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getSideKey())) {
                two_sides = lv.getValue();
                two_sides_flag = lv.isFlag();
            } else if (Intrinsics.areEqual(lv.getName(), HELPER.getPerimeterKey())) {
                perimeter = lv.getValue();
                perimeter_flag = lv.isFlag();
            }
        }


        if (a != 0.0 && b != 0.0) {
            d = HELPER.squareRoot(Math.pow(a, 2) + Math.pow(b, 2));
            // alpha is twice the angle between the diagonal and side b: a=3 and b=4 give d=5 and
            // twice arccos(0.8), about 73.74 degrees.
            alpha = 2 * HELPER.arccos(b / HELPER.squareRoot(Math.pow(a, 2) + Math.pow(b, 2)));
        } else if (a != 0.0 && d != 0.0) {
            // a=3 and d=5 give b=4 by Pythagoras.
            b = HELPER.squareRoot(Math.pow(d, 2) - Math.pow(a, 2));
            alpha = 2 * HELPER.arccos(b / HELPER.squareRoot(Math.pow(a, 2) + Math.pow(b, 2)));
        } else if (b != 0.0 && d != 0.0) {
            a = HELPER.squareRoot(Math.pow(d, 2) - Math.pow(b, 2));
            alpha = 2 * HELPER.arccos(b / d);
        } else if (d != 0.0) {
            Math.pow(d, 2);
            HELPER.sine(alpha);
            // With only d given, alpha splits it into the two sides; when alpha is zero, a is 0
            // and b equals d.
            a = HELPER.sine(alpha / 2) * d;
            b = d * HELPER.cosine(alpha / 2);
        } else if (a != 0.0 && alpha != 0.0) {
            // Half of alpha is the angle at the centre facing side a: a=3 and alpha of 73.74
            // degrees give b=3/0.75=4 and d=3/0.6=5.
            b = a / HELPER.tangent(alpha / 2);
            d = a / HELPER.sine(alpha / 2);
        } else if (b != 0.0 && alpha != 0.0) {
            a = HELPER.tangent(alpha / 2) * b;
            d = b / HELPER.cosine(alpha / 2);
            Math.pow(a, 2);
            Math.pow(b, 2);
            HELPER.sine(alpha / 2);
        } else if (two_sides != 0.0 && perimeter != 0.0) {
            // The side value is used as the product of a and b, and half the perimeter as their
            // sum, so a and b are the smaller and larger roots of a quadratic. Perimeter 14 and
            // product 12 give roots (7-1)/2=3 and (7+1)/2=4, then d=5 and an alpha whose sine is
            // 24/25.
            a = (perimeter * 0.5 - HELPER.squareRoot(Math.pow(perimeter, 2) * 0.25 - 4 * two_sides)) * 0.5;
            b = (perimeter * 0.5 + HELPER.squareRoot(Math.pow(perimeter, 2) * 0.25 - 4 * two_sides)) * 0.5;
            d = HELPER.squareRoot(Math.pow(a, 2) + Math.pow(b, 2));
            alpha = HELPER.arcsin(2 * two_sides / Math.pow(d, 2));
        }

        // Scale the figure to fit the drawing area; labels keep the original values
        double maxLen = HELPER.maxOf(HELPER.maxOf(a, b), d);
        double scaledA;
        double scaledB;
        double scaledD;
        if (maxLen != 0.0) {
            // k maps the longest of a, b and d onto the value HELPER.minOfInts returns for height
            // and width; the guard keeps the division defined when all three are zero.
            double k = (double) (HELPER.minOfInts(height, width)) / maxLen;
            scaledB = b * k;
            scaledA = a * k;
            scaledD = k * d;
        } else {
            scaledA = a;
            scaledD = d;
            scaledB = b;
        }


        // p1 is the lower left corner, placed so the rectangle is centred; y grows downward, so p2
        // lies scaledA above p1.
        Point p1 = new Point(getOriginX() + width / 2 - (int) scaledB / 2,
                (int) (getOriginY() + height / 2 + scaledA / 2.0));
        Point p2 = new Point(p1.x, p1.y - (int) scaledA);
        Point p3 = new Point(p2.x + (int) scaledB, p2.y);
        Point p4 = new Point(p1.x + (int) scaledB, p1.y);
        // angle_pos is the centre of the rectangle, where the two diagonals cross.
        Point angle_pos = new Point(p1.x + (int) scaledB / 2, p1.y - (int) scaledA / 2);


        // The fill is painted before the outline so the stroke stays visible over it.
        if (two_sides_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getFillPaint());

        HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getStrokePaint());

        // The p2 to p4 diagonal is the solid d; the other diagonal is dashed.
        HELPER.drawPolygon(canvas, new Point[]{p2, p4}, getStrokePaint());
        HELPER.drawPolygon(canvas, new Point[]{p1, p3}, getDashedPaint());
        // Only the first flag set in this order gets the accent.
        if (a_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2}, getAccentPaint());
        else if (b_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p4}, getAccentPaint());
        else if (d_flag)
            HELPER.drawPolygon(canvas, new Point[]{p2, p4}, getAccentPaint());
        else if (perimeter_flag)
            HELPER.drawPolygon(canvas, new Point[]{p1, p2, p3, p4}, getAccentPaint());

        String lbl;
        float lw;

        DecimalFormat df1 = new DecimalFormat("#0.0");
        if (scaledA > 0) {

            lbl = "a=" + df1.format(a);
            lw = getLabelPaint().measureText(lbl);
            // Labels appear only when their text is narrower than the scaled length; the a label
            // sits left of side a, one text height away.
            if (lw < scaledA)
                canvas.drawText(lbl, (float) (p1.x) - lw - getTextHeight(),
                        (float) (p2.y) + (float) scaledA / 2.0F, a_flag ? getHighlightTextPaint() : getLabelPaint());
        }

        if (scaledB > 0) {

            lbl = "b=" + df1.format(b);
            lw = getLabelPaint().measureText(lbl);
            if (lw < scaledB) {
                canvas.drawText(lbl, (float) (p1.x) + (float) scaledB / 2.0F - lw / 2.0F,
                        (float) (p1.y) + 2.0F * getTextHeight(), b_flag ? getHighlightTextPaint() : getLabelPaint());
            }
        }

        if (scaledD > 0) {

            lbl = "d=" + df1.format(d);
            lw = getLabelPaint().measureText(lbl);
            if (lw < scaledD) {
                canvas.drawText(lbl, (float) (p1.x) + (float) scaledB / 2.0F + getTextHeight(),
                        (float) (p1.y) - (float) scaledA / 2.0F, d_flag ? getHighlightTextPaint() : getLabelPaint());
            }
        }

        // The right-angle square has the arrow size as its side and is drawn only when both sides
        // are longer than it.
        float square_line = getArrowSize();
        if (scaledB > square_line && scaledA > square_line)
            canvas.drawRect(p1.x, p1.y - square_line,
                    p1.x + square_line, p1.y,
                    getThinPaint());

        // The radius is 15 percent of the shorter scaled side.
        double t_angle_rad = HELPER.minOf(scaledA, scaledB) * 0.15;
        // The arc starts at 180 minus half of alpha and sweeps alpha, so it is centred on 180
        // degrees; alpha of 73.74 degrees starts near 143.13.
        HELPER.drawAngleMark(canvas, angle_pos, t_angle_rad, 180.0 - HELPER.toDegrees(alpha) / 2, HELPER.toDegrees(alpha),
                alpha_flag ? getAccentPaint() : getThinPaint());

        if (alpha > 0) {
            lbl = HELPER.getAlphaKey() + "=" + df1.format(HELPER.toDegrees(alpha)) + HELPER.getDegreeKey();
            TextPaint p = alpha_flag ? getHighlightTextPaint() : getSmallTextPaint();
            lw = p.measureText(lbl);
            // The label is turned to 180 minus a quarter of alpha and given its own width,
            // negated, as an offset.
            HELPER.drawRotatedLabel(canvas, lbl, 180.0 - HELPER.toDegrees(alpha / 4), angle_pos, t_angle_rad + t_angle_rad / 4, -lw, 0.0, p);
        }
    }
}
