/*
 * Event class with no fields, so only its type carries any meaning.
 */
package net.lanrenia.hello.events;

public class AnimationHomeScreenEvent {

}
