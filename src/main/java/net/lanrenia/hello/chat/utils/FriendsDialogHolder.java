/*
 * Caches chat dialogs in memory by id and answers lookups either by id or by the partner in a
 * private chat. Every public method synchronizes on the single instance, so callers on any thread
 * see a consistent map, and a batch add runs as one step.
 */
package net.lanrenia.hello.chat.utils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the chat dialogs loaded so far, by dialog id.
 */
public class FriendsDialogHolder {

    private static FriendsDialogHolder instance;
    /**
     * Insertion-ordered: storing a dialog under an id that is already held replaces the value but
     * keeps its original position in iteration.
     */
    private final Map<String, QBChatDialog> dialogsMap = new LinkedHashMap<>();

    /**
     * Lazy singleton. The method is synchronized so two threads cannot each create an instance on
     * first use.
     */
    public static synchronized FriendsDialogHolder getInstance() {
        if (instance == null) {
            instance = new FriendsDialogHolder();
        }
        return instance;
    }

    private FriendsDialogHolder() {
    }

    /**
     * Stores the dialogs, replacing ones held under the same ids. Dialogs without an id are skipped.
     */
    public synchronized void addDialogs(Collection<QBChatDialog> dialogs) {
        // addDialog takes the same lock again, which is allowed because the lock is reentrant, so
        // the whole batch goes in without other threads interleaving.
        for (QBChatDialog dialog : dialogs) {
            addDialog(dialog);
        }
    }

    public synchronized void addDialog(QBChatDialog dialog) {
        // Null dialogs and dialogs without an id are dropped without notice, since the id is the
        // map key.
        if (dialog != null && dialog.getDialogId() != null) {
            dialogsMap.put(dialog.getDialogId(), dialog);
        }
    }

    public synchronized void deleteDialog(String dialogId) {
        // Removing an id that is not held does nothing.
        dialogsMap.remove(dialogId);
    }

    /**
     * Returns null when no dialog with that id is held.
     */
    public synchronized QBChatDialog getDialogByDialogId(String dialogId) {
        // A null id always returns null, because no null key is ever stored.
        return dialogsMap.get(dialogId);
    }

    /**
     * The held private dialog with the user, or null when none is held.
     */
    public synchronized QBChatDialog getPrivateDialogWithUser(int userId) {
        // Linear scan in insertion order. If several private dialogs share a recipient, the one
        // stored first wins.
        for (QBChatDialog dialog : dialogsMap.values()) {
            // The null check must come first: == unboxes the Integer recipient id and would throw
            // on null. The type test excludes group dialogs.
            if (QBDialogType.PRIVATE.equals(dialog.getType()) && dialog.getRecipientId() != null
                    && dialog.getRecipientId() == userId) {
                return dialog;
            }
        }
        return null;
    }
}
