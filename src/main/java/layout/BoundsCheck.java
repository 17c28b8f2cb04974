package layout;

public final class BoundsCheck {
    // One 3-bit group per pair, lowest first: childStart/parentStart, childStart/parentEnd,
    // childEnd/parentStart, childEnd/parentEnd. In a group, GT, EQ and LT allow the child edge to
    // be greater than, equal to or less than the parent edge; an empty group is not compared.
    public static final int GT = 1;
    public static final int EQ = 2;
    public static final int LT = 4;

    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public boolean matches() {
        return allowed(0, this.childStart, this.parentStart) && allowed(3, this.childStart, this.parentEnd)
                && allowed(6, this.childEnd, this.parentStart) && allowed(9, this.childEnd, this.parentEnd);
    }

    private boolean allowed(int shift, int child, int parent) {
        int group = (this.flags >> shift) & 7;
        int relation = child > parent ? GT : child == parent ? EQ : LT;
        return group == 0 || (group & relation) != 0;
    }
}
