// Stand-in for the vivo ad network's location model (only named as a return type).
package com.vivo.mobilead.model;

public class VLocation {
}
