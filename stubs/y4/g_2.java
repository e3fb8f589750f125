// Stand-in (compile only) for the Google Mobile Ads logger that BannerAdListener's library mode (2)
// calls.
package y4;

public final class g_2 {
    public static void i(String message, Throwable error) {
    }
}
