// Stand-in for me.curzbin.library.OnItemClickListener: told which entry of the bottom sheet was tapped.
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
