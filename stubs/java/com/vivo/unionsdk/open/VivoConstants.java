// Stand-in for the channel SDK's constants (not served here).
package com.vivo.unionsdk.open;

public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}
