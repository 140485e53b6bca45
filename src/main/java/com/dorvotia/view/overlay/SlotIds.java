/*
 * What one ParticleSystem step reads: the span the particles spread over, the divisor of that
 * span for their control points, the time step and the shrink step (expressions).
 */
package com.dorvotia.view.overlay;

import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;

public class SlotIds {
    public int span;
    public ValueExpression spreadDivisor, timeStep, shrinkStep;

    public SlotIds(AppHost host, int span, String spreadDivisor, String timeStep, String shrinkStep) {
        this.span = span;
        this.spreadDivisor = new ValueExpression(host, "spreadDivisor", spreadDivisor, 1, null, false);
        this.timeStep = new ValueExpression(host, "timeStep", timeStep, 1, null, false);
        this.shrinkStep = new ValueExpression(host, "shrinkStep", shrinkStep, 1, null, false);
    }
}
