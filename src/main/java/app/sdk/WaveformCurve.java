/*
 * Produces periodic waveform values whose phase advances by the integral of a piecewise-linear
 * rate curve. addPoint inserts points in sorted order and resets the integral, so normalize must
 * run after the last addPoint and before computeValue or computeDerivative. computeValue shapes
 * freq plus that integral according to waveType, and computeDerivative gives its slope.
 */
package app.sdk;

import java.util.Arrays;

import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;

public class WaveformCurve {
    double [] positions;     // monotonically increasing.
    float  [] amplitudes;
    /**
     * Holds the running trapezoid area up to each position; normalize writes it and
     * interpolateIntegral reads it.
     */
    double    [] cumulative;
    double twoPi = Math.PI * 2.0;
    int waveType;
    String waveName;
    MonotonicCurveFit waveform;
    private boolean normalized = false;

    public WaveformCurve() {
        amplitudes = new float[0];
        cumulative = null;
        positions = new double[0];
    }

    /**
     * Keeps positions sorted. With [0, 1], adding 0.5 finds insertion index 1, grows both arrays
     * to 3 and shifts the tail right, giving [0, 0.5, 1]. An equal position goes before the
     * existing one.
     */
    public void addPoint(double p, float a) {
        int N = amplitudes.length + 1;

        int index = Arrays.binarySearch(positions, p);
        if (index < 0) {
            index = -index - 1;
        }

        positions = Arrays.copyOf(positions, N);
        amplitudes = Arrays.copyOf(amplitudes, N);
        cumulative = new double[N];

        System.arraycopy(positions, index, positions, index + 1, N - index - 1);
        System.arraycopy(amplitudes, index, amplitudes, index + 1, N - index - 1);
        positions [index] = p;
        amplitudes [index] = a;
        normalized = false;
    }

    /**
     * Linearly interpolates between the bracketing points after pulling x just inside 0..1. With
     * positions [0, 1] and amplitudes [1, 3], x = 0.25 gives 1.5. The stored points must bracket
     * x.
     */
    double interpolate(double x) {
        if (x <= 0) {
            x = 0.00001;
        } else if (x >= 1.0) {
            x = 0.999999;
        }
        int index = Arrays.binarySearch(positions, x);

        if (index > 0) {
            return 0;
        } else if (index == 0) {
            return (0);
        }

        index = -index - 1;

        float  v1 = amplitudes[index];
        float  v0 = amplitudes[index - 1];

        double  pos1 = positions[index];
        double  pos0 = positions[index - 1];
        double  slope = (v1 - v0) / (pos1 - pos0);
        double  y_intercept = v0 - (slope * pos0);
        double result = slope * x + y_intercept;

        return result;
    }

    double interpolateIntegral(double x) {
        if (x < 0) x = 0;
        else if (x > 1) x = 1;
        int index = Arrays.binarySearch(positions, x);
        if (index > 0) {
            return 1;
        } else if (index == 0) {
            return (0);
        }

        index = -index - 1;

        float  v1 = amplitudes[index];
        float  v0 = amplitudes[index - 1];

        double  pos1 = positions[index];
        double  pos0 = positions[index - 1];
        double  slope = (v1 - v0) / (pos1 - pos0);
        double  y_intercept = v0 - (slope * pos0);
        // Adds the exact area under the segment's line from pos0 to x. After normalize, positions
        // [0, 1], amplitudes [2, 2] and x = 0.5 give 0 + 2 × 0.5 = 1.
        double result = cumulative[index - 1] + (y_intercept) * (x - pos0) + slope * (x * x - pos0 * pos0) / 2;

        return result;
    }

    public double computeDerivative(double time, double freq, double offset) {
        double ramp = freq + interpolateIntegral(time);
        // density is the phase's rate of change plus offset. The default case is therefore the
        // derivative of sin(2π·ramp), scaled by that rate.
        double density = interpolate(time) + offset;

        double v = 0;
        switch (waveType) {
            case 1:
                v = 0;
                break;

            case 2:
                v = 4 * density * Math.signum((4 * ramp + 3) % 4 - 2);
                break;

            case 3:
                v = density * 2;
                break;
            case 4:
                v = -density * 2;
                break;
            case 5:
                v = -density * twoPi * Math.sin(twoPi * ramp);
                break;

            case 6:
                v = 4 * density * ((4 * ramp + 2) % 4 - 2);
                break;

            case 7:
                v = waveform.getSlope(ramp % 1, 0);
                break;

            default:
                v = density * twoPi * Math.cos(twoPi * ramp);
        }
        return v;
    }

    public double computeValue(double time, double freq) {
        double offset = interpolateIntegral(time);
        double ramp = freq + offset;
        double t = 0, v = 0;

        switch (waveType) {
            case 1:
                // Square wave: ramp 0.25 gives +1, and ramp 0.75 gives -1.
                v = Math.signum(0.5 - (ramp % 1));
                break;

            case 2:
                v = 1 - Math.abs((4 * ramp + 1) % 4 - 2);
                break;

            case 3:
                // Saw up: ramp 0.25 maps to 1.5, 1.5 mod 2 is 1.5, and v is 0.5.
                ramp = (2 * ramp) + 1;
                ramp = ramp % 2;
                v = ramp - 1; // saw up
                break;
            case 4:
                ramp = (2 * ramp) + 1;
                ramp = ramp % 2;
                v = 1 - ramp; // saw down
                break;
            case 5:
                v = Math.cos(twoPi * (ramp + freq)); // cycle with an offset
                break;

            case 6:
                // t is a triangle wave in -1..1, so v = 1 - t² stays in 0..1.
                t = 1 - (Math.abs((4 * ramp) % 4 - 2));
                v = 1 - t * t;
                break;

            case 7:
                v = waveform.getPos(ramp % 1, 0);
                break;

            default:
                v = Math.sin(twoPi * ramp);
        }
        return v;
    }

    /**
     * Scales the amplitudes so their trapezoid area equals their plain sum, then fills cumulative.
     * For example, amplitudes [1, 1] over [0, 1] have sum 2 and area 1, so they become [2, 2] and
     * cumulative becomes [0, 2].
     */
    public void normalize() {
        double integ = 0;
        double maxArea = 0;
        for (int i = 0; i < amplitudes.length; i++) {
            integ += amplitudes[i];
        }

        for (int i = 1; i < amplitudes.length; i++) {
            float v = (amplitudes[i - 1] + amplitudes[i]) / 2;
            double dx = (positions[i] - positions[i - 1]);
            maxArea += v * dx;
        }

        double adjust = integ / maxArea;
        for (int i = 0; i < amplitudes.length; i++) {
            amplitudes[i] *= adjust;
        }
        cumulative[0] = 0;

        for (int i = 1; i < amplitudes.length; i++) {
            float v = (amplitudes[i - 1] + amplitudes[i]) / 2;
            double dx = (positions[i] - positions[i - 1]);
            cumulative[i] = cumulative[i - 1] + dx * v;
        }
        normalized = true;
    }

    public void setWaveType(int type, String waveName) {
        waveType = type;
        this.waveName = waveName;
        // A null name keeps the earlier curve that type 7 uses.
        if (waveName != null) {
            waveform = MonotonicCurveFit.buildWave(waveName);
        }
    }

    @Override
    public String toString() {
        return "pos =" + Arrays.toString(positions)
                + " period=" + Arrays.toString(amplitudes);
    }
}
