/*
 * Holds the mutable state of one particle, which ParticleSystem.update reads and changes in place
 * each step: its cubic Bézier path points, progress, shrinking size and life.
 */
package com.dorvotia.view.overlay;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class Particle {
    //粒子的大小
    float size;
    // 粒子的坐标信息
    Rect bounds = new Rect();
    //定义粒子的绘制类
    Paint paint;
    //当粒子active之后，他一直在运动状态，
    //用来标示时间流逝，值越大，粒子越靠近它的目标地点，
    //当这个值比持续时间大的时候，就表示bounds之间的移动结束
    float elapsed;
    //一个粒子耗时多久从起点到达另外一个地点。这个值初始化的时候是随机的
    float duration;
    /**
     * Decreased together with size each step; at 0 or below the particle is removed.
     */
    float life;
    //起点
    Point startPoint;
    //随机确定的终点
    Point endPoint;
    //随机确定的控制点
    Point controlPoint1;
    Point controlPoint2;
    /**
     * Copied into startPoint whenever a new path is built.
     */
    float startX;
    float startY;
}
