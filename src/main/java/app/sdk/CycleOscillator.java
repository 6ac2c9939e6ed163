/*
 * Collects oscillator points, each a time plus three values, fits a CurveFit through them, and
 * maps a phase to a wave shape. addPoint appends to arrays sized for ten points and keeps the
 * largest wave shape seen. generateCurve then sorts the points by time, keeps one point per
 * distinct time and builds the curve.
 */
package app.sdk;

import java.text.DecimalFormat;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * Holds points of a time and three values, sorts them by time and fits a CurveFit. computeWave
 * shapes the output.
 */
abstract public class CycleOscillator {
  protected  static float TWO_PI = (float) (2*Math.PI);

  public void setLabel (String label) {
        this.label = label;
  }
  protected String label;

  // Iterative quicksort of the time points that moves the matching value rows along.
  protected static class Sorter {
    /**
     * Ranges are pushed as hi then low, so each pop reads low first; a range with low >= hi is
     * dropped, and each partition pushes both of its sides.
     */
    static void sort(int[] pos, float[][] values, int low, int hi) {
      int[] stack = new int[pos.length + 10];
      int p = 0;
      stack[p++] = hi;
      stack[p++] = low;

      while (p > 0) {
        int pivot;
        low = stack[--p];
        hi = stack[--p];
          if (low < hi) {
            pivot = partition(pos, values, low, hi);
            stack[p++] = pivot - 1;
            stack[p++] = low;
            stack[p++] = hi;
            stack[p++] = pivot+1;
          }
      }
    }
    /**
     * Lomuto partition: the last time is the pivot, times at or below it move left together with
     * their value rows, and the pivot ends at the returned index.
     */
    private static int partition(int[] pos, float[][] values, int a, int b) {
      int pivot = pos[b];
      int i = a;
      for (int k = a; k < b; k++) {
        if (pos[k] <= pivot)
        {
          swap(pos, values, i, k);
          i++;
      }
    }
      swap(pos, values, i, b);
      return i;
  }
    private static void swap(int[] pos, float[][] values, int a, int b) {
      int temp = pos[a];
      pos[a] = pos[b];
      pos[b] = temp;

      // Swapping row references keeps each time paired with its three values.
      float[] temp2 = values[a];
      values[a] = values[b];
      values[b] = temp2;

    }
  }

  protected long startTime;
  protected CurveFit spline;
  protected int waveShape = 0;
  protected int[] times = new int[10];
  protected float[][] values = new float[10][3];

  protected float[] tempValues = new float[3];
  protected int count;
  protected boolean isDirty = false;
  protected float lastValue = Float.NaN;

  /**
   * p is a phase in cycles. Shape 0 and unknown shapes give a sine, 1 a square wave (+1 in the
   * first half of each cycle, -1 in the second), 2 a triangle, 3 and 4 rising and falling
   * sawtooths, 5 a cosine, and 6 a bounce. For example, shape 6 at p=0.25 gives 4p%4=1, so p
   * becomes 0 and the value is 1.
   */
  protected float computeWave(float p) {
    float value;
    switch (waveShape) {
      default:
      case 0:
        value = (float) Math.sin(TWO_PI * p);
        break;

      case 1:
        value = Math.signum(0.5f - p % 1);
        break;
      case 2:
        value = 1 - Math.abs((p * 4 + 1) % 4 - 2);
        break;
      case 3:
        value = (p*2+1) % 2-1;
        break;

      case 4:
        value = 1-(p*2+1) % 2;
        break;
      case 5:
        value = (float) Math.cos(TWO_PI * p);
        break;
      case 6:

        p = 1-Math.abs(4*p%4-2);
        value = 1- p*p;

        break;
    }
    return value;
  }
  protected void setStartTime(long currentTime) {
    startTime = currentTime;
  }

  public void addPoint(int timePoint, float value1, float value2, int waveShape, float value) {
    times[count] = timePoint;
    values[count][0] = value1;
    values[count][1] = value2;
    values[count][2] =value;
    // Keeps the highest shape number across points, so one point with shape 6 sets the shape for
    // the whole oscillator.
    this.waveShape = Math.max(this.waveShape, waveShape);

    count++;
  }

  public void generateCurve(int period) {
    // With no points it only prints an error and leaves spline unchanged.
    if (count == 0) {
      System.err.println("Error no points added to "+label);
      return;
    }
    Sorter.sort(times,values,0,count-1);
    int distinct=1;
    for (int i = 1; i < count; i++) {
      if (times[i] != times[i - 1]) {
        distinct++;
      }
    }
    if (distinct == 0) {
      distinct++;
    }
    double[] time = new double[distinct];
    double[][] value = new double[distinct][3];
    // After sorting, only the first point of each run of equal times is copied; times are scaled
    // by 0.01, so 25 becomes 0.25.
    for (int i = 0, k = 0; i < count; i++) {
      if (i > 0 && times[i] == times[i - 1]) {
        continue;
      }
      time[k] = times[i] * 0.01d;
      value[k][0] = values[i][0];
      value[k][1] = values[i][1];
      value[k][2] = values[i][2];
      k++;
    }
    // period is passed through as CurveFit.get's first argument.
    spline =  CurveFit.get(period, time,value);
  }

  @Override
  public String toString() {
    String str = label;
    DecimalFormat df =new DecimalFormat("##.##");
    for (int i = 0; i < count; i++) {
      str += "["+times[i]+" , "+df.format(values[i][0])+" , "+df.format(values[i][1])+" , "+df.format(values[i][2])+"] ";
    }
    return str;
  }
}
