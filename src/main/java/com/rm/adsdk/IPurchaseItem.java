/*
 * Serializable purchase entry that computes its own total as a float.
 */
package com.rm.adsdk;

import java.io.Serializable;

interface IPurchaseItem extends Serializable {

    float countTotal();
}
