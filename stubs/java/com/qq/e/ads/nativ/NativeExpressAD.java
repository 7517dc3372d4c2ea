// Stand-in for another ad network's template ad type: only a field of the vivo adapter has this type.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
}
