package net.ixdavel.pellatia.feedback.map.model;

import android.graphics.Path;

/**
 * One stroke drawn on the feedback image: its path, in image coordinates, and its paint colour.
 */
public class DrawingPath {

    private final Path path;
    private final int color;

    public DrawingPath(Path path, int color) {
        this.path = path;
        this.color = color;
    }

    public Path getPath() {
        return path;
    }

    public int getColor() {
        return color;
    }
}
