/*
 * Builds an outline Path for a rectangle from a ShapeAppearance's four corner treatments and four
 * edge treatments. The first loop asks each corner treatment for its local path and fills two
 * transforms per index. edgeTransforms puts corner i at its bounds corner, rotated a quarter turn
 * per step. cornerTransforms sits at that corner's mapped end point, where the following edge
 * starts. The second loop joins corners and edges in order into path. Edges that need clipping or
 * overlap a corner go into edgePath instead, which is unioned in at the end. Shared scratch fields
 * make an instance unsuited to concurrent calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    public final ShapePath[] edgeBoundaries;
    public final Matrix[] edgeTransforms;
    public final Matrix[] cornerTransforms;
    public final PointF tempPoint;
    public final Path edgePath;
    public final Path boundsPath;
    public final ShapePath tempEdge;
    public final float[] tempPoints;
    public final float[] tempPoints2;
    public final Path cornerPath;
    public final Path intersectPath;
    public final boolean clipPathEnabled;

    public ShapePathBuilder() {
        ShapePath[] shapePathArr = new ShapePath[4];
        this.edgeBoundaries = shapePathArr;
        this.edgeTransforms = new Matrix[4];
        this.cornerTransforms = new Matrix[4];
        this.tempPoint = new PointF();
        this.edgePath = new Path();
        this.boundsPath = new Path();
        this.tempEdge = new ShapePath();
        this.tempPoints = new float[2];
        this.tempPoints2 = new float[2];
        this.cornerPath = new Path();
        this.intersectPath = new Path();
        this.clipPathEnabled = true;
        for (int i = 0; i < 4; i++) {
            shapePathArr[i] = new ShapePath();
            this.edgeTransforms[i] = new Matrix();
            this.cornerTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, AnimationCore animationCore, Path path) {
        path.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path boundsPath = this.boundsPath;
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            // Index order is 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left, which runs
            // clockwise from the top-right.
            CornerSize cornerSize = i != 1 ? i != 2 ? i != 3 ? shapeAppearance.topRightSize : shapeAppearance.topLeftSize : shapeAppearance.bottomLeftSize : shapeAppearance.bottomRightSize;
            CornerTreatment cornerTreatment = i != 1 ? i != 2 ? i != 3 ? shapeAppearance.topRightTreatment : shapeAppearance.topLeftTreatment : shapeAppearance.bottomLeftTreatment : shapeAppearance.bottomRightTreatment;
            ShapePath shapePath = this.edgeBoundaries[i];
            cornerTreatment.getCornerPath(shapePath, interpolation, cornerSize.calculateSize(bounds));
            // Each corner is rotated a further quarter turn around the bounds.
            float rotation = (i + 1) % 4 * 90;
            // Rotations for indices 0 to 3 are 90, 180, 270 and 0 degrees.
            this.edgeTransforms[i].reset();
            PointF cornerPoint = this.tempPoint;
            if (i == 1) {
                cornerPoint.set(bounds.right, bounds.bottom);
            } else if (i == 2) {
                cornerPoint.set(bounds.left, bounds.bottom);
            } else if (i != 3) {
                cornerPoint.set(bounds.right, bounds.top);
            } else {
                cornerPoint.set(bounds.left, bounds.top);
            }
            // Translate followed by preRotate rotates points about the local origin first, then
            // moves them to the corner.
            this.edgeTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y);
            this.edgeTransforms[i].preRotate(rotation);
            float[] points = this.tempPoints;
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            // The mapped local end point of the corner is where the following edge begins;
            // cornerTransforms[i] is anchored there with the same rotation.
            this.edgeTransforms[i].mapPoints(points);
            Matrix cornerTransform = this.cornerTransforms[i];
            cornerTransform.reset();
            cornerTransform.setTranslate(points[0], points[1]);
            cornerTransform.preRotate(rotation);
        }
        for (int i = 0; i < 4; i++) {
            ShapePath shapePath = this.edgeBoundaries[i];
            float[] points = this.tempPoints;
            points[0] = shapePath.startX;
            points[1] = shapePath.startY;
            this.edgeTransforms[i].mapPoints(points);
            // The first corner's start opens the contour; each later one draws a straight line
            // from the previous edge's end.
            if (i == 0) {
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }
            shapePath.applyToPath(this.edgeTransforms[i], path);
            // With animation state present, flag i is cleared and a snapshot is stored. The
            // snapshot holds a copy of the corner operations and of the transform, so reuse of the
            // scratch matrices cannot alter it.
            if (animationCore != null) {
                Matrix transform = this.edgeTransforms[i];
                ShapeState shapeState = (ShapeState) animationCore.state;
                shapeState.validFlags.set(i, false);
                PathSegment[] cornerPaths = shapeState.cornerPaths;
                shapePath.setStartAngle(shapePath.startAngle);
                cornerPaths[i] = new PathSnapshot(new ArrayList(shapePath.operations), new Matrix(transform));
            }
            int nextIndex = (i + 1) % 4;
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            this.edgeTransforms[i].mapPoints(points);
            ShapePath nextShapePath = this.edgeBoundaries[nextIndex];
            float[] nextPoints = this.tempPoints2;
            nextPoints[0] = nextShapePath.startX;
            nextPoints[1] = nextShapePath.startY;
            this.edgeTransforms[nextIndex].mapPoints(nextPoints);
            // Edge length is the distance from this corner's end to the next corner's start, less
            // 0.001 and floored at 0. Points 100 apart give 99.999, and touching corners give 0.
            float edgeLength = Math.max(((float) Math.hypot(points[0] - nextPoints[0], points[1] - nextPoints[1])) - 0.001f, 0.0f);
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            this.edgeTransforms[i].mapPoints(points);
            // For the bottom and top edges (indices 1 and 3) this is the horizontal distance to
            // the bounds centre; for the right and left edges it is the vertical one.
            float centerDistance = (i == 1 || i == 3) ? Math.abs(bounds.centerX() - points[0]) : Math.abs(bounds.centerY() - points[1]);
            ShapePath tempEdge = this.tempEdge;
            // Each edge is generated in a local frame that starts at the origin heading 270
            // degrees, then is placed by cornerTransforms[i].
            tempEdge.reset(0.0f, 0.0f, 270.0f, 0.0f);
            EdgeTreatment edgeTreatment = i != 1 ? i != 2 ? i != 3 ? shapeAppearance.rightEdge : shapeAppearance.topEdge : shapeAppearance.leftEdge : shapeAppearance.bottomEdge;
            edgeTreatment.getEdgePath(edgeLength, centerDistance, interpolation, tempEdge);
            Path cornerPath = this.cornerPath;
            cornerPath.reset();
            tempEdge.applyToPath(this.cornerTransforms[i], cornerPath);
            if (this.clipPathEnabled && (edgeTreatment.isClipRequired() || overlapsEdge(cornerPath, i) || overlapsEdge(cornerPath, nextIndex))) {
                // Edges that overlap a corner are collected separately and merged at the end.
                cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
                // The edge's mapped start opens a separate contour in edgePath, so the main
                // contour is not joined to it.
                points[0] = tempEdge.startX;
                points[1] = tempEdge.startY;
                this.cornerTransforms[i].mapPoints(points);
                edgePath.moveTo(points[0], points[1]);
                tempEdge.applyToPath(this.cornerTransforms[i], edgePath);
            } else {
                // Edges that need no clipping simply continue the main contour.
                tempEdge.applyToPath(this.cornerTransforms[i], path);
            }
            if (animationCore != null) {
                Matrix transform = this.cornerTransforms[i];
                ShapeState shapeState = (ShapeState) animationCore.state;
                // Edge snapshots use flags 4 to 7, so they stay apart from the corner flags 0 to
                // 3.
                shapeState.validFlags.set(i + 4, false);
                PathSegment[] edgePaths = shapeState.edgePaths;
                tempEdge.setStartAngle(tempEdge.startAngle);
                edgePaths[i] = new PathSnapshot(new ArrayList(tempEdge.operations), new Matrix(transform));
            }
        }
        path.close();
        edgePath.close();
        // The union runs only when at least one edge was diverted into edgePath.
        if (edgePath.isEmpty()) {
            return;
        }
        path.op(edgePath, Path.Op.UNION);
    }

    /**
     * Maps corner i into intersectPath and intersects it into the given path in place, so that
     * path is changed. Returns true when the bounds of the intersection are non-empty.
     */
    public final boolean overlapsEdge(Path path, int i) {
        Path edgeBoundaryPath = this.intersectPath;
        edgeBoundaryPath.reset();
        this.edgeBoundaries[i].applyToPath(this.edgeTransforms[i], edgeBoundaryPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        edgeBoundaryPath.computeBounds(rectF, true);
        path.op(edgeBoundaryPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }
}
