package app.sdk;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public abstract class PiecewiseCurve {
	private static class Sorter {
		/**
		 * QuickSort. The supplied lists are sorted based on x Starting at
		 * startIndex ending at endIndex.
		 */

		static void sort(int x[], float y[], int startIndex, int endIndex)
		// sort the part between lo and hi
		{
			// An explicit stack of index pairs replaces recursion.
			int stackPointer = 0;

			int stackSize = x.length + 10;

			int stack[] = new int[stackSize];
			// The hi end is pushed first, so each pop reads lo first and then hi.
			stack[stackPointer++] = endIndex;
			stack[stackPointer++] = startIndex;
			while (stackPointer > 0) {
				int lo = stack[--stackPointer];
				int hi = stack[--stackPointer];
				// Ranges of zero or one element (lo >= hi) are already sorted and are dropped.
				if (lo < hi) {
					int pivot = partition(x, y, lo, hi);
					stack[stackPointer++] = pivot - 1;
					stack[stackPointer++] = lo;
					stack[stackPointer++] = hi;
					stack[stackPointer++] = pivot + 1;
				}
			}
		}

		private static int partition(int x[], float y[], int lo, int hi) {

			// Lomuto partition around the last element: afterwards x[i] is in its final place,
			// with smaller or equal keys to its left.
			int pivot = x[hi];

			int i = lo;

			/*
			 * advance down the array as the condition holds up to i move the
			 * elements to the left
			 */

			for (int j = lo; j < hi; j++) {
				if (x[j] <= pivot) {
					swap(x, y, i, j);

					i++;
				}
			}

			swap(x, y, i, hi);

			return i;

		}

		/**
		 * y moves with x so each value stays paired with its key.
		 */
		private static void swap(int x[], float y[], int i, int j) {
			/*
			 * array elements are changed by means of a temporary variable
			 */
			int tempx = x[i];
			x[i] = x[j];
			x[j] = tempx;

			float tempy = y[i];
			y[i] = y[j];
			y[j] = tempy;

		}
	}

	private int size = 0;
	protected int key[] = new int[10];
	protected float value[] = new float[10];
	protected CurveFit spline;

	private String name;

	/**
	 * Points may arrive in any order and with repeated keys; build sorts them.
	 */
	public void addPoint(int t, float y) {
		// Ensure capacity
		if (key.length < (size + 1)) {
			// Doubling keeps appends cheap: capacity grows 10, 20, 40.
			key = Arrays.copyOf(key, key.length * 2);
			value = Arrays.copyOf(value, value.length * 2);
		}
		// Add point to end of list
		key[size] = t;
		value[size] = y;
		size++;
	}

	/**
	 * Once all points are entered, call build to create the spline that
	 * gives the shape of the curve.
	 */
	public void build(int splineType) {
		// With no points no spline is built, and valueAt and derivativeAt need one.
		if (size == 0)
			return;
		Sorter.sort(key, value, 0, size - 1);
		int count = 1;
		for (int i = 1; i < size; i++) {
			// Sorting makes duplicate keys adjacent, so counting changes gives the number of
			// distinct keys.
			if (key[i - 1] != key[i]) {
				count++;
			}
		}
		double[] x = new double[count];
		double[][] y = new double[count][1];
		int j = 0;
		for (int i = 0; i < size; i++) {
			// For a repeated key only the first entry in sorted order is kept, and quicksort does
			// not fix which value that is.
			if (i <= 0 || key[i] != key[i - 1]) {
				// Keys are scaled by 0.01, so key 50 becomes x = 0.5.
				x[j] = (key[i] * 0.01);
				y[j][0] = value[i];
				j++;
			}
		}
		spline = CurveFit.get(splineType, x, y);
	}

	@Override
	public String toString() {
		String str = name;
		NumberFormat nf = new DecimalFormat("##.##");
		for (int i = 0; i < size; i++) {
			str += "[" + key[i] + " , " + nf.format(value[i]) + "] ";
		}
		return str;
	}

	public float valueAt(float location) {
		return (float) spline.getPos(location, 0);
	}

	public float derivativeAt(float location) {
		return (float) spline.getSlope(location, 0);
	}

	public void setName(String n) {
		name = n;
	}
}
