// Stand-in (compile only) for the Google Mobile Ads overlay listener carried by app/ads2/OverlayParcel.
package app.ads2;

public interface OverlayListener {
}
