// Stand-in for MPAndroidChart 3.0.3's Legend (not drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
