/*
 * One-method callback that passes the adapter position of the row whose info line was toggled.
 */
package net.lanrenia.hello.chat.listeners;

/**
 * Told by ChatAdapter when a message row shows or hides its time and status line.
 */
public interface OnItemInfoExpandedListener {

    void onItemInfoExpanded(int position);
}
