// Stand-in (androidx.activity edge-to-edge for API 29, shrunk): works as a0_2 does.
package androidx.activity;

public class c0_2 extends a0_2 {
}
