/*
 * Holds one touch position's x and y, printable as "x, y".
 */
package com.ixbetro.softcard;

class CanvasBallParkPreviewPoint {
    float x_coord_point;
    float y_coord_point;

    @Override
    public String toString(){
        return x_coord_point + ", " + y_coord_point;
    }
}
