// Stand-in (compile only) for the Play services clock named in app/dispatch/TimedTag.
package app.time;

public class SystemClockSource {
}
