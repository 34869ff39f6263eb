/*
 * Takes no arguments, so the implementer must itself track how much history is already loaded.
 */
package net.lanrenia.hello.chat.listeners;

/**
 * Asked by ChatAdapter for the next, older page of the chat history.
 */
public interface PaginationHistoryListener {

    void downloadMore();
}
