/*
 * Event holding one visibility flag for a camera background, set in the constructor and changeable
 * through the setter.
 */
package net.lanrenia.hello.events;

public class CameraBackgroundEvent {

    private boolean visibility;

    public CameraBackgroundEvent(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
