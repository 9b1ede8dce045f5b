package insets;

import androidx.core.view.j0_2;

/**
 * Declares no members; all behavior comes from j0_2.
 */
public final class InsetsListenerFirst extends j0_2 {
}
