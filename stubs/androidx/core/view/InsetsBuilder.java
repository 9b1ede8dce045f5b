// Stand-in for androidx.core's private insets builders per API level: each wraps the public
// WindowInsetsCompat.Builder.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class InsetsBuilder {
    private final WindowInsetsCompat.Builder builder;

    InsetsBuilder(WindowInsetsCompat insets) {
        builder = new WindowInsetsCompat.Builder(insets);
    }

    public void setInsets(int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public WindowInsetsCompat build() {
        return builder.build();
    }

    public static class Api20 extends InsetsBuilder {
        public Api20(WindowInsetsCompat insets) {
            super(insets);
        }
    }

    public static class Api29 extends InsetsBuilder {
        public Api29(WindowInsetsCompat insets) {
            super(insets);
        }
    }

    public static class Api30 extends InsetsBuilder {
        public Api30(WindowInsetsCompat insets) {
            super(insets);
        }
    }

    public static class Api31 extends InsetsBuilder {
        public Api31(WindowInsetsCompat insets) {
            super(insets);
        }
    }

    public static class Api34 extends InsetsBuilder {
        public Api34(WindowInsetsCompat insets) {
            super(insets);
        }
    }
}
