/*
 * Precomputes a decay (fling) animation over a vector of float components. The constructor
 * converts the start value to a vector and uses the fling calculator held by the decay spec to
 * derive three things: each component's resting position, the overall duration, and the converted
 * final value. valueAt and vectorAt answer queries by elapsed nanoseconds. Within durationNanos
 * they compute per-component positions or velocities; after it they return the stored final value
 * or last vector. Scratch vectors for targets, velocities and values live in the holder, are
 * created from the start vector's shape on first use, and are reused afterwards.
 */
package unnamed;

public final class AnimatedVectorSeries implements Animated {

    public final AnimationType config;
    public final Object key;
    public final ProviderState holder;
    public final FloatVector startVector;
    public final FloatVector initialVelocity;
    public final FloatVector lastVector;
    public final long durationNanos;
    public final Object finalValue;

    public AnimatedVectorSeries(DecayAnimationSpec animationSpec, AnimationType animationType, Object obj, FloatVector floatVector) {
        this.holder = new ProviderState(animationSpec.decaySpec);
        this.config = animationType;
        this.key = obj;
        // Converts the key into its float-vector form through the type's toVector function; every
        // scratch vector below takes this vector's shape.
        this.startVector = (FloatVector) ((Painter) animationType.toVector).invoke(obj);
        this.initialVelocity = CornerRadius.copy(floatVector);
        Painter painter = (Painter) animationType.fromVector;

        // Resting position of each component for the given start velocity.
        FloatVector targetVector = (FloatVector) this.holder.targetVector;
        if (targetVector == null) {
            targetVector = this.startVector.newVector();
            this.holder.targetVector = targetVector;
        }
        int size = targetVector.size();
        for (int i = 0; i < size; i++) {
            DecaySpec spec = (DecaySpec) this.holder.spec;
            float start = this.startVector.get(i);
            float velocity = floatVector.get(i);
            FlingCalculator calculator = (FlingCalculator) spec.calculator;
            double deceleration = calculator.splineDeceleration(velocity);
            double scale = calculator.friction * calculator.physicalCoefficient;
            float distance = (float) (Math.exp(1.7362676463664735 * deceleration) * scale);
            // The target is the start plus the fling distance in the velocity's direction: a
            // negative velocity ends below the start, and zero velocity stays at the start because
            // signum returns 0.
            targetVector.set(i, Math.signum(velocity) * distance + start);
        }
        this.finalValue = painter.invoke(targetVector);

        // The longest component fling decides the duration, in nanoseconds.
        FloatVector velocityVector = (FloatVector) this.holder.velocityVector;
        if (velocityVector == null) {
            velocityVector = this.startVector.newVector();
            this.holder.velocityVector = velocityVector;
        }
        int count = velocityVector.size();
        long duration = 0L;
        for (int i = 0; i < count; i++) {
            DecaySpec spec = (DecaySpec) this.holder.spec;
            float velocity = floatVector.get(i);
            // Each component's duration is truncated to whole milliseconds before being scaled to
            // nanoseconds, and the largest is kept; with no components the duration stays 0.
            duration = Math.max(duration, (long) (Math.exp(((FlingCalculator) spec.calculator).splineDeceleration(velocity) / 1.3582017421722412) * 1000.0) * 1000000L);
        }
        this.durationNanos = duration;

        // The velocity at the very end of the animation, which vectorAt returns for any time past
        // durationNanos.
        this.lastVector = CornerRadius.copy(this.holder.velocityAt(this.durationNanos, this.startVector, floatVector));
        int lastSize = this.lastVector.size();
        for (int i = 0; i < lastSize; i++) {
            FloatVector lastVector = this.lastVector;
            float value = lastVector.get(i);
            lastVector.set(i, MathUtils.coerceIn(value, -0.0F, 0.0F));
        }
    }

    @Override
    public Object valueAt(long j) {
        // Past the end, the stored final value is returned without recomputing anything.
        if (!isBeyondDuration(j)) {
            Painter painter = (Painter) this.config.fromVector;
            ProviderState holder = this.holder;
            FloatVector valueVector = (FloatVector) holder.valueVector;
            FloatVector start = this.startVector;
            if (valueVector == null) {
                valueVector = start.newVector();
                holder.valueVector = valueVector;
            }
            int size = valueVector.size();
            for (int i = 0; i < size; i++) {
                DecaySpec spec = (DecaySpec) holder.spec;
                float startValue = start.get(i);
                float velocity = this.initialVelocity.get(i);
                // Nanoseconds become whole milliseconds to match the millisecond fling duration;
                // e.g. 250,000,000 ns gives 250 ms, and a 500 ms fling then gives fraction 0.5.
                long millis = j / 1000000L;
                FlingInfo info = ((FlingCalculator) spec.calculator).flingInfo(velocity);
                long duration = info.duration;
                // A non-positive fling duration counts as finished (fraction 1), which avoids
                // dividing by zero.
                float fraction = duration > 0L ? (float) millis / duration : 1.0F;
                float distance = info.distance;
                valueVector.set(i, Math.signum(info.initialVelocity) * distance * FlingSpline.deceleration(fraction).distanceCoefficient + startValue);
            }
            return painter.invoke(valueVector);
        }
        return getFinalValue();
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public long getDurationNanos() {
        return this.durationNanos;
    }

    @Override
    public FloatVector vectorAt(long j) {
        if (!isBeyondDuration(j)) {
            // Within the duration the velocity is recomputed from the start vector and initial
            // velocity for the exact time.
            return this.holder.velocityAt(j, this.startVector, this.initialVelocity);
        }
        return this.lastVector;
    }

    @Override
    public AnimationType getConfig() {
        return this.config;
    }

    @Override
    public Object getFinalValue() {
        return this.finalValue;
    }
}
