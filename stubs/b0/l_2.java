// Stand-in (androidx splash screen, shrunk): what the exit listener is handed.
package b0;

public final class l_2 {
    public final SplashViews a;

    l_2(SplashViews a) {
        this.a = a;
    }
}
