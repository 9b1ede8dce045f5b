// Stand-in: edge-to-edge for API 29; works as EdgeToEdgeApi28 does.
package androidx.activity;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
}
