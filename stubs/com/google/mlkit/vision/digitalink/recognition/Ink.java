/* Stand-in for ML Kit's Ink (ML Kit is not served): the strokes handed to a recognizer. */
package com.google.mlkit.vision.digitalink.recognition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds strokes and points that nothing here reads back, unlike ML Kit, whose Ink, Stroke and
 * Point expose getStrokes, getPoints and coordinate getters.
 */
public class Ink {
    private final List<Stroke> strokes;

    private Ink(List<Stroke> strokes) {
        this.strokes = strokes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Stroke> strokes = new ArrayList<>();

        public Builder addStroke(Stroke stroke) {
            strokes.add(stroke);
            return this;
        }

        public Ink build() {
            return new Ink(new ArrayList<>(strokes));
        }
    }

    public static class Stroke {
        private final List<Point> points;

        private Stroke(List<Point> points) {
            this.points = points;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final List<Point> points = new ArrayList<>();

            public Builder addPoint(Point point) {
                points.add(point);
                return this;
            }

            public Stroke build() {
                return new Stroke(new ArrayList<>(points));
            }
        }
    }

    public static class Point {
        private final float x;
        private final float y;
        private final long timestamp;

        private Point(float x, float y, long timestamp) {
            this.x = x;
            this.y = y;
            this.timestamp = timestamp;
        }

        public static Point create(float x, float y, long timestamp) {
            return new Point(x, y, timestamp);
        }
    }
}
