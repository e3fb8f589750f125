// Stand-in (compile only) for the library program type that app/data/DataLoader binds to.
package v1;

public interface f_2 {
}
