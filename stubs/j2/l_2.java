// Stand-in (Kotlin's one-argument function type, shrunk).
package j2;

public interface l_2 {
    Object c(Object argument);
}
