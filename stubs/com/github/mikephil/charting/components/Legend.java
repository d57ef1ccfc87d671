/* Stand-in for MPAndroidChart's Legend (not served): the row of slice colours and labels drawn under a chart while enabled. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
