/*
 * Callback pairs reporting whether spending a heart or a super heart succeeded or failed.
 */
package net.lanrenia.hello.helpers;

public interface HeartHelper {
    interface SpendHeart {
        void spendHeartSuccessfully();

        void spendHeartError();
    }

    interface SpendSuperHeart {
        void spendSuperHeartSuccessfully();

        void spendSuperHeartError();
    }
}
