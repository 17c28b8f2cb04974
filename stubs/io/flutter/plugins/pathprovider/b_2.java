// Stand-in for the path provider plugin's string helper.
package io.flutter.plugins.pathprovider;

public final class b_2 {
    public static String e(String a, String b) {
        return a + b;
    }
}
