package layout;

import android.view.View;
import android.view.ViewGroup;

// Edges along the horizontal axis: the parent's inside its padding, each child's own.
public final class ChildLayout {
    public final ViewGroup parent;

    public ChildLayout(ViewGroup parent) {
        this.parent = parent;
    }

    public int getParentStart() {
        return this.parent.getPaddingLeft();
    }

    public int getParentEnd() {
        return this.parent.getWidth() - this.parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return this.parent.getChildAt(index);
    }

    public int getChildStart(View child) {
        return child.getLeft();
    }

    public int getChildEnd(View child) {
        return child.getRight();
    }
}
