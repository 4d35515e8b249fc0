// Stand-in for the contrarywind WheelView selection callback: called with the new index when a drag
// moves the wheel to another item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
