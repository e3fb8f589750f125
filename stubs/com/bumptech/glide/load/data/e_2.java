// Stand-in (compile only) for a Glide data fetcher under the shrunk name the library kinds of ResponseHandler / TextViewHelperState use.
package com.bumptech.glide.load.data;

public interface e_2 {
}
