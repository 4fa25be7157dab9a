// Stand-in for MPAndroidChart's chart description: keeps whether it is shown.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
