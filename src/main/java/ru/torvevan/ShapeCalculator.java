/*
 * Holds the description of one shape, read through plain getters, and derives an identifier for it
 * from its drawable id and formula texts.
 */
package ru.torvevan;

import ru.vallelia.torvevan.GeometryFormula;

public final class ShapeCalculator {
    private int mShapeType;
    private final String[] mVariableNames = new String[0];
    private GeometryFormula[] mGeometryFormula;
    private String mDrawableIdString;
    private boolean mIsPro;
    private String mWikiName;

    /**
     * Joins the drawable id, taken as empty when null, with every formula string in array order
     * and hashes the text with AppUtils.md5Hex; for drawable "d" and formulas "a" and "b" the
     * hashed text is "dab". When both parts are empty, it returns null instead of a hash.
     */
    public final String computeUniqId() {
        String drawableId = this.mDrawableIdString;
        if (drawableId == null) {
            drawableId = "";
        }

        String id = drawableId;
        GeometryFormula[] formulas = this.mGeometryFormula;
        if (formulas != null) {
            int count = formulas.length;

            for (int index = 0; index < count; ++index) {
                id = id + formulas[index].getFormulaString();
            }
        }

        boolean empty = id.length() == 0;
        if (empty) {
            return null;
        } else {
            return AppUtils.INSTANCE.md5Hex(id);
        }
    }

    public final int getInputCount() {
        return this.mVariableNames.length;
    }

    public final int getMShapeType() {
        return mShapeType;
    }

    public final String[] getMVariableNames() {
        return mVariableNames;
    }

    public final GeometryFormula[] getMGeometryFormula() {
        return mGeometryFormula;
    }

    public final String getMDrawableIdString() {
        return mDrawableIdString;
    }

    public final boolean getMIsPro() {
        return mIsPro;
    }

    public final String getMWikiName() {
        return mWikiName;
    }
}
