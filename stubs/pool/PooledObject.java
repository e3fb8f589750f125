// Stand-in (compile only) for Glide's DiskCacheWriteLocker.WriteLock as TextViewHelperState's library pool kind hands it out.
package pool;

public class PooledObject {
}
