/*
 * Relationship states that String.stateEnum can yield, with Unknown as its fallback.
 */
package net.lanrenia.hello.models

enum class HelloFriendState {
    Friends,
    OutgoingRequest,
    IncomingRequest,
    Unrelated,
    OutgoingBlock,
    IncomingBlock,
    Unknown
}
