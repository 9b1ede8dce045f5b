package insets;

import androidx.core.view.DefaultOnApplyWindowInsetsListener;

/**
 * Declares no members; all behavior comes from DefaultOnApplyWindowInsetsListener.
 */
public final class InsetsListenerSecond extends DefaultOnApplyWindowInsetsListener {
}
