// Stand-in for the lifecycle library's class that MethodChannelHandler(23) creates.
package androidx.lifecycle;

public final class z_2 {
}
