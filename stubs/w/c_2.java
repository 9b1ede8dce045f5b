// Stand-in (androidx.core Insets, shrunk): left, top, right and bottom insets.
package w;

public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    private c_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }

    public static c_2 b(int left, int top, int right, int bottom) {
        return new c_2(left, top, right, bottom);
    }
}
