// Stand-in (androidx splash screen, shrunk): runs the splash's exit once it is let go.
package b0;

public interface OnExitAnimationListener {
    void a(l_2 splashScreenView);
}
