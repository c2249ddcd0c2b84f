/* Stand-in for PopMenuLayout (co.lujun.popmenulayout): told which menu leaf was tapped; a level not chosen is -1. */
package co.lujun.popmenulayout;

public interface OnMenuClickListener {
    void onMenuClick(int level1Index, int level2Index, int level3Index);
}
