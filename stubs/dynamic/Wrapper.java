// Stand-in (compile only) for the Play services object wrapper interface named in app/ads.
package dynamic;

public interface Wrapper {
}
