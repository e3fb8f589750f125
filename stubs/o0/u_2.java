// Stand-in (compile only) for core OnReceiveContentListener, which app/ui2/TextViewContentReceiver implements.
package o0;

public interface u_2 {
}
