/*
 * Mutable pair of x and y scale factors whose setters return this, so updates can be chained.
 */
package net.ixdavel.pellatia.feedback.map.model;

public class ScaleFactors {

    private float mX;
    private float mY;

    public ScaleFactors(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getYFactor() {
        return mY;
    }

    public ScaleFactors setYFactor(float y) {
        mY = y;
        return this;
    }

    public float getXFactor() {
        return mX;
    }

    public ScaleFactors setXFactor(float x) {
        mX = x;
        return this;
    }
}
