// Stand-in for daimajia BaseSliderView's click-listener slot, under the name the inlined
// TagClickListener (default action) reads; slidertypes.ResultHolder and BaseSliderView extend it.
package results;

public class ResultHolder {
    public ResultCallback callback;
}
