// Stand-in for the video play listener.
package com.kwad.components.core.video;

public interface g {
    /** Play progress, both in milliseconds. */
    void a(long duration, long position);

    /** Play has ended. */
    void c();
}
