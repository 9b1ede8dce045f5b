// Stand-in (androidx splash screen, shrunk): says whether the splash is still to be kept.
package b0;

public interface KeepOnScreenCondition {
    boolean a();
}
