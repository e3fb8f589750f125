// Stand-in for daimajia BaseSliderView.OnSliderClickListener, under the name the inlined
// TagClickListener (default action) calls when a slide is tapped.
package results;

public interface ResultCallback {
    void onResult(ResultHolder holder);
}
