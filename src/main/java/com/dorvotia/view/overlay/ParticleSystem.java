/*
 * Moves a list of particles forward one time step per update call, shrinking each one and removing
 * those that are spent, and provides a shared fill paint with a solid blur. update needs a
 * non-null SlotIds for span, spread divisor, time step and shrink step. A duration or elapsed of 0
 * marks a particle that needs a new duration or a new path. Particles are changed in place and
 * removed through the iterator, so the list must support removal.
 */
package com.dorvotia.view.overlay;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 粒子运动
 * <p>
 * 每个粒子沿一条三阶贝塞尔曲线移动：起点为粒子的初始坐标，
 * 终点和两个控制点都在以前一点为圆心的圆上随机选取。
 * 移动过程中粒子的大小和生命逐步减少，减到0以下时从列表中移除。
 */
public class ParticleSystem {
    private Paint paint;
    private Random random = new Random();

    /**
     * Returns val or -val with equal chance.
     */
    private int randomSigned(int val) {
        return (random.nextBoolean() ? val : -val);
    }

    /**
     * A nonzero shrink gives 0 to val/4-1, otherwise 0 to val-1; for example val 40 with shrink 3
     * gives 0 to 9. nextInt throws if its bound is not positive.
     */
    private int randomRange(int val, int shrink) {
        return (shrink != 0 ? random.nextInt(val / 4) : random.nextInt(val));
    }

    /**
     * The factors are (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3, so t=0 gives startPt and t=1 gives
     * endPt; at t=0.5 the weights are 0.125, 0.375, 0.375, 0.125. Each compound addition truncates
     * the running sum to int.
     */
    private Point bezierPoint(float progress, Point startPt, Point ctrlPt1, Point ctrlPt2, Point endPt) {
        //startPt,endPt为起点和终点，ctrlPt1,ctrlPt2为控制点
        float x1 = progress;
        float y1 = progress;
        float x2 = 1 - progress;
        float y2 = 1 - progress;

        float factor1 = (x2 * x2) * y2;
        float factor2 = (3 * (x2 * x2)) * x1;
        float factor3 = (3 * x2) * (y1 * y1);
        float factor4 = (x1 * y1) * y1;

        Point betaPt1 = new Point((int) (factor1 * startPt.x), (int) (factor1 * startPt.y));
        betaPt1.x += factor2 * ctrlPt1.x;
        betaPt1.y += factor2 * ctrlPt1.y;
        betaPt1.x += factor3 * ctrlPt2.x;
        betaPt1.y += factor3 * ctrlPt2.y;
        betaPt1.x += factor4 * endPt.x;
        betaPt1.y += factor4 * endPt.y;
        return betaPt1;
    }

    /**
     * x is drawn from 0 to radius-1 and y = sqrt(r²-x²), so the point lies on the circle up to int
     * truncation; for example radius 5 and x 3 give y 4. Each axis sign is random, and a radius
     * below 1 is raised to 1 so nextInt gets a positive bound.
     */
    private Point randomPointOnCircle(int cx, int cy, int radius) {
        if (radius <= 0) {
            radius = 1;
        }

        int x = random.nextInt(radius);
        int y = (int) Math.sqrt((radius * radius - x * x));

        Point rc = new Point(cx + randomSigned(x), cy + randomSigned(y));

        return rc;
    }

    public ParticleSystem() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // SOLID draws the shape's inside opaque and blurs only outside its edge.
        paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
    }

    public Paint getPaint() {
        return paint;
    }

    public void update(List<Particle> particleList, SlotIds pset) {
        if (pset == null) {
            return;
        }
        Iterator iterator = particleList.iterator();

        while (iterator.hasNext()) {
            Particle particle = (Particle) iterator.next();

            if (particle.duration == 0) {
                // nextInt(15) is 0 with chance 1/15, which gives the full range; for example span
                // 160 usually gives 1 to 10 and sometimes 1 to 40.
                particle.duration = (1 + randomRange(pset.span / 4, random.nextInt(15)));
            }

            // The end point lies on a circle whose radius is the duration, so longer-lived
            // particles travel farther; the control points lie within span/spreadDivisor of the
            // start and end.
            if (particle.elapsed == 0) {
                int radius = (int) (pset.span / pset.spreadDivisor.getValue());
                particle.startPoint = new Point((int) particle.startX, (int) particle.startY);
                particle.endPoint = randomPointOnCircle(particle.startPoint.x, particle.startPoint.y, (int) particle.duration);

                particle.controlPoint1 = randomPointOnCircle(particle.startPoint.x, particle.startPoint.y, random.nextInt(radius));
                particle.controlPoint2 = randomPointOnCircle(particle.endPoint.x, particle.endPoint.y, random.nextInt(radius));
            }

            particle.elapsed += pset.timeStep.getValue();

            // When elapsed passes duration, t is above 1 here, because the reset below comes after
            // this call.
            Point position = bezierPoint(particle.elapsed / particle.duration, particle.startPoint,
                    particle.controlPoint1, particle.controlPoint2, particle.endPoint);

            // elapsed equal to duration still shrinks; past it, everything is zeroed, and the size
            // check below then removes the particle.
            if (particle.elapsed <= particle.duration) {
                float basedSize = pset.shrinkStep.getValue();
                particle.size -= basedSize;
                particle.life -= basedSize;
            } else if (particle.elapsed >= particle.duration) {
                particle.elapsed = 0;
                particle.duration = 0;
                particle.size = 0;
                particle.life = 0;
            }

            // bounds becomes a square whose side is size truncated to int, placed at the curve
            // point.
            particle.bounds.left = position.x;
            particle.bounds.top = position.y;
            particle.bounds.right = particle.bounds.left + (int) particle.size;
            particle.bounds.bottom = particle.bounds.top + (int) particle.size;

            if (particle.size <= 0 || particle.life <= 0) {
                // Removing through the iterator keeps the loop valid while the list changes.
                iterator.remove();
            }
        }

    }
}
