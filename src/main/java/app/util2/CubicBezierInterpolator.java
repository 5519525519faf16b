/*
 * Maps animation progress through a cubic Bezier curve from (0,0) to (1,1). getInterpolation first
 * solves for the curve parameter whose x equals the input, then returns the curve's y at that
 * parameter. The shared OVERSHOOT instance is built once in the static block; its second control
 * point has y 2.86, so outputs rise above 1 before ending at 1.
 */
package app.util2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {

  public static final CubicBezierInterpolator OVERSHOOT;

  static {
    final PointF CUSTOM_CUBIC_BEZIER_INTERPOLATION_P1 = new PointF((float) 0.13, (float) 1.02);
    final PointF CUSTOM_CUBIC_BEZIER_INTERPOLATION_P2 = new PointF((float) 0.75, (float) 2.86);
    final CubicBezierInterpolator interpolator = new CubicBezierInterpolator();
    interpolator.coefC = new PointF();
    interpolator.coefB = new PointF();
    interpolator.coefA = new PointF();
    // Only x is range-checked; y is unbounded, which is what lets the curve overshoot.
    if (CUSTOM_CUBIC_BEZIER_INTERPOLATION_P1.x < 0.0f || CUSTOM_CUBIC_BEZIER_INTERPOLATION_P1.x > 1.0f) {
      throw new IllegalArgumentException("startX value must be in the range [0, 1]");
    }
    if (CUSTOM_CUBIC_BEZIER_INTERPOLATION_P2.x < 0.0f || CUSTOM_CUBIC_BEZIER_INTERPOLATION_P2.x > 1.0f) {
      throw new IllegalArgumentException("endX value must be in the range [0, 1]");
    }
    interpolator.controlPoint1 = CUSTOM_CUBIC_BEZIER_INTERPOLATION_P1;
    interpolator.controlPoint2 = CUSTOM_CUBIC_BEZIER_INTERPOLATION_P2;
    OVERSHOOT = interpolator;
  }

  public PointF controlPoint1;
  public PointF controlPoint2;
  public PointF coefA;
  public PointF coefB;
  public PointF coefC;

  @Override
  public final float getInterpolation(final float t) {
    float t2 = t;
    // Newton iterations to find the curve parameter for the given x
    for (int i = 1; i < 14; ++i) {
      this.coefA.x = 3.0f * this.controlPoint1.x;
      this.coefB.x = 3.0f * (this.controlPoint2.x - this.controlPoint1.x) - this.coefA.x;
      this.coefC.x = 1.0f - this.coefA.x - this.coefB.x;
      final float x2 = ((this.coefC.x * t2 + this.coefB.x) * t2 + this.coefA.x) * t2 - t;
      if (Math.abs(x2) < 0.001) {
        break;
      }
      t2 -= x2 / ((this.coefC.x * 3.0f * t2 + this.coefB.x * 2.0f) * t2 + this.coefA.x);
    }
    this.coefA.y = 3.0f * this.controlPoint1.y;
    this.coefB.y = 3.0f * (this.controlPoint2.y - this.controlPoint1.y) - this.coefA.y;
    // For OVERSHOOT the y coefficients are a=3.06, b=2.46 and c=-4.52; they sum to 1, so t2=1
    // gives exactly 1.
    this.coefC.y = 1.0f - this.coefA.y - this.coefB.y;
    return ((this.coefC.y * t2 + this.coefB.y) * t2 + this.coefA.y) * t2;
  }
}
