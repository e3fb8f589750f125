// Stand-in (compile only) for the Google Mobile Ads response info that BannerAdListener's library
// mode (2) passes on.
package app.ads;

public class x1 {
}
