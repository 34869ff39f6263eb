package net.lanrenia.hello.events;

/**
 * Posted once a purchase has been acknowledged, so the screens close their offer dialogs.
 */
public class OnAcknowledgeListener {
}
