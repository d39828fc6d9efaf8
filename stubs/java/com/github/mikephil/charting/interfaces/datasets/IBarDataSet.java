// Stand-in for MPAndroidChart (not served by any registry): the type the app lists bar series under.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares no methods, unlike MPAndroidChart's interface.
 */
public interface IBarDataSet {
}
