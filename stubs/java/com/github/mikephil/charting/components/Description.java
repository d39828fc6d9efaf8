// Stand-in for MPAndroidChart (not served by any registry): the chart's description; the app only switches it off.
package com.github.mikephil.charting.components;

/**
 * Carries no text here.
 */
public class Description extends ComponentBase {
}
